/*
 * Shows the order confirmation screen for the purchase string passed in as "buys". It asks the
 * presenter for a preview, fills the goods adapter and the address block, and keeps a running
 * total in the footer. Picking an address in AddressActivity comes back through onActivityResult,
 * which stores the new address_id and asks for the preview again. Tapping a pay icon records a
 * charge type in the shared OrderAddBean. Tapping buy copies each goods group's current remark,
 * express, coupon and packing choices into per-merchant maps on that bean, then chains order
 * creation into a payment request.
 */
package com.telbetix.hs.ui.mine.order;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.mirkowu.basetoolbar.BaseToolbar;
import com.telbetix.hs.R;
import com.telbetix.hs.adapter.OrderPreviewAdapter;
import com.telbetix.hs.base.ToolbarActivity;
import com.telbetix.hs.bean.AddressListBean;
import com.telbetix.hs.bean.OrderAddBean;
import com.telbetix.hs.bean.OrderAddResultBean;
import com.telbetix.hs.bean.OrderPayBean;
import com.telbetix.hs.bean.OrderPreviewBean;
import com.telbetix.hs.network.RxCallback;
import com.telbetix.hs.ui.main.MainActivity;
import com.telbetix.hs.ui.mine.chao.AddressActivity;
import com.telbetix.hs.ui.mine.order.presenter.OrderPreviewPresenter;
import com.telbetix.hs.utils.NumberUtil;
import com.dorrivex.baselibrary.utils.ActivityManager;

import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.util.HashMap;
import java.util.Map;

/**
 * 确认订单
 */

public class OrderPreviewActivity extends ToolbarActivity<OrderPreviewPresenter> {


    /**
     * Views bound by the companion binding class; tvAddressNamePhone, addressInfoLl,
     * tvAddressEmpty, both pay icons and tvBuy also get click listeners there.
     */
    @BindView(R.id.tv_address_name_phone)
    AppCompatTextView tvAddressNamePhone;
    @BindView(R.id.tv_address)
    AppCompatTextView tvAddress;
    @BindView(R.id.address_info_ll)
    LinearLayout addressInfoLl;
    @BindView(R.id.tv_address_empty)
    AppCompatTextView tvAddressEmpty;
    @BindView(R.id.rv_goodslist)
    RecyclerView rvGoodslist;
    @BindView(R.id.iv_wechatpay)
    AppCompatImageView ivWechatpay;
    @BindView(R.id.iv_alipay)
    AppCompatImageView ivAlipay;
    @BindView(R.id.tv_buy)
    AppCompatTextView tvBuy;
    @BindView(R.id.bottom_control_ll)
    LinearLayout bottomControlLl;
    @BindView(R.id.tv_pay)
    AppCompatTextView tvPay;
    @BindView(R.id.bottom_rl)
    RelativeLayout bottomRl;
    private OrderPreviewAdapter rvAdapter;
    /**
     * Purchase string read from the starting intent and sent unchanged both in each preview
     * request and in the order payload.
     */
    private String buys;
    /**
     * Request code for AddressActivity, matched in onActivityResult to recognise the returned
     * address.
     */
    private static final int ADDRESS_SELECT = 1000;
    /**
     * Null until the first preview returns, so the first request goes out with a null id; after
     * that it holds the preview's address id, or an empty string when there is none.
     */
    private String address_id;
    private AddressListBean address;
    /**
     * One payload reused for the life of the screen: pay icon taps set its charge type, and the
     * buy tap fills the rest just before thirdpay reads it.
     */
    private OrderAddBean orderAddBean;
    /**
     * Keyed by merchant id as a string and never cleared, so each buy tap overwrites per merchant;
     * two goods groups with the same merchant id leave only the later group's value.
     */
    Map<String, String> reMarkMap = new HashMap<>();
    Map<String, String> expressTypeMap = new HashMap<>();
    Map<String, String> couponIdMap = new HashMap<>();
    Map<String, String> packageMap = new HashMap<>();
    private String express_type;


