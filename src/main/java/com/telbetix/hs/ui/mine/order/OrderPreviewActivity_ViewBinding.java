/*
 * Links OrderPreviewActivity's fields to views in its layout and sends their clicks back to it.
 * The constructor looks up each required view by id, casts it to the field's type and keeps a
 * separate reference to every clickable view. unbind undoes this by nulling the fields and
 * removing the listeners. Five views call onViewClicked(View) through debouncing listeners, and
 * tv_buy calls the overload that takes no argument.
 */
package com.telbetix.hs.ui.mine.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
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

public class OrderPreviewActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private OrderPreviewActivity target;

  /**
   * Kept apart from the target's fields so unbind can still detach listeners after those fields
   * are nulled.
   */
  private View viewTvAddressNamePhone;
  private View viewAddressInfoLl;
  private View viewTvAddressEmpty;
  private View viewIvWechatpay;
  private View viewIvAlipay;
  private View viewTvBuy;

  @UiThread
  public OrderPreviewActivity_ViewBinding(OrderPreviewActivity target) {
    // Uses the window's decor view as the root for every lookup below.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderPreviewActivity_ViewBinding(final OrderPreviewActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with this description when the id is absent, naming the field and
    // method that needed the view.
    view = Utils.findRequiredView(source, R.id.tv_address_name_phone, "field 'tvAddressNamePhone' and method 'onViewClicked'");
    target.tvAddressNamePhone = Utils.castView(view, R.id.tv_address_name_phone, "field 'tvAddressNamePhone'", AppCompatTextView.class);
    viewTvAddressNamePhone = view;
    // Debounced so a rapid repeat tap does not reach the activity; the clicked view is passed on
    // because the activity switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.address_info_ll, "field 'addressInfoLl' and method 'onViewClicked'");
    target.addressInfoLl = Utils.castView(view, R.id.address_info_ll, "field 'addressInfoLl'", LinearLayout.class);
    viewAddressInfoLl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_address_empty, "field 'tvAddressEmpty' and method 'onViewClicked'");
    target.tvAddressEmpty = Utils.castView(view, R.id.tv_address_empty, "field 'tvAddressEmpty'", AppCompatTextView.class);
    viewTvAddressEmpty = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rvGoodslist = Utils.findRequiredViewAsType(source, R.id.rv_goodslist, "field 'rvGoodslist'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_wechatpay, "field 'ivWechatpay' and method 'onViewClicked'");
    target.ivWechatpay = Utils.castView(view, R.id.iv_wechatpay, "field 'ivWechatpay'", AppCompatImageView.class);
    viewIvWechatpay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_alipay, "field 'ivAlipay' and method 'onViewClicked'");
    target.ivAlipay = Utils.castView(view, R.id.iv_alipay, "field 'ivAlipay'", AppCompatImageView.class);
    viewIvAlipay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_buy, "field 'tvBuy' and method 'onViewClicked'");
    target.tvBuy = Utils.castView(view, R.id.tv_buy, "field 'tvBuy'", AppCompatTextView.class);
    viewTvBuy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The buy button calls the overload with no view argument.
        target.onViewClicked();
      }
    });
    target.bottomControlLl = Utils.findRequiredViewAsType(source, R.id.bottom_control_ll, "field 'bottomControlLl'", LinearLayout.class);
    target.tvPay = Utils.findRequiredViewAsType(source, R.id.tv_pay, "field 'tvPay'", AppCompatTextView.class);
    target.bottomRl = Utils.findRequiredViewAsType(source, R.id.bottom_rl, "field 'bottomRl'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderPreviewActivity target = this.target;
    // A second call fails here instead of reaching the already-cleared view references below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAddressNamePhone = null;
    target.tvAddress = null;
    target.addressInfoLl = null;
    target.tvAddressEmpty = null;
    target.rvGoodslist = null;
    target.ivWechatpay = null;
    target.ivAlipay = null;
    target.tvBuy = null;
    target.bottomControlLl = null;
    target.tvPay = null;
    target.bottomRl = null;

    viewTvAddressNamePhone.setOnClickListener(null);
    viewTvAddressNamePhone = null;
    viewAddressInfoLl.setOnClickListener(null);
    viewAddressInfoLl = null;
    viewTvAddressEmpty.setOnClickListener(null);
    viewTvAddressEmpty = null;
    viewIvWechatpay.setOnClickListener(null);
    viewIvWechatpay = null;
    viewIvAlipay.setOnClickListener(null);
    viewIvAlipay = null;
    viewTvBuy.setOnClickListener(null);
    viewTvBuy = null;
  }
}
