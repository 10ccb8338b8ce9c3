/*
 * Shows a single order, fetched by its ID through the presenter, and offers only the actions its
 * status allows. initialize reads the order ID from the launching intent, builds the goods list
 * adapter and asks the presenter for the detail. The answer comes back in orderDetail, which
 * stores mOrderDetail, fills the views and then reveals the sections and buttons for that status.
 * Button taps call presenter operations (cancel, delete, confirm receipt, remind to ship, re-add
 * to cart) or start payment through the WeChat or Alipay SDK, with the chosen channel kept in
 * orderPayParamsBean. Callbacks either close the screen or reload the detail, and the screen stays
 * registered on the EventBus from initialize until onDestroy.
 */
package com.telbetix.hs.ui.mine.order;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.mirkowu.basetoolbar.BaseToolbar;
import com.telbetix.hs.R;
import com.telbetix.hs.base.ToolbarActivity;
import com.telbetix.hs.bean.OrderBuyAgainParamsBean;
import com.telbetix.hs.bean.OrderDetailBean;
import com.telbetix.hs.bean.OrderPayBean;
import com.telbetix.hs.bean.OrderPayParamsBean;
import com.telbetix.hs.bean.PayResult;
import com.telbetix.hs.listener.WXPayListener;
import com.telbetix.hs.network.RxCallback;
import com.telbetix.hs.ui.mine.order.contract.OrderDetailContract;
import com.telbetix.hs.ui.mine.order.presenter.OrderDetailPresenter;
import com.telbetix.hs.utils.DateTransformUtil;
import com.telbetix.hs.utils.ImageUtil;
import com.dorrivex.baselibrary.base.BaseRVAdapter;
import com.dorrivex.baselibrary.base.BaseRVHolder;
import com.dorrivex.baselibrary.dialog.PromptDialog;
import com.dorrivex.baselibrary.utils.EmptyUtil;
import com.dorrivex.baselibrary.utils.L;
import com.dorrivex.baselibrary.utils.ToastUtil;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import de.hdodenhof.circleimageview.CircleImageView;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.simple.eventbus.EventBus;

/**
 * Receives presenter results through the OrderDetailContract.Display callbacks and taps on goods
 * rows through the two adapter listener interfaces. The view fields below are filled by
 * ButterKnife.bind in onCreate.
 */
