/*
 * Binds the views of EditAddressActivity's layout into its fields and routes taps on the area text
 * view to the activity's onClick, then undoes all of it in unbind. Each required lookup fails
 * during construction if the id is missing or the view has the wrong type. unbind may run only
 * once per binding.
 */
package com.telbetix.hs.ui.mine.chao;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatEditText;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telbetix.hs.R;
import com.suke.widget.SwitchButton;

public class EditAddressActivity_ViewBinding implements Unbinder {
  private EditAddressActivity target;

  /**
   * Kept so unbind can still remove the click listener after the activity's tvArea field has been
   * cleared.
   */
  private View tvAreaView;

  @UiThread
  public EditAddressActivity_ViewBinding(EditAddressActivity target) {
    // Searches the window's decor view, so the activity's content view must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditAddressActivity_ViewBinding(final EditAddressActivity target, View source) {
    this.target = target;

    target.etName = Utils.findRequiredViewAsType(source, R.id.etName, "field 'etName'", AppCompatEditText.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.etPhone, "field 'etPhone'", AppCompatEditText.class);
    target.etPostCode = Utils.findRequiredViewAsType(source, R.id.etPostCode, "field 'etPostCode'", AppCompatEditText.class);
    View view = Utils.findRequiredView(source, R.id.tvArea, "field 'tvArea' and method 'onClick'");
    target.tvArea = Utils.castView(view, R.id.tvArea, "field 'tvArea'", TextView.class);
    tvAreaView = view;
    // The debouncing listener drops rapid repeated taps before passing the view on to the
    // activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etDetail = Utils.findRequiredViewAsType(source, R.id.etDetail, "field 'etDetail'", AppCompatEditText.class);
    target.mSwitchBtn = Utils.findRequiredViewAsType(source, R.id.mSwitchBtn, "field 'mSwitchBtn'", SwitchButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EditAddressActivity target = this.target;
    // A second call finds target null and throws instead of touching the views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etName = null;
    target.etPhone = null;
    target.etPostCode = null;
    target.tvArea = null;
    target.etDetail = null;
    target.mSwitchBtn = null;

    tvAreaView.setOnClickListener(null);
    tvAreaView = null;
  }
}