    /**
     * The buys string travels as the "buys" extra and is read back in initialize.
     */
    public static void start(Context context, String buys) {
        Intent starter = new Intent(context, OrderPreviewActivity.class);
        starter.putExtra("buys", buys);
        context.startActivity(starter);
    }

    @Nullable
    @Override
    protected BaseToolbar.Builder setToolbar(@NonNull BaseToolbar.Builder builder) {
        return builder.setTitle("确认订单");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_preview;
    }

    @Override
    protected void initialize() {
        buys = getIntent().getStringExtra("buys");
        orderAddBean = new OrderAddBean();
        rvAdapter = new OrderPreviewAdapter(R.layout.item_order_list, OrderPreviewActivity.this);
        // Recomputes the footer total from every goods group whenever the adapter reports a
        // change; a group not bound yet has no total and adds nothing. For example, groups
        // "12.50" and "7.5" sum to 20.0 before formatting.
        rvAdapter.setUpdateTotalMoney(() -> {
            double total = 0;
            for (int i = 0; i < rvAdapter.getData().size(); i++) {
                if (rvAdapter.getData().get(i).getTotal_money() != null)
                    total += Double.valueOf(rvAdapter.getData().get(i).getTotal_money());
            }
            tvPay.setText(NumberUtil.getMoneyType(String.valueOf(total)));
        });
        rvGoodslist.setAdapter(rvAdapter);
        rvGoodslist.setNestedScrollingEnabled(false);
        // The first preview request runs before any address is chosen, so the server's default
        // address, if any, fills the address block.
        getPreviewData(buys);
    }

    /**
     * Requests the preview for buys at the current address_id. On a non-null result the adapter
     * gets the whole bean, address_id is taken from the response (empty when the address or its id
     * is missing), the goods list replaces the adapter data, and exactly one of the address block
     * and the empty-address prompt is shown. A null result leaves the screen unchanged.
     */
    private void getPreviewData(String buys) {

        getPresenter()
                .orderPreviewData(buys, address_id, express_type)
                .subscribe(new RxCallback<OrderPreviewBean>() {
                    @Override
                    public void onSuccess(@Nullable OrderPreviewBean data) {
                        if (data != null) {
                            rvAdapter.setOrderPreviewBean(data);

                            if (data.getAddress() == null || TextUtils.isEmpty(data.getAddress().getAddress_id())) {
                                address_id = "";
                            } else {
                                address_id = data.getAddress().getAddress_id();
                                // Name and mobile are joined with no separator, as are province,
                                // city, district and street on the next line.
                                tvAddressNamePhone.setText(String.format("%s%s", data.getAddress().getUname(), data.getAddress().getMobile()));
                                tvAddress.setText(String.format("%s%s%s%s", data.getAddress().getProvince_name(), data.getAddress().getCity_name(), data.getAddress().getDistrict_name(), data.getAddress().getAddress()));
                            }
                            rvAdapter.setNewData(data.getGoodsList());
                            addressInfoLl.setVisibility(TextUtils.isEmpty(address_id) ? View.GONE : View.VISIBLE);
                            tvAddressEmpty.setVisibility(TextUtils.isEmpty(address_id) ? View.VISIBLE : View.GONE);
                        }
                    }
                });

    }


    /**
     * Snapshots every goods group's current selections into the four maps, then fills the shared
     * bean and starts payment; the charge type is whatever the last pay icon tap set.
     */
    @OnClick(R.id.tv_buy)
    public void onViewClicked() {
        for (int i = 0; i < rvAdapter.getData().size(); i++) {
            OrderPreviewBean.GoodsListBean goodsBean = rvAdapter.getData().get(i);
            reMarkMap.put(String.valueOf(goodsBean.getMerchant_id()), rvAdapter.getData().get(i).getCurrent_remark());
            expressTypeMap.put(String.valueOf(goodsBean.getMerchant_id()), rvAdapter.getData().get(i).getCurrent_expressid());
            couponIdMap.put(String.valueOf(goodsBean.getMerchant_id()), rvAdapter.getData().get(i).getCurrent_couponid());
            packageMap.put(String.valueOf(goodsBean.getMerchant_id()), rvAdapter.getData().get(i).getCurrent_packageid());

        }
        orderAddBean.setBuys(buys);
        orderAddBean.setAddress_id(address_id);
        orderAddBean.setRemark(reMarkMap);
        orderAddBean.setExpress_type_list(expressTypeMap);
        orderAddBean.setCoupon_id_list(couponIdMap);
        orderAddBean.setPacking_type_list(packageMap);

        thirdpay();
    }

