/*
 * Form for adding a new shipping address or editing an existing one, chosen by the "mIsEdit"
 * extra. initialize reads the extras, and initView fills the fields from the passed
 * AddressListBean in edit mode. Tapping the area row fetches the region tree through the
 * presenter; getLocationSuccess turns it into the three picker columns, and onOptionsSelect stores
 * the chosen province, city and district IDs. save validates the fields in order and calls the
 * presenter's edit or new request, and each success callback closes the screen. The area IDs and
 * default flag are kept in fields because they come from the picker and switch, not from text
 * inputs.
 */
package com.telbetix.hs.ui.mine.chao;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatEditText;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.mirkowu.basetoolbar.BaseToolbar;
import com.telbetix.hs.R;
import com.telbetix.hs.base.ToolbarActivity;
import com.telbetix.hs.bean.AddressAddBean;
import com.telbetix.hs.bean.AddressListBean;
import com.telbetix.hs.bean.RegionBean;
import com.telbetix.hs.ui.mine.chao.contract.AddressEditContract;
import com.telbetix.hs.ui.mine.chao.presenter.AddressEditPresenter;
import com.telbetix.hs.utils.VerifyUtil;
import com.dorrivex.baselibrary.utils.AppUtil;
import com.dorrivex.baselibrary.utils.ContextUtil;
import com.dorrivex.baselibrary.utils.DisplayUtil;
import com.dorrivex.baselibrary.utils.ToastUtil;
import com.suke.widget.SwitchButton;

import java.util.ArrayList;
import java.util.List;

/**
 * 添加和编辑收货地址
 */
public class AddressInfoActivity extends ToolbarActivity<AddressEditPresenter> implements AddressEditContract.Display, OnOptionsSelectListener {


    @BindView(R.id.etName)                       /*名字*/
    AppCompatEditText etName;
    @BindView(R.id.etPhone)                      /*手机号*/
    AppCompatEditText etPhone;
    @BindView(R.id.etPostCode)                   /*邮政编码*/
    AppCompatEditText etPostCode;
    @BindView(R.id.tvArea)                          /*地区*/
    TextView tvArea;
    @BindView(R.id.etDetail)                    /*详细地址*/
    AppCompatEditText etDetail;
    @BindView(R.id.mSwitchBtn)                      /* 设为默认地址 */
    SwitchButton mSwitchBtn;

    boolean mIsEdit;
    /**
     * Only read in edit mode, where its address ID tells save which address to update.
     */
    AddressListBean mAddressBean;

    public static void start(Context context, boolean mIsEdit, AddressListBean addressListBean) {
        Intent starter = new Intent(context, AddressInfoActivity.class);
        starter.putExtra("mIsEdit", mIsEdit);
        starter.putExtra("mAddressBean", addressListBean);
        context.startActivity(starter);
    }


    @Nullable
    @Override
    protected BaseToolbar.Builder setToolbar(@NonNull BaseToolbar.Builder builder) {
        return builder.setTitle(getString(R.string.address))
                .setBackButton(R.mipmap.back_black)
                .addRightText(getString(R.string.save), (v) -> save())
                .setBottomDivider(ContextUtil.getColor(R.color.viewLine), DisplayUtil.dip2px(getContext(), 1));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_edit_address;
    }

    @Override
    protected void initialize() {
        Intent intent = getIntent();
        if (intent != null) {
            mIsEdit = intent.getBooleanExtra("mIsEdit", false);
            mAddressBean = intent.getParcelableExtra("mAddressBean");
        }
        getToolbar().setTitle(mIsEdit ? getString(R.string.edit_address) : getString(R.string.add_address));
        // The value sent follows the user's toggle.
        mSwitchBtn.setOnCheckedChangeListener((view, isChecked) -> mIsDefault = isChecked);
        initView();
    }


    private void initView() {
        if (mIsEdit && mAddressBean != null) {
            // Replaces the title set in initialize with a fixed edit title whenever the prefill
            // runs.
            getToolbar().setTitle("编辑收货地址");
            etName.setText(mAddressBean.getUname());
            etPhone.setText(mAddressBean.getMobile());
            etPostCode.setText(mAddressBean.getPostcode());
            tvArea.setText(formatAddress(mAddressBean.getProvince_name(), mAddressBean.getCity_name(), mAddressBean.getDistrict_name()));
            etDetail.setText(mAddressBean.getAddress());
            // mIsDefault is still false at this point, so a default address (is_default 1) flips
            // it to true and checks the switch.
            if (mAddressBean.getIs_default() == 1) {
                toggleDefault();
            }
            // The IDs are kept as strings; prefilling them lets save pass the area check without
            // the picker being reopened.
            mProvinceId = mAddressBean.getProvince() + "";
            mCityId = mAddressBean.getCity() + "";
            mRegionId = mAddressBean.getDistrict() + "";
        }
    }

