/*
 * Wires SearchResultShopActivity's views and click handlers against a root view and later tears
 * them down. The constructor looks up each view id and casts it into the matching field on the
 * activity. For the six clickable views it also keeps a private reference and installs a
 * DebouncingOnClickListener that forwards to onViewClicked, onViewClicked(View) or
 * onViewClicked2(View). unbind may run only once after construction: it nulls the activity's
 * fields, detaches the six listeners and drops the kept references.
 */
package com.telbetix.hs.ui.special.search;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telbetix.hs.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SearchResultShopActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; unbind sets it to null, which also marks the bindings as cleared.
   */
  private SearchResultShopActivity target;

  /**
   * Kept so unbind can remove this view's click listener; the five other View fields below serve
   * the same purpose.
   */
  private View ivLeftView;

  private View llFilter1View;

  private View llFilter2View;

  private View llFilter3View;

  private View tvFilter3ConfirmView;

  private View tvFilter3ResetView;

  /**
   * Binds against the window's decor view, so every id is looked up in the activity's full view
   * tree.
   */
  @UiThread
  public SearchResultShopActivity_ViewBinding(SearchResultShopActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchResultShopActivity_ViewBinding(SearchResultShopActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, and the description string names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onViewClicked'");
    target.ivLeft = Utils.castView(view, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    ivLeftView = view;
    // The debouncing listener drops a click that follows another too closely, so a fast double tap
    // on back calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    // Views without a handler are found and cast in one step.
    target.ivSearch = Utils.findRequiredViewAsType(source, R.id.iv_search, "field 'ivSearch'", ImageView.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", AppCompatEditText.class);
    target.ivLineFilter1 = Utils.findRequiredViewAsType(source, R.id.iv_line_filter1, "field 'ivLineFilter1'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_filter_1, "field 'llFilter1' and method 'onViewClicked'");
    target.llFilter1 = Utils.castView(view, R.id.ll_filter_1, "field 'llFilter1'", LinearLayout.class);
    llFilter1View = view;
    // Filter tabs 1 to 3 share onViewClicked(View), which dispatches on the id of the view passed
    // as p0.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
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
    view = Utils.findRequiredView(source, R.id.ll_filter_3, "field 'llFilter3' and method 'onViewClicked'");
    target.llFilter3 = Utils.castView(view, R.id.ll_filter_3, "field 'llFilter3'", LinearLayout.class);
    llFilter3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mRefreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
    target.rvDrawer = Utils.findRequiredViewAsType(source, R.id.rv_drawer, "field 'rvDrawer'", RecyclerView.class);
    target.llDrawer = Utils.findRequiredViewAsType(source, R.id.ll_drawer, "field 'llDrawer'", LinearLayout.class);
    target.mDrawerLayout = Utils.findRequiredViewAsType(source, R.id.mDrawerLayout, "field 'mDrawerLayout'", DrawerLayout.class);
    target.tvFilter1 = Utils.findRequiredViewAsType(source, R.id.tv_filter_1, "field 'tvFilter1'", AppCompatTextView.class);
    target.tvFilter2 = Utils.findRequiredViewAsType(source, R.id.tv_filter_2, "field 'tvFilter2'", AppCompatTextView.class);
    target.tvFilter3 = Utils.findRequiredViewAsType(source, R.id.tv_filter_3, "field 'tvFilter3'", AppCompatTextView.class);
    target.ivLineFilter3 = Utils.findRequiredViewAsType(source, R.id.iv_line_filter3, "field 'ivLineFilter3'", ImageView.class);
    // Confirm and reset share onViewClicked2, which also switches on the view id.
    view = Utils.findRequiredView(source, R.id.tv_filter_3_confirm, "field 'tvFilter3Confirm' and method 'onViewClicked2'");
    target.tvFilter3Confirm = Utils.castView(view, R.id.tv_filter_3_confirm, "field 'tvFilter3Confirm'", AppCompatTextView.class);
    tvFilter3ConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked2(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_filter_3_reset, "field 'tvFilter3Reset' and method 'onViewClicked2'");
    target.tvFilter3Reset = Utils.castView(view, R.id.tv_filter_3_reset, "field 'tvFilter3Reset'", AppCompatTextView.class);
    tvFilter3ResetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked2(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchResultShopActivity target = this.target;
    // A second call throws, since the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views.
    target.ivLeft = null;
    target.ivSearch = null;
    target.etSearch = null;
    target.ivLineFilter1 = null;
    target.llFilter1 = null;
    target.ivLineFilter2 = null;
    target.llFilter2 = null;
    target.llFilter3 = null;
    target.mRecyclerView = null;
    target.mRefreshLayout = null;
    target.ll = null;
    target.rvDrawer = null;
    target.llDrawer = null;
    target.mDrawerLayout = null;
    target.tvFilter1 = null;
    target.tvFilter2 = null;
    target.tvFilter3 = null;
    target.ivLineFilter3 = null;
    target.tvFilter3Confirm = null;
    target.tvFilter3Reset = null;

    // Listeners are cleared before the references are dropped. Each listener captures target, so
    // leaving them set would keep the activity reachable from the views.
    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
    llFilter1View.setOnClickListener(null);
    llFilter1View = null;
    llFilter2View.setOnClickListener(null);
    llFilter2View = null;
    llFilter3View.setOnClickListener(null);
    llFilter3View = null;
    tvFilter3ConfirmView.setOnClickListener(null);
    tvFilter3ConfirmView = null;
    tvFilter3ResetView.setOnClickListener(null);
    tvFilter3ResetView = null;
  }
}