    /**
     * Creates the order, then passes the returned order id and the bean's charge type to the
     * payment request, so payment only starts after creation emits a result. On a non-null payment
     * result, the result listener opens OrderActivity with 2 and finishes the activities after
     * MainActivity.
     */
    public void thirdpay() {
        getPresenter().orderAdd(orderAddBean).flatMap(new Function<OrderAddResultBean, ObservableSource<OrderPayBean>>() {
            @Override
            public ObservableSource<OrderPayBean> apply(OrderAddResultBean orderAddResultBean) throws Exception {
                return getPresenter().orderPay(orderAddResultBean.getOrder_id(), orderAddBean.getCharge_type());
            }
        }).subscribe(new RxCallback<OrderPayBean>() {
            @Override
            public void onSuccess(@Nullable OrderPayBean data) {
                if (data != null) {
                    // The listener is registered before wechatpay or alipay is called, so it is
                    // already in place when that call reports its result.
                    getPresenter().setPayResultListener(() -> {
                        OrderActivity.start(OrderPreviewActivity.this, 2);
                        ActivityManager.getInstance().finishAfter(MainActivity.class);
                    });
                    // Charge type "1" goes to wechatpay and "2" to alipay; any other value starts
                    // no payment call.
                    if ("1".equals(data.getCharge_type())) {
                        getPresenter().wechatpay(data);
                    } else if ("2".equals(data.getCharge_type())) {
                        getPresenter().alipay(data);
                    }
                }
            }
        });
    }


    /**
     * tv_address_name_phone is routed here but matches no case, so tapping it does nothing; the
     * address block and the empty prompt both open AddressActivity in select mode.
     */
    @OnClick({R.id.tv_address_name_phone, R.id.tv_address_empty, R.id.address_info_ll, R.id.iv_wechatpay, R.id.iv_alipay})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_wechatpay:
                // The two icons' selected states are kept mutually exclusive, and the charge type
                // follows the visible choice.
                ivWechatpay.setSelected(true);
                ivAlipay.setSelected(false);
                orderAddBean.setCharge_type("1");
                break;
            case R.id.iv_alipay:
                ivWechatpay.setSelected(false);
                ivAlipay.setSelected(true);
                orderAddBean.setCharge_type("2");
                break;
            case R.id.address_info_ll:
                AddressActivity.start(this, true, ADDRESS_SELECT);
                break;
            case R.id.tv_address_empty:
                AddressActivity.start(this, true, ADDRESS_SELECT);
                break;
        }

    }

    /**
     * Only a RESULT_OK return for ADDRESS_SELECT is handled. The parcelable extra "address"
     * replaces the address shown and the address_id sent with the order, and the preview is
     * requested again for it, so shipping and totals follow the new address.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case ADDRESS_SELECT:
                    address = data.getParcelableExtra("address");

                    address_id = address.getAddress_id();
                    tvAddressNamePhone.setText(String.format("%s%s", address.getUname(), address.getMobile()));
                    tvAddress.setText(String.format("%s%s%s%s", address.getProvince_name(), address.getCity_name(), address.getDistrict_name(), address.getAddress()));

                    // Visibility is worked out again here because a returned address may carry an
                    // empty id.
                    addressInfoLl.setVisibility(TextUtils.isEmpty(address_id) ? View.GONE : View.VISIBLE);
                    tvAddressEmpty.setVisibility(TextUtils.isEmpty(address_id) ? View.VISIBLE : View.GONE);

                    getPreviewData(buys);
                    break;
            }
        }
    }


}
