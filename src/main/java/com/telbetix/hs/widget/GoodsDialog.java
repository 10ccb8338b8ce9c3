package com.telbetix.hs.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.TranslateAnimation;

/**
 * Bottom sheet for the spec / quantity choice: full width at the bottom of the screen, its content
 * slides up over inDuration ms when shown and down over outDuration ms when dismissed.
 */
public class GoodsDialog extends Dialog {
    /**
     * Set only through this class's setContentView override; while null, no slide is played.
     */
    private View mContentView;
    /**
     * Both start at 0, which slide treats as "no animation".
     */
    private int mInDuration, mOutDuration;
    private int mHeight = ViewGroup.LayoutParams.WRAP_CONTENT;

    public GoodsDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public GoodsDialog inDuration(int duration) {
        mInDuration = duration;
        return this;
    }

    public GoodsDialog outDuration(int duration) {
        mOutDuration = duration;
        return this;
    }

    /**
     * Height of the sheet in px, or a ViewGroup.LayoutParams constant.
     */
    public GoodsDialog heightParam(int height) {
        mHeight = height;
        return this;
    }

    @Override
    public void setContentView(View view) {
        mContentView = view;
        super.setContentView(view);
    }

    @Override
    public void show() {
        super.show();
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            // Full screen width; the height stays WRAP_CONTENT unless heightParam changed it.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, mHeight);
        }
        slide(0, 1, mInDuration);
    }

    /**
     * The window closes at once (so callers see it gone right away) while the content plays its
     * slide-out.
     */
    @Override
    public void dismiss() {
        slide(1, 0, mOutDuration);
        super.dismiss();
    }

    private void slide(float from, float to, int duration) {
        // A duration of 0 or less moves nothing, so the content simply appears or vanishes.
        if (mContentView == null || duration <= 0) return;
        // Y runs from (1 - from) to (1 - to) of the content's own height: slide(0, 1) goes 1 → 0
        // (rises into place), slide(1, 0) goes 0 → 1 (drops out).
        TranslateAnimation animation = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0,
                TranslateAnimation.RELATIVE_TO_SELF, 0, TranslateAnimation.RELATIVE_TO_SELF, 1 - from,
                TranslateAnimation.RELATIVE_TO_SELF, 1 - to);
        animation.setDuration(duration);
        mContentView.startAnimation(animation);
    }
}
