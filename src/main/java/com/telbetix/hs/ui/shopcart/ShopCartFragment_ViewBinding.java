/*
 * Connects ShopCartFragment's annotated view fields and click handlers to views in the inflated
 * layout, then clears them again on unbind. The constructor looks up each required view by id,
 * casts it to its field's type and assigns it. The five clickable views are also kept here and get
 * a DebouncingOnClickListener that forwards to the fragment's matching handler. unbind runs once:
 * it nulls target first, so a second call throws IllegalStateException, and then it nulls every
 * fragment field and detaches every listener.
 */
package com.telbetix.hs.ui.shopcart;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telbetix.hs.R;

/**
 * Provides field and method bindings for {@link ShopCartFragment}.
 * <p>
 * This code is generated. Do not modify!
 */
public class ShopCartFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses it as the already-cleared marker.
   */
  private ShopCartFragment target;

  /**
   * The clickable views are kept so unbind can still remove their listeners after the fragment's
   * fields are nulled.
   */
  private View llTotalAllView;

  private View tvEditView;

  private View tvDeleteView;

  private View tvConfirmView;

  private View tvBacktopView;

  @UiThread
  public ShopCartFragment_ViewBinding(final ShopCartFragment target, View source) {
    this.target = target;

    View view;
    target.mRecyclerViewTop = Utils.findRequiredViewAsType(source, R.id.mRecyclerViewTop, "field 'mRecyclerViewTop'", RecyclerView.class);
    target.mRecyclerViewBottom = Utils.findRequiredViewAsType(source, R.id.mRecyclerViewBottom, "field 'mRecyclerViewBottom'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onViewClicked'");
    target.tvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'tvConfirm'", AppCompatTextView.class);
    tvConfirmView = view;
    // Confirm, select-all and delete all call onViewClicked(View), which tells them apart by view
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.cbTotalAll = Utils.findRequiredViewAsType(source, R.id.cb_total_all, "field 'cbTotalAll'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.ll_total_all, "field 'llTotalAll' and method 'onViewClicked'");
    target.llTotalAll = Utils.castView(view, R.id.ll_total_all, "field 'llTotalAll'", LinearLayout.class);
    llTotalAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTotalMoney = Utils.findRequiredViewAsType(source, R.id.tv_total_money, "field 'tvTotalMoney'", AppCompatTextView.class);
    target.tvCouponMoney = Utils.findRequiredViewAsType(source, R.id.tv_coupon_money, "field 'tvCouponMoney'", AppCompatTextView.class);
    target.llMoneyDetail = Utils.findRequiredViewAsType(source, R.id.ll_money_detail, "field 'llMoneyDetail'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_delete, "field 'tvDelete' and method 'onViewClicked'");
    target.tvDelete = Utils.castView(view, R.id.tv_delete, "field 'tvDelete'", AppCompatTextView.class);
    tvDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_edit, "field 'tvEdit' and method 'onViewClicked'");
    target.tvEdit = Utils.castView(view, R.id.tv_edit, "field 'tvEdit'", AppCompatTextView.class);
    tvEditView = view;
    // The edit button goes to the no-argument onViewClicked overload, not the id-switching one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    // vDelete is used as a plain View, so no cast is needed.
    target.vDelete = Utils.findRequiredView(source, R.id.v_delete, "field 'vDelete'");
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.tv_backtop, "field 'tvBacktop' and method 'onViewClicked2'");
    target.tvBacktop = Utils.castView(view, R.id.tv_backtop, "field 'tvBacktop'", AppCompatTextView.class);
    tvBacktopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked2();
      }
    });
    target.nestscrollview = Utils.findRequiredViewAsType(source, R.id.nestscrollview, "field 'nestscrollview'", NestedScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopCartFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before the field clears makes any repeated unbind fail at the check above.
    this.target = null;

    target.mRecyclerViewTop = null;
    target.mRecyclerViewBottom = null;
    target.tvConfirm = null;
    target.cbTotalAll = null;
    target.llTotalAll = null;
    target.tvTotalMoney = null;
    target.tvCouponMoney = null;
    target.llMoneyDetail = null;
    target.tvDelete = null;
    target.tvEdit = null;
    target.vDelete = null;
    target.tvTime = null;
    target.tvBacktop = null;
    target.nestscrollview = null;

    // Each listener captures target, so detaching them stops the views from keeping the fragment
    // reachable.
    tvConfirmView.setOnClickListener(null);
    tvConfirmView = null;
    llTotalAllView.setOnClickListener(null);
    llTotalAllView = null;
    tvDeleteView.setOnClickListener(null);
    tvDeleteView = null;
    tvEditView.setOnClickListener(null);
    tvEditView = null;
    tvBacktopView.setOnClickListener(null);
    tvBacktopView = null;
  }
}