    private void save() {
        if (VerifyUtil.checkEmpty(etName.getText().toString(), R.string.please_input_receiver_name))
            return;
        if (VerifyUtil.checkEmpty(etPhone.getText().toString(), R.string.please_input_phone_number))
            return;
        if (!VerifyUtil.checkPhone(etPhone.getText().toString())) return;
        // mProvinceId stays null in add mode until a region is picked, which is how a missing area
        // choice is detected.
        if (null == mProvinceId) {
            ToastUtil.s(R.string.please_select_area);
            return;
        }
        if (VerifyUtil.checkEmpty(etDetail.getText().toString(), R.string.input_address_detail))
            return;
        // Details shorter than five characters get the same prompt as an empty field; a
        // four-character entry, for example, is refused.
        if (etDetail.getText().toString().length() < 5) {
            ToastUtil.s(R.string.input_address_detail);
            return;
        }

        // Both requests send the same field values; edit mode also sends the stored address ID.
        if (mIsEdit) {
            mPresenter.editAddress(mAddressBean.getAddress_id(), mProvinceId, mCityId, mRegionId, etDetail.getText().toString(), etPostCode.getText().toString(), etName.getText().toString(), etPhone.getText().toString(), mIsDefault);
        } else {
            mPresenter.newAddress(mProvinceId, mCityId, mRegionId, etDetail.getText().toString(), etPostCode.getText().toString(), etName.getText().toString(), etPhone.getText().toString(), mIsDefault);
        }
    }

    private void toggleDefault() {
        mIsDefault = !mIsDefault;
        mSwitchBtn.setChecked(mIsDefault);
    }

    public String formatAddress(String provinceName, String cityName, String countyName) {
        String areaName;
        // When the province and city names match, the city is left out so it is not repeated. For
        // example, ("A", "A", "B") gives "AB", while ("A", "C", "B") gives "ACB".
        if (provinceName.equals(cityName)) {
            areaName = provinceName + countyName;
        } else {
            areaName = provinceName + cityName + countyName;
        }
        return areaName;
    }

    /**
     * Set by initView or onOptionsSelect and sent by save.
     */
    private String mProvinceId, mCityId, mRegionId;
    private boolean mIsDefault;


    /**
     * Parallel lists for the picker: cityList at index i holds the cities of province i, and
     * regionList at [i][j] holds the districts of city j in province i.
     */
    List<RegionBean> provinceList = new ArrayList<>();
    List<List<RegionBean>> cityList = new ArrayList<>();
    List<List<List<RegionBean>>> regionList = new ArrayList<>();

    @Override
    public void getLocationSuccess(List<RegionBean> list) {
        this.provinceList = list;
        for (RegionBean provinceBean : list) {
            List<RegionBean> cityLists = new ArrayList<>();
            List<List<RegionBean>> regionLists = new ArrayList<>();
            for (RegionBean childBean : provinceBean.getData()) {
                cityLists.add(childBean);
                List<RegionBean> smallRegionList = new ArrayList<>();
                // The placeholder gives a city without districts one item in the third column, so
                // its inner list is not empty.
                if (childBean.getData() == null || childBean.getData().isEmpty()) {
                    //没有三级区域时添加一个空数据
                    smallRegionList.add(new RegionBean(""));
                } else {
                    smallRegionList.addAll(childBean.getData());

                }
                regionLists.add(smallRegionList);
            }
            cityList.add(cityLists);
            regionList.add(regionLists);
        }
        // The activity is both the picker's context and its selection listener, so a confirmed
        // choice arrives in onOptionsSelect.
        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, this).build();
        pvOptions.setPicker(provinceList, cityList, regionList);
        pvOptions.show();
    }

    @Override
    public void newAddressSuccess(AddressAddBean result) {
        /*添加成功*/
        finish();
    }

    @Override
    public void editAddressSuccess(String result) {
        /*编辑成功*/
        finish();
    }

    @Override
    public void showSuccessByDataNull() {
        // Finishing after the base handling means a success reported without data also closes the
        // form.
        super.showSuccessByDataNull();
        finish();
    }

    @OnClick({R.id.tvArea})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvArea:   /*地区选择*/
                // The keyboard is hidden first so it does not cover the picker. The region tree is
                // requested on every tap, and the picker opens once getLocationSuccess runs.
                AppUtil.hideSoftKeyboard(etName);
                mPresenter.getLocation();
                break;
        }
    }

    @Override
    public void onOptionsSelect(int options1, int options2, int options3, View v) {
        // The three indexes address the parallel lists; for example, (0, 1, 2) means province 0,
        // its second city, and that city's third district.
        RegionBean provinceBean = provinceList.get(options1);
        RegionBean cityBean = cityList.get(options1).get(options2);
        String provinceId = provinceBean.getId() + "", provinceName = provinceBean.getName();
        String cityId = cityBean.getId() + "", cityName = cityBean.getName();
        String countyId = "", countyName = "";
        // Inner lists built by getLocationSuccess are never empty because of the placeholder, so
        // the else branch runs for them. Only a null or empty list leaves the district ID null and
        // the name blank.
        if (regionList.get(options1).get(options2) == null || regionList.get(options1).get(options2).isEmpty()) {
            countyId = null;
        } else {
            RegionBean region = regionList.get(options1).get(options2).get(options3);
            countyId = region.getId() + "";
            countyName = region.getName();
        }
        tvArea.setText(formatAddress(provinceName, cityName, countyName));
        this.mProvinceId = provinceBean.getId() + "";
        this.mCityId = cityBean.getId() + "";
        this.mRegionId = countyId;
    }

}
