/*
 * Butter Knife binding that finds the tab strip and pager by id, assigns them to the activity's
 * fields, and clears those fields again on unbind.
 */
package com.telbetix.hs.ui.mine.footprint;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.telbetix.hs.R;

public class AnalogueActivity_ViewBinding implements Unbinder {
    private AnalogueActivity target;

    @UiThread
    public AnalogueActivity_ViewBinding(AnalogueActivity target) {
        // Without an explicit root, the views are searched for in the activity window's whole
        // decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AnalogueActivity_ViewBinding(AnalogueActivity target, View source) {
        this.target = target;

        // Throws if the id is absent or the view has another type, and names the field in the
        // error message.
        target.mSlidingTabLayout = Utils.findRequiredViewAsType(source, R.id.mSlidingTabLayout, "field 'mSlidingTabLayout'", SlidingTabLayout.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.mViewPager, "field 'mViewPager'", ViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AnalogueActivity target = this.target;
        // target is nulled below, so a second unbind fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mSlidingTabLayout = null;
        target.mViewPager = null;
    }
}
