/*
 * Connects MerchantsSettledActivity's annotated fields and its confirm click handler to the
 * inflated views, in the style of ButterKnife's view binding. The constructor looks up each view
 * by id, checks its type and stores it on the target. It also gives the confirm view a debounced
 * listener that calls onViewClicked. unbind reverses this by nulling every field and detaching the
 * listener, and it may run only once per binding.
 */
package com.telbetix.hs.ui.special.merchantssettled;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telbetix.hs.R;

public class MerchantsSettledActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; a null value marks the binding as already released.
     */
    private MerchantsSettledActivity target;

    /**
     * Kept so unbind can remove the click listener from the same view it was attached to.
     */
    private View tvConfirmView;

    @UiThread
    public MerchantsSettledActivity_ViewBinding(MerchantsSettledActivity target) {
        // With no explicit root, views are searched from the activity window's decor view, so the
        // content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MerchantsSettledActivity_ViewBinding(final MerchantsSettledActivity target, View source) {
        this.target = target;

        View view;
        // A required lookup fails with an exception if the id is absent or the view has another
        // type. The quoted text names the field in that error.
        target.tvEverydaynew = Utils.findRequiredViewAsType(source, R.id.tv_everydaynew, "field 'tvEverydaynew'", AppCompatTextView.class);
        target.tvHotsale = Utils.findRequiredViewAsType(source, R.id.tv_hotsale, "field 'tvHotsale'", AppCompatTextView.class);
        target.tvShopkeeperCertification = Utils.findRequiredViewAsType(source, R.id.tv_shopkeeper_certification, "field 'tvShopkeeperCertification'", AppCompatTextView.class);
        target.tvAllBusinesses = Utils.findRequiredViewAsType(source, R.id.tv_all_businesses, "field 'tvAllBusinesses'", AppCompatTextView.class);
        target.etSjmc = Utils.findRequiredViewAsType(source, R.id.et_sjmc, "field 'etSjmc'", AppCompatEditText.class);
        target.etLxr = Utils.findRequiredViewAsType(source, R.id.et_lxr, "field 'etLxr'", AppCompatEditText.class);
        target.etLxdh = Utils.findRequiredViewAsType(source, R.id.et_lxdh, "field 'etLxdh'", AppCompatEditText.class);
        target.etLxqq = Utils.findRequiredViewAsType(source, R.id.et_lxqq, "field 'etLxqq'", AppCompatEditText.class);
        target.etSjjj = Utils.findRequiredViewAsType(source, R.id.et_sjjj, "field 'etSjjj'", AppCompatEditText.class);
        target.rvArea = Utils.findRequiredViewAsType(source, R.id.rv_area, "field 'rvArea'", RecyclerView.class);
        // Found first as a plain View because the same view serves both the tvConfirm field and
        // the click method, then cast separately for the field.
        view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onViewClicked'");
        target.tvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'tvConfirm'", AppCompatTextView.class);
        tvConfirmView = view;
        // The debouncing listener ignores rapid repeat taps, so one tap sends one call to
        // onViewClicked.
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
        MerchantsSettledActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Target is cleared before the fields, so a second unbind call hits the guard above and
        // throws.
        this.target = null;

        target.tvEverydaynew = null;
        target.tvHotsale = null;
        target.tvShopkeeperCertification = null;
        target.tvAllBusinesses = null;
        target.etSjmc = null;
        target.etLxr = null;
        target.etLxdh = null;
        target.etLxqq = null;
        target.etSjjj = null;
        target.rvArea = null;
        target.tvConfirm = null;

        // Detaching the listener drops the anonymous class's reference to the activity.
        tvConfirmView.setOnClickListener(null);
        tvConfirmView = null;
    }
}