public class OrderDetailActivity extends ToolbarActivity<OrderDetailPresenter> implements OrderDetailContract.Display, BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener {
    @BindView(R.id.tv_status)
    AppCompatTextView tvStatus;
    @BindView(R.id.civ_head)
    CircleImageView civHead;
    @BindView(R.id.tv_logistics)
    AppCompatTextView tvLogistics;
    @BindView(R.id.address_name_phone_tv)
    AppCompatTextView addressNamePhoneTv;
    @BindView(R.id.address_tv)
    AppCompatTextView addressTv;
    @BindView(R.id.tv_name)
    AppCompatTextView tvName;
    @BindView(R.id.tv_order_deliver_remind)
    AppCompatTextView tvOrderDeliverRemind;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.goods_num_tv)
    AppCompatTextView goodsNumTv;
    @BindView(R.id.tv_freight)
    AppCompatTextView tvFreight;
    @BindView(R.id.freight_rl)
    RelativeLayout freightRl;
    @BindView(R.id.tv_distribution)
    AppCompatTextView tvDistribution;
    @BindView(R.id.distribution_rl)
    RelativeLayout distributionRl;
    @BindView(R.id.tv_discount_coupon)
    AppCompatTextView tvDiscountCoupon;
    @BindView(R.id.discount_coupon_rl)
    RelativeLayout discountCouponRl;
    @BindView(R.id.total_price_tv)
    AppCompatTextView totalPriceTv;
    @BindView(R.id.tv_pay_total)
    AppCompatTextView tvPayTotal;
    @BindView(R.id.pay_total_rl)
    RelativeLayout payTotalRl;
    @BindView(R.id.tv_service_shop)
    AppCompatTextView tvServiceShop;
    @BindView(R.id.tv_service)
    AppCompatTextView tvService;
    @BindView(R.id.service_button_ll)
    LinearLayout serviceButtonLl;
    @BindView(R.id.tv_order_sn)
    AppCompatTextView tvOrderSn;
    @BindView(R.id.tv_order_add_time)
    AppCompatTextView tvOrderAddTime;
    @BindView(R.id.tv_pay_time)
    AppCompatTextView tvPayTime;
    @BindView(R.id.order_info_ll)
    LinearLayout orderInfoLl;
    @BindView(R.id.tv_remark)
    AppCompatEditText tvRemark;
    @BindView(R.id.order_sn_tv)
    AppCompatTextView orderSnTv;
    @BindView(R.id.tv_copy)
    AppCompatTextView tvCopy;
    @BindView(R.id.order_sn_time_ll)
    LinearLayout orderSnTimeLl;
    @BindView(R.id.order_add_time_tv)
    AppCompatTextView orderAddTimeTv;
    @BindView(R.id.pay_total)
    AppCompatTextView payTotal;
    @BindView(R.id.pay_money_ll)
    LinearLayout payMoneyLl;
    @BindView(R.id.tv_order_cancel)
    AppCompatTextView tvOrderCancel;
    @BindView(R.id.tv_order_pay)
    AppCompatTextView tvOrderPay;
    @BindView(R.id.tv_order_receiving)
    AppCompatTextView tvOrderReceiving;
    @BindView(R.id.tv_order_deliver)
    AppCompatTextView tvOrderDeliver;
    @BindView(R.id.bottom_control_ll)
    LinearLayout bottomControlLl;
    @BindView(R.id.bottom_rl)
    RelativeLayout bottomRl;
    @BindView(R.id.tv_del)
    AppCompatTextView tvDel;
    @BindView(R.id.tv_buy_again)
    AppCompatTextView tvBuyAgain;
    @BindView(R.id.address_info_ll)
    LinearLayout addressInfoLl;
    @BindView(R.id.iv_wechatpay)
    AppCompatImageView ivWechatpay;
    @BindView(R.id.iv_alipay)
    AppCompatImageView ivAlipay;
    @BindView(R.id.pay_control_ll)
    LinearLayout payControlLl;

    /**
     * Request code used when opening the refund application screen; onActivityResult matches it to
     * decide whether to reload.
     */
    private static final int ORDER_APPLY_REFUND = 1000;
    /**
     * Read from the "order_id" extra and used for loading the detail, paying and opening the
     * refund screens. It stays null if the intent has no such extra.
     */
    private String order_id;
    /**
     * Goods rows of the current order; its data is replaced on every detail load.
     */
    private BaseRVAdapter<OrderDetailBean.GoodsListBean> rvGoodsAdapter;
    /**
     * Latest detail from the presenter, or null until the first response arrives. Most click
     * handlers check it before use.
     */
    private OrderDetailBean mOrderDetail;
    /**
     * Holds the payment request values: order_id is set in initialize, and charge_type is set by
     * tapping a pay icon ("1" WeChat, "2" Alipay, as the comment in the pay callback notes). Until
     * an icon is tapped, charge_type keeps the bean's default.
     */
    private OrderPayParamsBean orderPayParamsBean = new OrderPayParamsBean();

    /**
     * Puts the ID under "order_id", the same key initialize reads back.
     */
    public static void start(Context mContext, String order_id) {
        Intent starter = new Intent(mContext, OrderDetailActivity.class);
        starter.putExtra("order_id", order_id);
        mContext.startActivity(starter);
    }

    @Nullable
    @Override
    protected BaseToolbar.Builder setToolbar(@NonNull BaseToolbar.Builder builder) {
        return builder
                .setTitle(R.string.order_detail)
                ;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_detail;
    }

    @Override
    protected void initialize() {
        // Paired with the unregister call in onDestroy.
        EventBus.getDefault().register(this);
        Intent intent = getIntent();
        if (intent != null) {
            order_id = intent.getStringExtra("order_id");
            orderPayParamsBean.setOrder_id(order_id);
        }

        // Binding reads mOrderDetail at bind time, so the refund label follows the status of the
        // most recently loaded order.
        rvGoodsAdapter = new BaseRVAdapter<OrderDetailBean.GoodsListBean>(R.layout.item_order_good) {
            @Override
            public void onBindVH(BaseRVHolder holder, OrderDetailBean.GoodsListBean data, int position) {
                AppCompatImageView iv_good = holder.$(R.id.iv_good);
                AppCompatTextView order_refund = holder.$(R.id.order_refund);
                ImageUtil.load(iv_good, data.getThumb_image());
                holder
                        .setText(R.id.tv_name, data.getGoods_name())
                        .setText(R.id.tv_spec_key_name, data.getSpec_key_name())
                        .setText(R.id.tv_price, "￥" + data.getPrice())
                        .addOnClickListener(R.id.order_refund)
                ;
                // Reset to GONE on every bind because holders are recycled; without this, a row
                // reused from a status-3 order would keep showing the label.
                order_refund.setVisibility(View.GONE);
                if (mOrderDetail != null) {
                    // the refund entry is only shown for order status 3
                    switch (mOrderDetail.getStatus()) {
                        case 3:
                            order_refund.setVisibility(View.VISIBLE);
                            // Maps after_refund_status values 0 to 5 to their labels. Any other
                            // value leaves the label visible with whatever text it already had.
                            switch (data.getAfter_refund_status()) {
                                case 0:
                                    order_refund.setText(R.string.refund_status0);
                                    break;
                                case 1:
                                    order_refund.setText(R.string.refund_status1);
                                    break;
                                case 2:
                                    order_refund.setText(R.string.refund_status2);
                                    break;
                                case 3:
                                    order_refund.setText(R.string.refund_status3);
                                    break;
                                case 4:
                                    order_refund.setText(R.string.refund_status4);
                                    break;
                                case 5:
                                    order_refund.setText(R.string.refund_status5);
                                    break;
                            }
                            break;
                    }
                }

            }
        };

        // The adapter must be attached before loadData, because orderDetail calls setNewData on
        // it.
        mRecyclerView.setAdapter(rvGoodsAdapter);
        rvGoodsAdapter.setOnItemClickListener(this);
        rvGoodsAdapter.setOnItemChildClickListener(this);
        loadData();

    }

    /**
     * Only starts the request; the result arrives later in orderDetail. It is called on start,
     * after goods are received, and after a refund application.
     */
    private void loadData() {
        mPresenter.orderDetail(order_id);
    }

    @OnClick({R.id.address_info_ll, R.id.civ_head, R.id.tv_copy, R.id.iv_wechatpay, R.id.iv_alipay, R.id.tv_order_deliver_remind, R.id.tv_order_cancel, R.id.tv_order_pay,
            R.id.tv_logistics, R.id.tv_order_deliver, R.id.tv_order_receiving, R.id.tv_del, R.id.tv_buy_again, R.id.tv_service_shop, R.id.tv_service})
    public void onViewClicked(View view) {
        // Each case maps one bound view to its action. Most actions need mOrderDetail and do
        // nothing until the detail has loaded.
        switch (view.getId()) {
            // The two icons' selected states mirror charge_type: selecting one deselects the
            // other.
            case R.id.iv_alipay:
                ivWechatpay.setSelected(false);
                ivAlipay.setSelected(true);
                orderPayParamsBean.setCharge_type("2");
                break;
            case R.id.iv_wechatpay:
                ivWechatpay.setSelected(true);
                ivAlipay.setSelected(false);
                orderPayParamsBean.setCharge_type("1");
                break;
            case R.id.tv_order_pay:
                // Subscribed here rather than answered through a Display callback. The response's
                // charge_type picks the SDK: "1" goes to wxPay, and "2" passes the signed order
                // string from getAlipay to aliPay. A null response or any other value does
                // nothing.
                getPresenter().orderPay(order_id, orderPayParamsBean.charge_type).subscribe(new RxCallback<OrderPayBean>() {
                    @Override
                    public void onSuccess(@Nullable OrderPayBean data) {
                        if (data != null) {
                            if ("1".equals(data.getCharge_type()))//1微信、2支付宝
                                wxPay(data);
                            else if ("2".equals(data.getCharge_type()))//1微信、2支付宝
                                aliPay(data.getAlipay());
                        }
                    }
                });
                break;
            case R.id.tv_logistics:
                if (mOrderDetail != null)
                    OrderExpressActivity.start(this, mOrderDetail.getId());
                break;
            case R.id.tv_order_cancel:
                // Asks for confirmation first. requestType is set to 1 before the request so that
                // showSuccessByDataNull knows a cancel succeeded.
                new PromptDialog(this)
                        .setTitle("温馨提示")
                        .setContent("确定取消订单？")
                        .setNegativeButton("取消", R.color.gray_999999)
                        .setPositiveButton("确定", R.color.main_color)
                        .setOnButtonClickListener((dialog, isPositiveClick) -> {
                            if (isPositiveClick) {
                                if (mOrderDetail != null) {
                                    requestType = 1;
                                    mPresenter.orderCancel(mOrderDetail.getId());
                                }
                            }
                        }).show();
                break;
            case R.id.tv_del:
                // Same confirm flow as cancel, but with requestType 2 for delete.
                new PromptDialog(this)
                        .setTitle("温馨提示")
                        .setContent("确定删除订单？")
                        .setNegativeButton("取消", R.color.gray_999999)
                        .setPositiveButton("确定", R.color.main_color)
                        .setOnButtonClickListener((dialog, isPositiveClick) -> {
                            if (isPositiveClick) {
                                if (mOrderDetail != null) {
                                    requestType = 2;
                                    mPresenter.orderDel(mOrderDetail.getId());
                                }
                            }
                        }).show();
                break;
            case R.id.tv_buy_again:
                // Builds one cart entry per goods line with the SKU ID as a string plus the
                // quantity. For example, lines (sku 12, qty 2) and (sku 30, qty 1) give two
                // entries, sent as a single JSON array. An empty goods list sends nothing.
                List<OrderBuyAgainParamsBean> orderBuyAgainParamsBeans = new ArrayList<>();
                if (EmptyUtil.isNotEmpty(mOrderDetail.getGoodsList())) {
                    for (int i = 0; i < mOrderDetail.getGoodsList().size(); i++) {
                        OrderBuyAgainParamsBean params = new OrderBuyAgainParamsBean();
                        params.sku_id = mOrderDetail.getGoodsList().get(i).getSku_id() + "";
                        params.num = mOrderDetail.getGoodsList().get(i).getNum();
                        orderBuyAgainParamsBeans.add(params);
                    }
                    mPresenter.goodsCartAddBatch(new Gson().toJson(orderBuyAgainParamsBeans));
                }
                break;
            case R.id.tv_order_receiving:
                // Success reloads the detail in orderAcceptGoods.
                if (mOrderDetail != null)
                    mPresenter.orderAcceptGoods(mOrderDetail.getId());
                break;
            case R.id.tv_order_deliver_remind:
                // Its result callback orderCallSendGoods does nothing, so the screen is unchanged
                // afterwards.
                if (mOrderDetail != null)
                    mPresenter.orderCallSendGoods(mOrderDetail.getId());
                break;
            case R.id.tv_service_shop:
                // Opens the dialer with the merchant's phone number.
                if (mOrderDetail != null)
                    diallPhone(mOrderDetail.getMerchant_tel());
                break;
            case R.id.tv_service:
                if (mOrderDetail != null) {
                }
                break;
            case R.id.tv_copy:
                // Copies the plain order number, not the prefixed text shown on screen.
                if (mOrderDetail != null)
                    Clipboard(mOrderDetail.getOrder_sn());
                break;
        }
    }

    /**
     * Puts the text on the clipboard under the label "Label". The toast appears only when the
     * clipboard service was obtained.
     */
    private void Clipboard(String str) {
        //获取剪贴板
        ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        //创建剪贴数据集
        ClipData mClipData = ClipData.newPlainText("Label", str);
        //将剪贴数据集设置到剪贴板
        if (cm != null) {
            cm.setPrimaryClip(mClipData);
            ToastUtil.s("已复制剪贴板");
        }
    }

    /**
     * ACTION_DIAL only opens the dialer with the number filled in and does not place the call; for
     * example, "12345" becomes the Uri "tel:12345".
     */
    public void diallPhone(String phoneNum) {
        Intent intent = new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:" + phoneNum);
        intent.setData(data);
        startActivity(intent);
    }

    /**
     * mOrderDetail is replaced even when the result is null. In that case the views keep their old
     * content, but the guarded click handlers then ignore taps.
     */
    @Override
    public void orderDetail(OrderDetailBean orderDetail) {
        mOrderDetail = orderDetail;
        if (mOrderDetail != null) {
            tvStatus.setText(orderDetail.getStatus_text());
            ImageUtil.load(civHead, orderDetail.getMerchant_logo());
            addressNamePhoneTv.setText(String.format("%s %s", orderDetail.getAddr_uname(), orderDetail.getAddr_mobile()));
            addressTv.setText(String.format("%s %s %s %s", orderDetail.getAddr_province_name(), orderDetail.getAddr_city_name(), orderDetail.getAddr_district_name(), orderDetail.getAddr_address()));
            tvName.setText(orderDetail.getMerchant_name());
            // For example, a goods count of 3 produces "共3件商品".
            goodsNumTv.setText(String.format("共%d件商品", orderDetail.getGoodsCount()));
            tvFreight.setText("￥" + orderDetail.getShipment());
            tvDistribution.setText(orderDetail.getExpress_company());
            // The coupon reduction is shown as a negative amount.
            tvDiscountCoupon.setText("-￥" + mOrderDetail.getCoupon_reduce());
            totalPriceTv.setText(String.format("需付:￥%s", orderDetail.getTotal_price()));
            payTotal.setText(String.format("￥%s", orderDetail.getTotal_price()));
            orderSnTv.setText(String.format("订单编号：%s", orderDetail.getOrder_sn()));
            tvOrderSn.setText(String.format("订单编号：%s", orderDetail.getOrder_sn()));
            // The same time is written to two views because different containers show it:
            // orderSnTimeLl for status 1, and orderInfoLl for statuses 2, 3, 4 and 9.
            orderAddTimeTv.setText("下单时间：" + DateTransformUtil.getFormatStr(orderDetail.getAdd_time(), DateTransformUtil.FORMAT_YMDHMS_CN_EN_NO_SECOND3));
            tvOrderAddTime.setText("下单时间：" + DateTransformUtil.getFormatStr(orderDetail.getAdd_time(), DateTransformUtil.FORMAT_YMDHMS_CN_EN_NO_SECOND3));
            tvPayTime.setText("付款时间：" + DateTransformUtil.getFormatStr(orderDetail.getPay_time(), DateTransformUtil.FORMAT_YMDHMS_CN_EN_NO_SECOND3));
            // Done after mOrderDetail is assigned, so rebinding rows sees the new status for the
            // refund label.
            rvGoodsAdapter.setNewData(orderDetail.getGoodsList());
            // Everything is hidden first and then revealed per status. A status not listed below
            // leaves all of these sections and buttons hidden.
            tvRemark.setVisibility(View.GONE);
            distributionRl.setVisibility(View.GONE);
            discountCouponRl.setVisibility(View.GONE);
            freightRl.setVisibility(View.GONE);
            payTotalRl.setVisibility(View.GONE);
            orderInfoLl.setVisibility(View.GONE);
            serviceButtonLl.setVisibility(View.GONE);
            payControlLl.setVisibility(View.GONE);
            orderSnTimeLl.setVisibility(View.GONE);
            payMoneyLl.setVisibility(View.GONE);
            tvOrderDeliverRemind.setVisibility(View.GONE);
            tvOrderCancel.setVisibility(View.GONE);
            tvOrderPay.setVisibility(View.GONE);
            tvOrderDeliver.setVisibility(View.GONE);
            tvLogistics.setVisibility(View.GONE);
            tvOrderReceiving.setVisibility(View.GONE);
            tvDel.setVisibility(View.GONE);
            tvBuyAgain.setVisibility(View.GONE);
            switch (mOrderDetail.getStatus()) {
                // Status 1: remark, pay channel choice, amount due, and the cancel and pay
                // buttons.
                case 1:
                    tvRemark.setVisibility(View.VISIBLE);
                    orderSnTimeLl.setVisibility(View.VISIBLE);
                    distributionRl.setVisibility(View.VISIBLE);
                    discountCouponRl.setVisibility(View.VISIBLE);
                    payControlLl.setVisibility(View.VISIBLE);
                    payMoneyLl.setVisibility(View.VISIBLE);
                    tvOrderCancel.setVisibility(View.VISIBLE);
                    tvOrderPay.setVisibility(View.VISIBLE);
                    break;
                // Status 2: order info, plus a reminder to ship.
                case 2:
                    freightRl.setVisibility(View.VISIBLE);
                    payTotalRl.setVisibility(View.VISIBLE);
                    orderInfoLl.setVisibility(View.VISIBLE);
                    serviceButtonLl.setVisibility(View.VISIBLE);
                    tvOrderDeliverRemind.setVisibility(View.VISIBLE);
                    break;
                // Status 3: logistics and confirm receipt. This is also the only status where
                // goods rows show the refund label.
                case 3:
                    freightRl.setVisibility(View.VISIBLE);
                    payTotalRl.setVisibility(View.VISIBLE);
                    orderInfoLl.setVisibility(View.VISIBLE);
                    serviceButtonLl.setVisibility(View.VISIBLE);
                    tvLogistics.setVisibility(View.VISIBLE);
                    tvOrderReceiving.setVisibility(View.VISIBLE);
                    break;
                // Status 4: delete and buy again.
                case 4:
                    freightRl.setVisibility(View.VISIBLE);
                    payTotalRl.setVisibility(View.VISIBLE);
                    orderInfoLl.setVisibility(View.VISIBLE);
                    serviceButtonLl.setVisibility(View.VISIBLE);
                    tvDel.setVisibility(View.VISIBLE);
                    tvBuyAgain.setVisibility(View.VISIBLE);
                    break;
                // Status 9: delete only.
                case 9:
                    freightRl.setVisibility(View.VISIBLE);
                    payTotalRl.setVisibility(View.VISIBLE);
                    orderInfoLl.setVisibility(View.VISIBLE);
                    serviceButtonLl.setVisibility(View.VISIBLE);
                    tvDel.setVisibility(View.VISIBLE);
                    break;
            }
        }
    }

    @Override
    public void orderDel(Object result) {
        // Closes the screen once the presenter reports the order deleted.
        finish();
    }

    @Override
    public void orderCancel(Object result) {
        // Closes the screen once the presenter reports the order cancelled.
        finish();
    }

    @Override
    public void orderCallSendGoods(Object result) {

    }

    @Override
    public void orderAcceptGoods(String result) {
        // Reloads the order so the new status and its buttons appear.
        loadData();
    }

    @Override
    public void goodsCartAddBatch(String result) {
        // Posts 0 under the tag "tag_refresh_goodscart" so subscribers of that tag refresh the
        // cart; this screen stays open.
        EventBus.getDefault().post(0, "tag_refresh_goodscart");
    }

    /**
     * Called when a request succeeds with no data. requestType, set in the cancel and delete
     * dialogs, tells which request it was; both cases close the screen. It is reset to 0 so that a
     * later empty success does not close the screen.
     */
    @Override
    public void showSuccessByDataNull() {
        super.showSuccessByDataNull();
        // 1：取消订单；2：删除订单
        switch (requestType) {
            case 1:
                finish();
                break;
            case 2:
                finish();
                break;
        }
        requestType = 0;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {


    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // The item is looked up by adapter position, and a null item is ignored.
        OrderDetailBean.GoodsListBean item = rvGoodsAdapter.getItem(position);
        if (item != null) {
            switch (view.getId()) {
                case R.id.order_refund:
                    // Status 0 opens the refund application for a result tagged
                    // ORDER_APPLY_REFUND. Statuses 1 to 5 open the refund status screen using the
                    // item's after_refund_id. Any other value does nothing.
                    switch (item.getAfter_refund_status()) {
                        case 0:
                            OrderApplyRefundActivity.start(this, order_id, item.getId(), ORDER_APPLY_REFUND);
                            break;
                        case 1:
                            OrderRefundStatusActivity.start(this, order_id, item.getAfter_refund_id());
                            break;
                        case 2:
                            OrderRefundStatusActivity.start(this, order_id, item.getAfter_refund_id());
                            break;
                        case 3:
                            OrderRefundStatusActivity.start(this, order_id, item.getAfter_refund_id());
                            break;
                        case 4:
                            OrderRefundStatusActivity.start(this, order_id, item.getAfter_refund_id());
                            break;
                        case 5:
                            OrderRefundStatusActivity.start(this, order_id, item.getAfter_refund_id());
                            break;
                    }
                    break;
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads only when the result is OK and the returned "order_refund" extra is true.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case ORDER_APPLY_REFUND://申请了退款；重新加载
                    boolean order_refund = data.getBooleanExtra("order_refund", false);
                    if (order_refund)
                        loadData();
                    break;
            }
        }
    }

    /**
     * Fills a PayReq from the server's wechat fields, with packageValue fixed to "Sign=WXPay". The
     * listener is registered before sendReq so the payment result, delivered outside this
     * activity, reaches mWXPayListener.
     */
    public void wxPay(OrderPayBean orderPayBean) {
        if (orderPayBean != null) {
            IWXAPI api = WXAPIFactory.createWXAPI(getActivity(), "YOUR_WECHAT_APP_ID");
            api.registerApp("YOUR_WECHAT_APP_ID");
            PayReq request = new PayReq();
            request.appId = orderPayBean.getWechat().getAppid();
            request.partnerId = orderPayBean.getWechat().getPartnerid();
            request.prepayId = orderPayBean.getWechat().getPrepayid();
            request.packageValue = "Sign=WXPay";
            request.nonceStr = orderPayBean.getWechat().getNoncestr();
            request.timeStamp = orderPayBean.getWechat().getTimestamp();
            request.sign = orderPayBean.getWechat().getSign();
            WXPayListener.WXPayListenerManage.setmWXPayListener(mWXPayListener);
            api.sendReq(request);
        }
    }

    /**
     * Success closes the screen. Cancel and error only show a toast, because
     * setResultAndFinish(false) keeps the screen open.
     */
    WXPayListener mWXPayListener = new WXPayListener() {
        @Override
        public void onPaySuccess() {
            Toast.makeText(OrderDetailActivity.this, "支付成功", Toast.LENGTH_SHORT).show();
            setResultAndFinish(true);
        }

        @Override
        public void onPayCancel() {
            Toast.makeText(OrderDetailActivity.this, "用户取消了支付", Toast.LENGTH_SHORT).show();
            setResultAndFinish(false);
        }

        @Override
        public void onPayError(String message) {
            Toast.makeText(OrderDetailActivity.this, message, Toast.LENGTH_SHORT).show();
            setResultAndFinish(false);
        }
    };

    /**
     * The lint suppression covers the discarded Disposable returned by subscribe.
     */
    @SuppressLint("CheckResult")
    private void aliPay(String alipay) {
        // payV2 blocks until the Alipay flow ends, so it runs on a new thread, and the result is
        // handled on the main thread. The isDisposed check skips emitting when the subscription
        // has already been disposed.
        Observable.create((ObservableOnSubscribe<Map<String, String>>) e -> {
            PayTask payTask = new PayTask(OrderDetailActivity.this);
            Map<String, String> result = payTask.payV2(alipay, true);
            if (!e.isDisposed()) {
                e.onNext(result);
            }
        })
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(payResultMap -> {
                    // The result map is wrapped for reading; the result text is logged.
                    PayResult result = new PayResult(payResultMap);
                    L.i(result.toString());
                    result.getResult();
                    // 判断resultStatus 为9000则代表支付成功
                    String resultStatus = result.getResultStatus();
                    // Only 9000 closes the screen and shows the success toast. Every other status
                    // leaves the order open.
                    if (TextUtils.equals(resultStatus, "9000")) {
                        setResultAndFinish(true);
                        ToastUtil.s("支付成功");
                    } else if (TextUtils.equals(resultStatus, "6001")) {
                        setResultAndFinish(false);
                    } else {
                        setResultAndFinish(false);
                    }
                });

    }


    /**
     * Only true closes the screen; false does nothing, so the user stays on the order.
     */
    public void setResultAndFinish(boolean result) {
        if (result) {
            finish();
        }
    }


    @Override
    protected void onDestroy() {
        // Unregistered before super.onDestroy, matching the register call in initialize.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and the @OnClick handler to this activity's views.
        ButterKnife.bind(this);
    }
}
