/*
 * Binds the order detail screen with ButterKnife. The constructor looks up each view by id under a
 * root view, casts it and stores it in the activity's package-visible fields. For fifteen of those
 * views it also attaches a click listener that forwards to the activity's single onViewClicked
 * method, and it keeps a private reference to each clickable view. unbind is meant to be called
 * once, later: it nulls every field it set in the activity, then detaches the listeners through
 * the private references.
 */
package com.telbetix.hs.ui.mine.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telbetix.hs.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class OrderDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind sets it to null, and that is how a second
   * unbind call is detected and rejected.
   */
  private OrderDetailActivity target;

  /**
   * This and the other private View fields below hold only the views that got a click listener.
   * unbind nulls the matching activity fields first, so it needs these separate references to
   * reach the views again and remove their listeners.
   */
  private View addressInfoLlView;

  private View civHeadView;

  private View tvOrderDeliverRemindView;

  private View tvOrderCancelView;

  private View tvOrderPayView;

  private View tvLogisticsView;

  private View tvOrderDeliverView;

  private View tvOrderReceivingView;

  private View tvDelView;

  private View tvBuyAgainView;

  private View tvCopyView;

  private View tvServiceShopView;

  private View tvServiceView;

  private View ivWechatpayView;

  private View ivAlipayView;

  /**
   * Uses the window's decor view as the root for every lookup, so it must run after the activity's
   * content view is set. Otherwise the required lookups find nothing and throw.
   */
  @UiThread
  public OrderDetailActivity_ViewBinding(OrderDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderDetailActivity_ViewBinding(final OrderDetailActivity target, View source) {
    this.target = target;

    // Reused as a temporary for each clickable view, between its lookup and the moment its
    // listener is attached.
    View view;
    // findRequiredViewAsType finds the view and casts it in one step. It throws if the id is
    // missing under source, or if the view is not an instance of the given class.
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", AppCompatTextView.class);
    target.addressNamePhoneTv = Utils.findRequiredViewAsType(source, R.id.address_name_phone_tv, "field 'addressNamePhoneTv'", AppCompatTextView.class);
    target.addressTv = Utils.findRequiredViewAsType(source, R.id.address_tv, "field 'addressTv'", AppCompatTextView.class);
    // Clickable views are found and cast in two steps, so the raw View can be saved for unbind.
    // The description names both the field and the handler, so a failure message points to both
    // bindings.
    view = Utils.findRequiredView(source, R.id.address_info_ll, "field 'addressInfoLl' and method 'onViewClicked'");
    target.addressInfoLl = Utils.castView(view, R.id.address_info_ll, "field 'addressInfoLl'", LinearLayout.class);
    addressInfoLlView = view;
    // DebouncingOnClickListener ignores further clicks until it re-enables itself on the main
    // thread. A fast double tap therefore reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every clickable view routes to this same method, so the activity has to tell them apart
        // by the clicked view's id.
        target.onViewClicked(p0);
      }
    });
    // The avatar is cast to CircleImageView from the hdodenhof library, so the layout must use
    // that exact widget type under this id.
    view = Utils.findRequiredView(source, R.id.civ_head, "field 'civHead' and method 'onViewClicked'");
    target.civHead = Utils.castView(view, R.id.civ_head, "field 'civHead'", CircleImageView.class);
    civHeadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", AppCompatTextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    // The remark field is cast to an edit text, not a text view. A layout that declares a plain
    // text view under this id makes the cast throw.
    target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tvRemark'", AppCompatEditText.class);
    target.tvDistribution = Utils.findRequiredViewAsType(source, R.id.tv_distribution, "field 'tvDistribution'", AppCompatTextView.class);
    target.distributionRl = Utils.findRequiredViewAsType(source, R.id.distribution_rl, "field 'distributionRl'", RelativeLayout.class);
    target.tvDiscountCoupon = Utils.findRequiredViewAsType(source, R.id.tv_discount_coupon, "field 'tvDiscountCoupon'", AppCompatTextView.class);
    target.discountCouponRl = Utils.findRequiredViewAsType(source, R.id.discount_coupon_rl, "field 'discountCouponRl'", RelativeLayout.class);
    target.tvFreight = Utils.findRequiredViewAsType(source, R.id.tv_freight, "field 'tvFreight'", AppCompatTextView.class);
    target.freightRl = Utils.findRequiredViewAsType(source, R.id.freight_rl, "field 'freightRl'", RelativeLayout.class);
    target.tvPayTotal = Utils.findRequiredViewAsType(source, R.id.tv_pay_total, "field 'tvPayTotal'", AppCompatTextView.class);
    target.payTotalRl = Utils.findRequiredViewAsType(source, R.id.pay_total_rl, "field 'payTotalRl'", RelativeLayout.class);
    target.goodsNumTv = Utils.findRequiredViewAsType(source, R.id.goods_num_tv, "field 'goodsNumTv'", AppCompatTextView.class);
    target.totalPriceTv = Utils.findRequiredViewAsType(source, R.id.total_price_tv, "field 'totalPriceTv'", AppCompatTextView.class);
    target.orderSnTv = Utils.findRequiredViewAsType(source, R.id.order_sn_tv, "field 'orderSnTv'", AppCompatTextView.class);
    target.orderAddTimeTv = Utils.findRequiredViewAsType(source, R.id.order_add_time_tv, "field 'orderAddTimeTv'", AppCompatTextView.class);
    target.orderInfoLl = Utils.findRequiredViewAsType(source, R.id.order_info_ll, "field 'orderInfoLl'", LinearLayout.class);
    target.serviceButtonLl = Utils.findRequiredViewAsType(source, R.id.service_button_ll, "field 'serviceButtonLl'", LinearLayout.class);
    target.tvOrderSn = Utils.findRequiredViewAsType(source, R.id.tv_order_sn, "field 'tvOrderSn'", AppCompatTextView.class);
    target.tvOrderAddTime = Utils.findRequiredViewAsType(source, R.id.tv_order_add_time, "field 'tvOrderAddTime'", AppCompatTextView.class);
    target.orderSnTimeLl = Utils.findRequiredViewAsType(source, R.id.order_sn_time_ll, "field 'orderSnTimeLl'", LinearLayout.class);
    target.payControlLl = Utils.findRequiredViewAsType(source, R.id.pay_control_ll, "field 'payControlLl'", LinearLayout.class);
    // This and the next seven clickable views are the order action buttons. Each is bound the same
    // way: find, cast, remember the raw view, then attach a debounced listener.
    view = Utils.findRequiredView(source, R.id.tv_order_deliver_remind, "field 'tvOrderDeliverRemind' and method 'onViewClicked'");
    target.tvOrderDeliverRemind = Utils.castView(view, R.id.tv_order_deliver_remind, "field 'tvOrderDeliverRemind'", AppCompatTextView.class);
    tvOrderDeliverRemindView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_order_cancel, "field 'tvOrderCancel' and method 'onViewClicked'");
    target.tvOrderCancel = Utils.castView(view, R.id.tv_order_cancel, "field 'tvOrderCancel'", AppCompatTextView.class);
    tvOrderCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_order_pay, "field 'tvOrderPay' and method 'onViewClicked'");
    target.tvOrderPay = Utils.castView(view, R.id.tv_order_pay, "field 'tvOrderPay'", AppCompatTextView.class);
    tvOrderPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_logistics, "field 'tvLogistics' and method 'onViewClicked'");
    target.tvLogistics = Utils.castView(view, R.id.tv_logistics, "field 'tvLogistics'", AppCompatTextView.class);
    tvLogisticsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_order_deliver, "field 'tvOrderDeliver' and method 'onViewClicked'");
    target.tvOrderDeliver = Utils.castView(view, R.id.tv_order_deliver, "field 'tvOrderDeliver'", AppCompatTextView.class);
    tvOrderDeliverView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_order_receiving, "field 'tvOrderReceiving' and method 'onViewClicked'");
    target.tvOrderReceiving = Utils.castView(view, R.id.tv_order_receiving, "field 'tvOrderReceiving'", AppCompatTextView.class);
    tvOrderReceivingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_del, "field 'tvDel' and method 'onViewClicked'");
    target.tvDel = Utils.castView(view, R.id.tv_del, "field 'tvDel'", AppCompatTextView.class);
    tvDelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_buy_again, "field 'tvBuyAgain' and method 'onViewClicked'");
    target.tvBuyAgain = Utils.castView(view, R.id.tv_buy_again, "field 'tvBuyAgain'", AppCompatTextView.class);
    tvBuyAgainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The bottom container, the money row and the pay-time text are bound without listeners, so
    // unbind has no listener to detach from them.
    target.bottomControlLl = Utils.findRequiredViewAsType(source, R.id.bottom_control_ll, "field 'bottomControlLl'", LinearLayout.class);
    target.payMoneyLl = Utils.findRequiredViewAsType(source, R.id.pay_money_ll, "field 'payMoneyLl'", LinearLayout.class);
    target.bottomRl = Utils.findRequiredViewAsType(source, R.id.bottom_rl, "field 'bottomRl'", RelativeLayout.class);
    target.tvPayTime = Utils.findRequiredViewAsType(source, R.id.tv_pay_time, "field 'tvPayTime'", AppCompatTextView.class);
    target.payTotal = Utils.findRequiredViewAsType(source, R.id.pay_total, "field 'payTotal'", AppCompatTextView.class);
    // The copy, service and shop-service buttons follow the same pattern as the action buttons and
    // go to the same onViewClicked.
    view = Utils.findRequiredView(source, R.id.tv_copy, "field 'tvCopy' and method 'onViewClicked'");
    target.tvCopy = Utils.castView(view, R.id.tv_copy, "field 'tvCopy'", AppCompatTextView.class);
    tvCopyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_service_shop, "field 'tvServiceShop' and method 'onViewClicked'");
    target.tvServiceShop = Utils.castView(view, R.id.tv_service_shop, "field 'tvServiceShop'", AppCompatTextView.class);
    tvServiceShopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_service, "field 'tvService' and method 'onViewClicked'");
    target.tvService = Utils.castView(view, R.id.tv_service, "field 'tvService'", AppCompatTextView.class);
    tvServiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The two payment images are image views, not text views, but they still forward to
    // onViewClicked. The handler distinguishes them from the text buttons only by id.
    view = Utils.findRequiredView(source, R.id.iv_wechatpay, "field 'ivWechatpay' and method 'onViewClicked'");
    target.ivWechatpay = Utils.castView(view, R.id.iv_wechatpay, "field 'ivWechatpay'", AppCompatImageView.class);
    ivWechatpayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The last binding. If any earlier lookup throws, the constructor stops there, and fields
    // after the failing one stay unassigned.
    view = Utils.findRequiredView(source, R.id.iv_alipay, "field 'ivAlipay' and method 'onViewClicked'");
    target.ivAlipay = Utils.castView(view, R.id.iv_alipay, "field 'ivAlipay'", AppCompatImageView.class);
    ivAlipayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies target into a local, then nulls the field before doing anything else. This way a
    // second call hits the check below even if this one fails part-way.
    OrderDetailActivity target = this.target;
    // Calling unbind twice, or after a failed clear, throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's view fields means the activity no longer holds the view tree. Any
    // code that reads these fields after unbind gets null.
    target.tvStatus = null;
    target.addressNamePhoneTv = null;
    target.addressTv = null;
    target.addressInfoLl = null;
    target.civHead = null;
    target.tvName = null;
    target.mRecyclerView = null;
    target.tvRemark = null;
    target.tvDistribution = null;
    target.distributionRl = null;
    target.tvDiscountCoupon = null;
    target.discountCouponRl = null;
    target.tvFreight = null;
    target.freightRl = null;
    target.tvPayTotal = null;
    target.payTotalRl = null;
    target.goodsNumTv = null;
    target.totalPriceTv = null;
    target.orderSnTv = null;
    target.orderAddTimeTv = null;
    target.orderInfoLl = null;
    target.serviceButtonLl = null;
    target.tvOrderSn = null;
    target.tvOrderAddTime = null;
    target.orderSnTimeLl = null;
    target.payControlLl = null;
    target.tvOrderDeliverRemind = null;
    target.tvOrderCancel = null;
    target.tvOrderPay = null;
    target.tvLogistics = null;
    target.tvOrderDeliver = null;
    target.tvOrderReceiving = null;
    target.tvDel = null;
    target.tvBuyAgain = null;
    target.bottomControlLl = null;
    target.payMoneyLl = null;
    target.bottomRl = null;
    target.tvPayTime = null;
    target.payTotal = null;
    target.tvCopy = null;
    target.tvServiceShop = null;
    target.tvService = null;
    target.ivWechatpay = null;
    target.ivAlipay = null;

    // Each anonymous listener captures the activity. Removing the listeners stops a view that
    // outlives the screen from keeping the activity reachable; the saved reference is then dropped
    // as well.
    addressInfoLlView.setOnClickListener(null);
    addressInfoLlView = null;
    civHeadView.setOnClickListener(null);
    civHeadView = null;
    tvOrderDeliverRemindView.setOnClickListener(null);
    tvOrderDeliverRemindView = null;
    tvOrderCancelView.setOnClickListener(null);
    tvOrderCancelView = null;
    tvOrderPayView.setOnClickListener(null);
    tvOrderPayView = null;
    tvLogisticsView.setOnClickListener(null);
    tvLogisticsView = null;
    tvOrderDeliverView.setOnClickListener(null);
    tvOrderDeliverView = null;
    tvOrderReceivingView.setOnClickListener(null);
    tvOrderReceivingView = null;
    tvDelView.setOnClickListener(null);
    tvDelView = null;
    tvBuyAgainView.setOnClickListener(null);
    tvBuyAgainView = null;
    tvCopyView.setOnClickListener(null);
    tvCopyView = null;
    tvServiceShopView.setOnClickListener(null);
    tvServiceShopView = null;
    tvServiceView.setOnClickListener(null);
    tvServiceView = null;
    ivWechatpayView.setOnClickListener(null);
    ivWechatpayView = null;
    ivAlipayView.setOnClickListener(null);
    ivAlipayView = null;
  }
}
