/*
 * Connects LivePastDetailActivity's annotated fields to views in its layout, and routes taps on
 * iv_goods, addCollectShop, llCart and iv_close to onViewClicked. The constructor looks up every
 * view in the given source and stores it on the target. For the four clickable ones it also keeps
 * the view and attaches a debouncing listener. unbind reverses this once, nulling the target's
 * fields and removing the listeners.
 */
package com.telbetix.hs.ui.live.past;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telbetix.hs.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class LivePastDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind. Null afterwards marks the binding as released.
   */
  private LivePastDetailActivity target;

  /**
   * The clickable views are held so unbind can remove their listeners. Each field is named after
   * its view's id.
   */
  private View ivGoodsView;

  private View addCollectShopView;

  private View llCartView;

  private View ivCloseView;

  @UiThread
  public LivePastDetailActivity_ViewBinding(LivePastDetailActivity target) {
    // Uses the window's decor view as the search root, so the activity's content must already be
    // set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LivePastDetailActivity_ViewBinding(final LivePastDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent or the view has another type. The quoted description
    // names the field in that error.
    target.relativeLayout = Utils.findRequiredViewAsType(source, R.id.rl_container, "field 'relativeLayout'", RelativeLayout.class);
    target.tvWatchNumber = Utils.findRequiredViewAsType(source, R.id.tv_watch_number, "field 'tvWatchNumber'", AppCompatTextView.class);
    // Clickable views are first found as a plain View and stored for unbind, then cast for the
    // typed field.
    view = Utils.findRequiredView(source, R.id.iv_goods, "field 'ivGoods' and method 'onViewClicked'");
    target.ivGoods = Utils.castView(view, R.id.iv_goods, "field 'ivGoods'", ImageView.class);
    ivGoodsView = view;
    // DebouncingOnClickListener drops a click that arrives right after another, so a quick double
    // tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvUpper = Utils.findRequiredViewAsType(source, R.id.tv_upper, "field 'tvUpper'", RelativeLayout.class);
    target.civHead = Utils.findRequiredViewAsType(source, R.id.civHead, "field 'civHead'", CircleImageView.class);
    view = Utils.findRequiredView(source, R.id.addCollectShop, "field 'addCollectShop' and method 'onViewClicked'");
    target.addCollectShop = Utils.castView(view, R.id.addCollectShop, "field 'addCollectShop'", CircleImageView.class);
    addCollectShopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlHead = Utils.findRequiredViewAsType(source, R.id.rlHead, "field 'rlHead'", RelativeLayout.class);
    target.liveLikeTv = Utils.findRequiredViewAsType(source, R.id.live_like_tv, "field 'liveLikeTv'", TextView.class);
    target.llZan = Utils.findRequiredViewAsType(source, R.id.llZan, "field 'llZan'", LinearLayout.class);
    target.llShare = Utils.findRequiredViewAsType(source, R.id.llShare, "field 'llShare'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.llCart, "field 'llCart' and method 'onViewClicked'");
    target.llCart = Utils.castView(view, R.id.llCart, "field 'llCart'", LinearLayout.class);
    llCartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onViewClicked'");
    target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
    ivCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Non-clickable views such as rvModel only get a typed lookup and keep no view field here.
    target.rvModel = Utils.findRequiredViewAsType(source, R.id.rv_model, "field 'rvModel'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LivePastDetailActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so the check above fails on every later call.
    this.target = null;

    target.relativeLayout = null;
    target.tvWatchNumber = null;
    target.ivGoods = null;
    target.tvUpper = null;
    target.civHead = null;
    target.addCollectShop = null;
    target.rlHead = null;
    target.liveLikeTv = null;
    target.llZan = null;
    target.llShare = null;
    target.llCart = null;
    target.ivClose = null;
    target.rvModel = null;

    // Listeners are removed so the views no longer hold references back to the activity.
    ivGoodsView.setOnClickListener(null);
    ivGoodsView = null;
    addCollectShopView.setOnClickListener(null);
    addCollectShopView = null;
    llCartView.setOnClickListener(null);
    llCartView = null;
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
  }
}
