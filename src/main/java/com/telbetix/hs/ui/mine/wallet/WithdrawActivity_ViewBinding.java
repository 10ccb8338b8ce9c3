/*
 * Connects WithdrawActivity's ButterKnife-annotated fields and click handler to the inflated
 * layout. The constructor looks up each view by id and assigns it to the activity's field. For the
 * three clickable views it also installs a listener that forwards to onViewClicked, and keeps the
 * view so the listener can be removed later. unbind clears all of this and may run only once per
 * binding.
 */
package com.telbetix.hs.ui.mine.wallet;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telbetix.hs.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class WithdrawActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a second unbind finds null and throws.
   */
  private WithdrawActivity target;

  /**
   * Kept only so unbind can detach the listener installed on this view.
   */
  private View rlSelectBankcardView;

  private View tvAllWithdrawView;

  private View tvWithdrawView;

  @UiThread
  public WithdrawActivity_ViewBinding(WithdrawActivity target) {
    // Uses the window's decor view as the root, so every id is searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WithdrawActivity_ViewBinding(final WithdrawActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws, naming the field, if the id is missing from the layout or the
    // view has another type.
    target.civBankcardIcon = Utils.findRequiredViewAsType(source, R.id.civ_bankcard_icon, "field 'civBankcardIcon'", CircleImageView.class);
    target.tvBankcardName = Utils.findRequiredViewAsType(source, R.id.tv_bankcard_name, "field 'tvBankcardName'", AppCompatTextView.class);
    target.tvBankcardNumber = Utils.findRequiredViewAsType(source, R.id.tv_bankcard_number, "field 'tvBankcardNumber'", AppCompatTextView.class);
    // Clickable views are found first as plain Views, so the same reference can receive the
    // listener and be cast for the field.
    view = Utils.findRequiredView(source, R.id.rl_select_bankcard, "field 'rlSelectBankcard' and method 'onViewClicked'");
    target.rlSelectBankcard = Utils.castView(view, R.id.rl_select_bankcard, "field 'rlSelectBankcard'", RelativeLayout.class);
    rlSelectBankcardView = view;
    // DebouncingOnClickListener ignores further clicks fired in quick succession, so a double tap
    // does not reach onViewClicked twice, for example submitting a withdrawal twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etWithdrawMoney = Utils.findRequiredViewAsType(source, R.id.et_withdraw_money, "field 'etWithdrawMoney'", AppCompatEditText.class);
    view = Utils.findRequiredView(source, R.id.tv_all_withdraw, "field 'tvAllWithdraw' and method 'onViewClicked'");
    target.tvAllWithdraw = Utils.castView(view, R.id.tv_all_withdraw, "field 'tvAllWithdraw'", AppCompatTextView.class);
    tvAllWithdrawView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvCanWithdraw = Utils.findRequiredViewAsType(source, R.id.tv_can_withdraw, "field 'tvCanWithdraw'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.tv_withdraw, "field 'tvWithdraw' and method 'onViewClicked'");
    target.tvWithdraw = Utils.castView(view, R.id.tv_withdraw, "field 'tvWithdraw'", AppCompatTextView.class);
    tvWithdrawView = view;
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
    WithdrawActivity target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.civBankcardIcon = null;
    target.tvBankcardName = null;
    target.tvBankcardNumber = null;
    target.rlSelectBankcard = null;
    target.etWithdrawMoney = null;
    target.tvAllWithdraw = null;
    target.tvCanWithdraw = null;
    target.tvWithdraw = null;

    // Listeners are removed through the saved view references, since the activity's fields were
    // nulled just above.
    rlSelectBankcardView.setOnClickListener(null);
    rlSelectBankcardView = null;
    tvAllWithdrawView.setOnClickListener(null);
    tvAllWithdrawView = null;
    tvWithdrawView.setOnClickListener(null);
    tvWithdrawView = null;
  }
}
