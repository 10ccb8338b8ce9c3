/*
 * Shows the status of one refund request for an order and offers the follow-up actions that fit
 * that status. The order id and refund id arrive as Intent extras, and the presenter is asked for
 * the refund detail. It answers through orderRefundDetail, which resets the screen, fills it for
 * the current refund_status and may start a one-second countdown. The loaded bean is kept so the
 * buttons can open the express-input, express-detail or apply-refund screens with its ids. After
 * express input returns RESULT_OK, the detail is requested again and the screen is redrawn.
 */
package com.telbetix.hs.ui.mine.order;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mirkowu.basetoolbar.BaseToolbar;
import com.telbetix.hs.R;
import com.telbetix.hs.base.ToolbarActivity;
import com.telbetix.hs.bean.OrderDetailBean;
import com.telbetix.hs.bean.OrderRefundDetailBean;
import com.telbetix.hs.ui.mine.order.contract.OrderRefundStatusContract;
import com.telbetix.hs.ui.mine.order.presenter.OrderRefundStatusPresenter;
import com.telbetix.hs.utils.HStringUtil;
import com.dorrivex.baselibrary.utils.DateUtil;
import com.dorrivex.baselibrary.utils.EmptyUtil;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

public class OrderRefundStatusActivity extends ToolbarActivity<OrderRefundStatusPresenter> implements OrderRefundStatusContract.Display {

    @BindView(R.id.tvOrderStatus)
    TextView tvOrderStatus;
    @BindView(R.id.tvOrderInfo)
    TextView tvOrderInfo;
    @BindView(R.id.tvTime)
    TextView tvTime;
    @BindView(R.id.llRefundRule)
    LinearLayout llRefundRule;
    @BindView(R.id.tvCheckExpressInfo)
    TextView tvCheckExpressInfo;
    @BindView(R.id.tvInputRefundInfo)
    TextView tvInputRefundInfo;
    @BindView(R.id.tvModifyApply)
    TextView tvModifyApply;
    @BindView(R.id.tvSubmitApplyAgain)
    TextView tvSubmitApplyAgain;
    @BindView(R.id.tvCancelRefund)
    TextView tvCancelRefund;
    @BindView(R.id.tvRefundMoney)
    TextView tvRefundMoney;
    @BindView(R.id.llRefundMoney)
    LinearLayout llRefundMoney;

    /**
     * Request code for the express-input screen; onActivityResult matches this value to know it
     * should reload the refund detail.
     */
    private static final int ORDER_REFUND_EXPRESS_INPUT = 1000;//退款页提交物流信息

    /**
     * Shared by orderRefundDetail and startTimerTask so that at most one countdown subscription
     * updates tvTime at a time.
     */
    private Disposable timerTask;
    /**
     * Null until the first presenter response arrives; every click handler checks it so taps made
     * before loading do nothing.
     */
    private OrderRefundDetailBean mOrderRefundDetailBean;
    private String order_id;
    private String after_refund_id;

    /**
     * The extra keys written here must match the ones read back in initialize.
     */
    public static void start(Context context, String order_id, String after_refund_id) {
        Intent intent = new Intent(context, OrderRefundStatusActivity.class);
        intent.putExtra("order_id", order_id);
        intent.putExtra("after_refund_id", after_refund_id);
        context.startActivity(intent);
    }

    @Nullable
    @Override
    protected BaseToolbar.Builder setToolbar(@NonNull BaseToolbar.Builder b) {
        return b.setTitle("退款详情");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_refund_status;
    }

    @Override
    protected void initialize() {
        Intent intent = getIntent();
        if (intent != null) {
            order_id = intent.getStringExtra("order_id");
            after_refund_id = intent.getStringExtra("after_refund_id");
        }
        // Requests the detail as soon as the ids are read; the views are only filled when the
        // presenter calls orderRefundDetail.
        loadData();
    }

