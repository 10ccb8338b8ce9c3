/*
 * Connects HotSaleActivity's annotated fields to views found under a root view, and sends clicks
 * on the three filter containers to onViewClicked. unbind reverses this by nulling every field and
 * removing the three click listeners. Views are looked up when the binding is constructed, so the
 * activity's layout must already be set. A second unbind call throws.
 */
package com.telbetix.hs.ui.special.hotsale;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.telbetix.hs.R;

public class HotSaleActivity_ViewBinding implements Unbinder {
  private HotSaleActivity target;

  /**
   * The three container views are kept so unbind can remove their click listeners.
   */
  private View llFilter1View;

  private View llFilter2View;

  private View llFilter3View;

  @UiThread
  public HotSaleActivity_ViewBinding(HotSaleActivity target) {
    // Uses the window's decor view as the search root, which covers the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HotSaleActivity_ViewBinding(final HotSaleActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups throw if the id is missing or the view has another type, so layout and
    // fields must stay in step.
    target.convenientBanner = Utils.findRequiredViewAsType(source, R.id.convenientBanner, "field 'convenientBanner'", ConvenientBanner.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvFilter1 = Utils.findRequiredViewAsType(source, R.id.tv_filter_1, "field 'tvFilter1'", AppCompatTextView.class);
    target.ivLineFilter1 = Utils.findRequiredViewAsType(source, R.id.iv_line_filter1, "field 'ivLineFilter1'", ImageView.class);
    // The view is found once and used both as the field value and as the click source; the
    // description string names both for error messages.
    view = Utils.findRequiredView(source, R.id.ll_filter_1, "field 'llFilter1' and method 'onViewClicked'");
    target.llFilter1 = Utils.castView(view, R.id.ll_filter_1, "field 'llFilter1'", LinearLayout.class);
    llFilter1View = view;
    // ButterKnife's debouncing listener drops rapid repeat clicks, so one burst of taps triggers a
    // single reload.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvFilter2 = Utils.findRequiredViewAsType(source, R.id.tv_filter_2, "field 'tvFilter2'", AppCompatTextView.class);
    target.ivLineFilter2 = Utils.findRequiredViewAsType(source, R.id.iv_line_filter2, "field 'ivLineFilter2'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_filter_2, "field 'llFilter2' and method 'onViewClicked'");
    target.llFilter2 = Utils.castView(view, R.id.ll_filter_2, "field 'llFilter2'", LinearLayout.class);
    llFilter2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvFilter3 = Utils.findRequiredViewAsType(source, R.id.tv_filter_3, "field 'tvFilter3'", AppCompatTextView.class);
    target.ivLineFilter3 = Utils.findRequiredViewAsType(source, R.id.iv_line_filter3, "field 'ivLineFilter3'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_filter_3, "field 'llFilter3' and method 'onViewClicked'");
    target.llFilter3 = Utils.castView(view, R.id.ll_filter_3, "field 'llFilter3'", LinearLayout.class);
    llFilter3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.collapsingtoolbarlayout = Utils.findRequiredViewAsType(source, R.id.collapsingtoolbarlayout, "field 'collapsingtoolbarlayout'", CollapsingToolbarLayout.class);
    target.appbarlayout = Utils.findRequiredViewAsType(source, R.id.appbarlayout, "field 'appbarlayout'", AppBarLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.coordinatortablayout = Utils.findRequiredViewAsType(source, R.id.coordinatortablayout, "field 'coordinatortablayout'", CoordinatorLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HotSaleActivity target = this.target;
    // target doubles as the bound flag: null means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so a later unbind call fails at the check above.
    this.target = null;

    target.convenientBanner = null;
    target.toolbar = null;
    target.tvFilter1 = null;
    target.ivLineFilter1 = null;
    target.llFilter1 = null;
    target.tvFilter2 = null;
    target.ivLineFilter2 = null;
    target.llFilter2 = null;
    target.tvFilter3 = null;
    target.ivLineFilter3 = null;
    target.llFilter3 = null;
    target.collapsingtoolbarlayout = null;
    target.appbarlayout = null;
    target.mRecyclerView = null;
    target.coordinatortablayout = null;

    // Removing the listeners drops the anonymous classes that hold the activity.
    llFilter1View.setOnClickListener(null);
    llFilter1View = null;
    llFilter2View.setOnClickListener(null);
    llFilter2View = null;
    llFilter3View.setOnClickListener(null);
    llFilter3View = null;
  }
}
