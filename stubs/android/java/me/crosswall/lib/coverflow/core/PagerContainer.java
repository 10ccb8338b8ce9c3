// Stand-in for crosswall Android-Coverflow's PagerContainer (not served here): a frame around a
// narrower, centred ViewPager whose neighbouring pages stay visible at the sides.
package me.crosswall.lib.coverflow.core;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

public class PagerContainer extends FrameLayout {

    private ViewPager pager;

    public PagerContainer(Context context) {
        this(context, null);
    }

    public PagerContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClipChildren(false);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        getViewPager();
    }

    /** The ViewPager given in the layout, or one made here (60% of the width, centred). */
    public ViewPager getViewPager() {
        if (pager == null) {
            for (int i = 0; i < getChildCount() && pager == null; i++) {
                if (getChildAt(i) instanceof ViewPager) {
                    pager = (ViewPager) getChildAt(i);
                }
            }
            if (pager == null) {
                pager = new ViewPager(getContext());
                pager.setId(View.generateViewId());
                addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
            }
            pager.setClipChildren(false);
        }
        return pager;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        LayoutParams lp = (LayoutParams) getViewPager().getLayoutParams();
        if (lp.width == LayoutParams.MATCH_PARENT && w > 0) {
            lp.width = w * 3 / 5;
            lp.gravity = Gravity.CENTER;
            post(() -> pager.setLayoutParams(lp));
        }
    }

    /** Swipes on the visible side pages move the pager too. */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        ev.offsetLocation(-getViewPager().getLeft(), -pager.getTop());
        return pager.dispatchTouchEvent(ev);
    }
}
