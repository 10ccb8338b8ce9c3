/*
 * Runs the merchant application form: five text fields, a tappable grid of areas and a confirm
 * button that sends everything to the presenter. initialize builds an area adapter that lets only
 * one area be checked at a time, then loads the areas through a separately created
 * SpecialPresenter and pre-checks the first one. On confirm, onViewClicked checks the fields in
 * screen order and stops at the first empty one. It then takes the checked area's id and passes
 * the trimmed texts to merchantapply.
 */
package com.telbetix.hs.ui.special.merchantssettled;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.mirkowu.basetoolbar.BaseToolbar;
import com.telbetix.hs.R;
import com.telbetix.hs.base.ToolbarActivity;
import com.telbetix.hs.bean.AreaListBean;
import com.telbetix.hs.network.RxCallback;
import com.telbetix.hs.ui.special.SpecialPresenter;
import com.dorrivex.baselibrary.base.BaseRVAdapter;
import com.dorrivex.baselibrary.base.BaseRVHolder;
import com.dorrivex.baselibrary.utils.ToastUtil;

import java.util.List;

public class MerchantsSettledActivity extends ToolbarActivity<MerchantsSettledPresenter> {

    @BindView(R.id.tv_everydaynew)
    AppCompatTextView tvEverydaynew;
    @BindView(R.id.tv_hotsale)
    AppCompatTextView tvHotsale;
    @BindView(R.id.tv_shopkeeper_certification)
    AppCompatTextView tvShopkeeperCertification;
    @BindView(R.id.tv_all_businesses)
    AppCompatTextView tvAllBusinesses;
    @BindView(R.id.et_sjmc)
    AppCompatEditText etSjmc;
    @BindView(R.id.et_lxr)
    AppCompatEditText etLxr;
    @BindView(R.id.et_lxdh)
    AppCompatEditText etLxdh;
    @BindView(R.id.et_lxqq)
    AppCompatEditText etLxqq;
    @BindView(R.id.et_sjjj)
    AppCompatEditText etSjjj;
    @BindView(R.id.rv_area)
    RecyclerView rvArea;
    @BindView(R.id.tv_confirm)
    AppCompatTextView tvConfirm;


    /**
     * Holds the loaded areas; the checked flag on each AreaListBean is the only record of which
     * area the user picked.
     */
    private BaseRVAdapter<AreaListBean> areaAdapter;

    public static void start(Context context) {
        Intent starter = new Intent(context, MerchantsSettledActivity.class);
        context.startActivity(starter);
    }

    @Nullable
    @Override
    protected BaseToolbar.Builder setToolbar(@NonNull BaseToolbar.Builder builder) {
        return builder.setTitle("商家入驻");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_merchantssettled;
    }

    @Override
    protected void initialize() {
        areaAdapter = new BaseRVAdapter<AreaListBean>(R.layout.item_area) {
            @Override
            public void onBindVH(BaseRVHolder holder, AreaListBean data, int position) {
                holder.setText(R.id.cb_area, data.getArea_name());
                holder.setChecked(R.id.cb_area, data.isChecked());
            }
        };
        // Keeps single selection: every item is unchecked, then the tapped one is checked.
        // notifyDataSetChanged redraws all rows so the old checkbox clears visually too.
        areaAdapter.setOnItemClickListener((adapter, view, position) -> {
            for (int i = 0; i < adapter.getData().size(); i++) {
                ((AreaListBean) adapter.getData().get(i)).setChecked(false);
            }
            ((AreaListBean) adapter.getData().get(position)).setChecked(true);
            adapter.notifyDataSetChanged();
        });
        // A row-direction, wrapping flexbox lays the area chips left to right and starts a new
        // line when a row is full.
        rvArea.setLayoutManager(new FlexboxLayoutManager(getContext(), FlexDirection.ROW, FlexWrap.WRAP));
        rvArea.setAdapter(areaAdapter);
        getAreaData();
    }

    /**
     * The area list comes from a SpecialPresenter made on demand, not from this screen's own
     * MerchantsSettledPresenter.
     */
    private void getAreaData() {
        createPresenter(SpecialPresenter.class).getAreaListData().subscribe(new RxCallback<List<AreaListBean>>() {
            @Override
            public void onSuccess(@Nullable List<AreaListBean> data) {
                // A null or empty response leaves the adapter empty, so no area is checked and
                // confirm falls into the area-missing toast.
                if (data != null && data.size() > 0) {
                    // Pre-checking the first area means a loaded list always starts with a valid
                    // selection.
                    data.get(0).setChecked(true);
                    areaAdapter.setNewData(data);
                }
            }
        });
    }

    /**
     * A field, so it keeps its value between confirm clicks; 0 is treated as "no area chosen".
     */
    int areaId;

    @OnClick(R.id.tv_confirm)
    public void onViewClicked() {
        if (TextUtils.isEmpty(etSjmc.getText().toString().trim())) {
            ToastUtil.s("请输入商家名称");
        } else if (TextUtils.isEmpty(etLxr.getText().toString().trim())) {
            ToastUtil.s("请输入联系人");
        } else if (TextUtils.isEmpty(etLxdh.getText().toString().trim())) {
            ToastUtil.s("请输入联系电话");
        } else if (TextUtils.isEmpty(etLxqq.getText().toString().trim())) {
            ToastUtil.s("请输入联系QQ");
        } else if (TextUtils.isEmpty(etSjjj.getText().toString().trim())) {
            ToastUtil.s("请输入商家简介");
        } else {
            // Takes the id of the last checked item. With the single-selection click handler, at
            // most one item is checked.
            for (int i = 0; i < areaAdapter.getData().size(); i++) {
                if (areaAdapter.getData().get(i).isChecked()) {
                    areaId = areaAdapter.getData().get(i).getArea_id();
                }
            }
            if (areaId == 0) {
                ToastUtil.s("请选择所属区域");
                return;
            }
            // Argument order is name, area id, phone, contact person, QQ, intro, which is not the
            // order the fields appear on screen.
            getPresenter().merchantapply(etSjmc.getText().toString().trim(), areaId, etLxdh.getText().toString().trim(), etLxr.getText().toString().trim(), etLxqq.getText().toString().trim(), etSjjj.getText().toString().trim());
        }

    }
}
