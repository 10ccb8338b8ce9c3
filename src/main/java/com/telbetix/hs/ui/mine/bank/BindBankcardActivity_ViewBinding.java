/*
 * Binds BindBankcardActivity's annotated view fields to views in its layout, routes confirm clicks
 * to onViewClicked, and clears all of it again in unbind. The one-argument constructor looks views
 * up in the window's decor view. Each lookup is required, so a missing id or a wrong view type
 * throws. The confirm view is kept separately because unbind must remove its click listener after
 * the target's fields are nulled.
 */
package com.telbetix.hs.ui.mine.bank;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telbetix.hs.R;

public class BindBankcardActivity_ViewBinding implements Unbinder {
  private BindBankcardActivity target;

  private View tvConfirmView;

  @UiThread
  public BindBankcardActivity_ViewBinding(BindBankcardActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindBankcardActivity_ViewBinding(final BindBankcardActivity target, View source) {
    this.target = target;

    target.tvCardholder = Utils.findRequiredViewAsType(source, R.id.tv_cardholder, "field 'tvCardholder'", AppCompatTextView.class);
    target.etCardholder = Utils.findRequiredViewAsType(source, R.id.et_cardholder, "field 'etCardholder'", AppCompatEditText.class);
    target.tvBankcardNumber = Utils.findRequiredViewAsType(source, R.id.tv_bankcard_number, "field 'tvBankcardNumber'", AppCompatTextView.class);
    target.etBankcardNumber = Utils.findRequiredViewAsType(source, R.id.et_bankcard_number, "field 'etBankcardNumber'", AppCompatEditText.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", AppCompatTextView.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", AppCompatEditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onViewClicked'");
    target.tvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'tvConfirm'", AppCompatTextView.class);
    // Held so that unbind can detach the listener even after target.tvConfirm has been set to
    // null.
    tvConfirmView = view;
    // ButterKnife's debouncing listener ignores a click that arrives before its posted re-enable
    // runs, so a rapid double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BindBankcardActivity target = this.target;
    // Calling unbind a second time throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCardholder = null;
    target.etCardholder = null;
    target.tvBankcardNumber = null;
    target.etBankcardNumber = null;
    target.tvPhone = null;
    target.etPhone = null;
    target.tvConfirm = null;

    tvConfirmView.setOnClickListener(null);
    tvConfirmView = null;
  }
}
