/*
 * Connects ShopDetailActivity's annotated fields and click handlers to the views of its layout.
 * The constructor finds each view by ID under a root view, casts it to the field's type and
 * assigns it to the activity. For the five clickable views it also keeps the view in a field and
 * attaches a debouncing listener that forwards to onViewClicked or onViewClicked2. unbind()
 * reverses all of this and may run only once per binding.
 */
package com.telbetix.hs.ui.special.shopdetail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telbetix.hs.R;

public class ShopDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind(), which uses null as the already-unbound marker.
   */
  private ShopDetailActivity target;

  /**
   * The clickable views are held here, apart from the activity's fields, so unbind() can still
   * detach their listeners after the activity's references are nulled.
   */
  private View tvFocusView;

  private View llFilter1View;

  private View llFilter2View;

  private View llFilter3View;

  private View ivLeftView;

  /**
   * Uses the window's decor view as the search root, so every bound ID must be in the activity's
   * content by the time this runs.
   */
  @UiThread
  public ShopDetailActivity_ViewBinding(ShopDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShopDetailActivity_ViewBinding(final ShopDetailActivity target, View source) {
    this.target = target;

    View view;
    // When the ID is absent or the view has another type, findRequiredViewAsType throws an
    // exception naming the field. A layout that drops or retypes any of these views therefore
    // fails at binding instead of leaving a null field.
    target.tvShopName = Utils.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'tvShopName'", AppCompatTextView.class);
    target.tvFocusCount = Utils.findRequiredViewAsType(source, R.id.tv_focus_count, "field 'tvFocusCount'", AppCompatTextView.class);
    // For a view that is both a field and a click target, the lookup and cast are split so the
    // same view object can be kept and given a listener. The description names both uses, so an
    // error points at either one.
    view = Utils.findRequiredView(source, R.id.tv_focus, "field 'tvFocus' and method 'onViewClicked2'");
    target.tvFocus = Utils.castView(view, R.id.tv_focus, "field 'tvFocus'", AppCompatTextView.class);
    tvFocusView = view;
    // DebouncingOnClickListener ignores further clicks that arrive before the main thread has
    // finished with the current one, which keeps quick repeat taps from running the handler again.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked2(p0);
      }
    });
    target.llMid = Utils.findRequiredViewAsType(source, R.id.ll_mid, "field 'llMid'", LinearLayout.class);
    target.tvShopBrand = Utils.findRequiredViewAsType(source, R.id.tv_shop_brand, "field 'tvShopBrand'", AppCompatTextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.llSearch = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'llSearch'", LinearLayout.class);
    target.tvFilter1 = Utils.findRequiredViewAsType(source, R.id.tv_filter_1, "field 'tvFilter1'", AppCompatTextView.class);
    target.ivLineFilter1 = Utils.findRequiredViewAsType(source, R.id.iv_line_filter1, "field 'ivLineFilter1'", ImageView.class);
    // All three filter tabs route to the same onViewClicked, which tells them apart by view ID.
    view = Utils.findRequiredView(source, R.id.ll_filter_1, "field 'llFilter1' and method 'onViewClicked'");
    target.llFilter1 = Utils.castView(view, R.id.ll_filter_1, "field 'llFilter1'", LinearLayout.class);
    llFilter1View = view;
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
    target.ivShopIcon = Utils.findRequiredViewAsType(source, R.id.iv_shop_icon, "field 'ivShopIcon'", ImageView.class);
    target.tvShopTag = Utils.findRequiredViewAsType(source, R.id.tv_shop_tag, "field 'tvShopTag'", AppCompatTextView.class);
    // The back arrow shares onViewClicked2 with the follow button; that method switches on the ID.
    view = Utils.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onViewClicked2'");
    target.ivLeft = Utils.castView(view, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    ivLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked2(p0);
      }
    });
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", AppCompatEditText.class);
    target.ivShopBg = Utils.findRequiredViewAsType(source, R.id.iv_shop_bg, "field 'ivShopBg'", ImageView.class);
    target.tvShopIntroduce = Utils.findRequiredViewAsType(source, R.id.tv_shop_introduce, "field 'tvShopIntroduce'", AppCompatTextView.class);
  }

  /**
   * Nulls every bound field and then removes the five click listeners, so afterwards the activity
   * holds no views from this binding. A second call throws because target is already null.
   */
  @Override
  @CallSuper
  public void unbind() {
    ShopDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvShopName = null;
    target.tvFocusCount = null;
    target.tvFocus = null;
    target.llMid = null;
    target.tvShopBrand = null;
    target.toolbar = null;
    target.llSearch = null;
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
    target.ivShopIcon = null;
    target.tvShopTag = null;
    target.ivLeft = null;
    target.etSearch = null;
    target.ivShopBg = null;
    target.tvShopIntroduce = null;

    // These views are reached through this class's own fields because the activity's copies were
    // cleared just above.
    tvFocusView.setOnClickListener(null);
    tvFocusView = null;
    llFilter1View.setOnClickListener(null);
    llFilter1View = null;
    llFilter2View.setOnClickListener(null);
    llFilter2View = null;
    llFilter3View.setOnClickListener(null);
    llFilter3View = null;
    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
  }
}