    private void loadData() {
        mPresenter.orderRefundDetail(order_id, after_refund_id);
    }

    @OnClick({R.id.tvCheckExpressInfo, R.id.tvInputRefundInfo, R.id.tvModifyApply, R.id.tvSubmitApplyAgain, R.id.tvCancelRefund})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvInputRefundInfo://填写物流单号
                if (mOrderRefundDetailBean != null) {
                    // Passes this activity's request code so that a successful submit comes back
                    // to onActivityResult and triggers a reload.
                    OrderRefundExpressInputActivity.start(this, mOrderRefundDetailBean.getOrder_id(), mOrderRefundDetailBean.getOrder_goods_id(), ORDER_REFUND_EXPRESS_INPUT);
                }
                break;
            case R.id.tvCheckExpressInfo://查看物流信息
                if (mOrderRefundDetailBean != null) {
                    ExpressDetailActivity.start(this, mOrderRefundDetailBean.getId());
                }
                break;
            case R.id.tvModifyApply://修改申请
                if (mOrderRefundDetailBean != null) {
                    // Only send_goods_status 1 opens the apply-refund screen in edit mode; any
                    // other value makes this tap do nothing.
                    switch (mOrderRefundDetailBean.getSend_goods_status()) {
                        case 1:
                            //申请退款
                            OrderApplyRefundActivity.start(this, mOrderRefundDetailBean.getOrder_id(), mOrderRefundDetailBean.getOrder_goods_id(), true);
                            break;
                    }
                }
                break;
            case R.id.tvSubmitApplyAgain://再次申请
                if (mOrderRefundDetailBean != null) {
                    // Same rule as the modify button: only send_goods_status 1 opens the
                    // apply-refund screen, and other values are ignored.
                    switch (mOrderRefundDetailBean.getSend_goods_status()) {
                        case 1:
                            //申请退款
                            OrderApplyRefundActivity.start(this, mOrderRefundDetailBean.getOrder_id(), mOrderRefundDetailBean.getOrder_goods_id(), true);
                            break;
                    }
                }
                break;
        }
    }

    @Override
    public void orderDetail(OrderDetailBean orderDetail) {

    }

    @Override
    public void orderRefundDetail(OrderRefundDetailBean bean) {
        // Every optional view is hidden and the last countdown stopped first, so that a reload
        // after returning from express input never leaves the previous status on screen.
        mOrderRefundDetailBean = bean;
        if (timerTask != null) {
            timerTask.dispose();
        }
        llRefundRule.setVisibility(View.GONE);
        tvInputRefundInfo.setVisibility(View.GONE);
        tvTime.setVisibility(View.GONE);
        tvCheckExpressInfo.setVisibility(View.GONE);
        tvCancelRefund.setVisibility(View.GONE);
        tvSubmitApplyAgain.setVisibility(View.GONE);
        tvModifyApply.setVisibility(View.GONE);
        llRefundMoney.setVisibility(View.GONE);
        // refund_status 1 and 5 start a countdown; 3 shows the refund time; 4 only offers a
        // resubmit; unknown values leave every optional view hidden.
        if (bean.getRefund_status() == 1) {
            tvOrderStatus.setText("订单状态：请等待商家处理");
            tvOrderInfo.setText("您已成功发起退款申请，请耐心等待商家处理");
            //计算倒计时
            this.startTimerTask(bean);
            llRefundRule.setVisibility(View.VISIBLE);
            tvModifyApply.setVisibility(View.VISIBLE);
        } else if (bean.getRefund_status() == 2) {
            tvOrderStatus.setText("订单状态：退款中。");
            // tvOrderInfo is hidden here and in status 3, but the reset block above does not make
            // it visible again.
            tvOrderInfo.setVisibility(View.GONE);
            llRefundRule.setVisibility(View.VISIBLE);
            tvModifyApply.setVisibility(View.VISIBLE);
        } else if (bean.getRefund_status() == 3) {
            tvOrderStatus.setText("订单状态：退款成功");
            llRefundMoney.setVisibility(View.VISIBLE);
            tvTime.setVisibility(View.VISIBLE);
            // refund_time is formatted as a year-month-day-hour-minute date; tvTime was made GONE
            // in the reset block, so it is shown again first.
            tvTime.setText(DateUtil.getFormatStr(bean.getRefund_time(), DateUtil.FORMAT_YMDHM_CN));
            tvOrderInfo.setVisibility(View.GONE);
        } else if (bean.getRefund_status() == 4) {
            tvSubmitApplyAgain.setVisibility(View.VISIBLE);
        } else if (bean.getRefund_status() == 5) {
            //计算倒计时
            this.startTimerTask(bean);
            if (bean.getType() == 1) {//退货
                // For a return (type 1) the express number decides the next step: once it is set
                // the user can only view tracking, otherwise they are asked to enter it.
                if (EmptyUtil.isNotEmpty(bean.getExpress_sn())) {//有物流信息
                    tvCheckExpressInfo.setVisibility(View.VISIBLE);
                    tvOrderStatus.setText("订单状态：物流信息已提交，待商家确认");
                    tvOrderInfo.setText("您的物流信息已提交成功，请等待商家确认，如果商家在7天之内未处理，系统会自动将退款金额打入你的账户中。");
                } else {
                    llRefundRule.setVisibility(View.VISIBLE);
                    tvInputRefundInfo.setVisibility(View.VISIBLE);
                    tvOrderStatus.setText("订单状态：商家已同意退款");
                    tvOrderInfo.setText("商家已同意您的退款申请,请尽快退货并填写物流单号");
                }
            } else {
                llRefundRule.setVisibility(View.VISIBLE);
                tvOrderStatus.setText("订单状态：商家已同意退款");
                tvOrderInfo.setText("商家已同意您的退款申请,如果商家在7天之内未处理，系统会自动将退款金额打入你的账户中。");
            }
        }
        // The amount text is written for every status, although llRefundMoney is only visible for
        // status 3.
        HStringUtil.stringFormat(tvRefundMoney, R.string.hs_price, bean.getRefund_money());
    }

    /**
     * The subscriber captures this bean, so a reload must dispose the old timer and start a new
     * one for it to see the new deadline.
     */
    private void startTimerTask(OrderRefundDetailBean bean) {
        tvTime.setVisibility(View.VISIBLE);
        if (timerTask != null && !timerTask.isDisposed()) {
            timerTask.dispose();
        }
        // interval(0, 1, SECONDS) fires the first tick at once, so the remaining time appears
        // without a one-second blank.
        timerTask = Observable.interval(0, 1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<Long>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(tick -> {
                    long result;
                    if (bean.getRefund_status() == 1) {
                        // Deadlines are compared in seconds since the epoch. For example, if
                        // auto_check_time is 90 seconds ahead, the first tick shows 90 and each
                        // later tick shows one second less.
                        result = bean.getAuto_check_time() - System.currentTimeMillis() / 1000;
                    } else if (bean.getRefund_status() == 5) {
                        result = bean.getAuto_refund_time() - System.currentTimeMillis() / 1000;
                    } else {
                        result = 0;
                    }
                    // A deadline that has already passed is clamped to 0, so the text never shows
                    // a negative time.
                    if (result < 0) {
                        result = 0;
                    }
                    tvTime.setText("还剩" + DateUtil.secToDayTime(result));
                    // When zero is reached the timer disposes itself, leaving "0" on screen
                    // instead of ticking on.
                    if (result == 0 && timerTask != null && !timerTask.isDisposed()) {
                        timerTask.dispose();
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored, so the screen keeps the detail it already has.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case ORDER_REFUND_EXPRESS_INPUT://退款页提交物流信息
                    loadData();
                    break;
            }
        }
    }
}
