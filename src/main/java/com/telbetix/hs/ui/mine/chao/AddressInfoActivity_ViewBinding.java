/*
 * Connects AddressInfoActivity's view fields to the views in its layout, routes clicks on the area
 * row to its onClick, and undoes all of this in unbind. The one-argument constructor searches the
 * activity's window decor view. unbind may run only once: it throws when the target has already
 * been cleared.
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

public class AddressInfoActivity_ViewBinding implements Unbinder {
    private AddressInfoActivity target;

    /**
     * Kept apart from target.tvArea so unbind can still remove the click listener after the
     * target's fields are cleared.
     */
    private View tvAreaView;

    @UiThread
    public AddressInfoActivity_ViewBinding(AddressInfoActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AddressInfoActivity_ViewBinding(final AddressInfoActivity target, View source) {
        this.target = target;

        target.etName = Utils.findRequiredViewAsType(source, R.id.etName, "field 'etName'", AppCompatEditText.class);
        target.etPhone = Utils.findRequiredViewAsType(source, R.id.etPhone, "field 'etPhone'", AppCompatEditText.class);
        target.etPostCode = Utils.findRequiredViewAsType(source, R.id.etPostCode, "field 'etPostCode'", AppCompatEditText.class);
        // Found as a plain View first because the same view also needs the click listener set
        // below.
        View view = Utils.findRequiredView(source, R.id.tvArea, "field 'tvArea' and method 'onClick'");
        target.tvArea = Utils.castView(view, R.id.tvArea, "field 'tvArea'", TextView.class);
        tvAreaView = view;
        // The debouncing listener filters rapid repeated taps, so a double tap does not send two
        // region requests.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        target.etDetail = Utils.findRequiredViewAsType(source, R.id.etDetail, "field 'etDetail'", AppCompatEditText.class);
        target.mSwitchBtn = Utils.findRequiredViewAsType(source, R.id.mSwitchBtn, "field 'mSwitchBtn'", SwitchButton.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        AddressInfoActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Clearing target before the fields makes a second unbind hit the exception above.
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
