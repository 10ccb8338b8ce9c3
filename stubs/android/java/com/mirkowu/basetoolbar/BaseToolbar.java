/*
 * Stand-in for mirkowu's BaseToolbar (the library is not served here): a title bar with a back
 * button on the left, a centred title and buttons on the right, over a status-bar spacer and above
 * a bottom divider. Its inner views carry the ids mRootView, mStatusBar, mLayoutLeft,
 * mLayoutCenter, mLayoutRight, mTitleTextView and mBottomDivider of the app's R (declared in
 * stubs/android/res). Built in code through the chainable Builder, or from a layout.
 */
package com.mirkowu.basetoolbar;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.support.annotation.ColorInt;
import android.support.annotation.DrawableRes;
import android.support.annotation.StringRes;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mirkowu.statusbarutil.StatusBarUtil;

public class BaseToolbar extends FrameLayout {

    private final LinearLayout mRootView;
    private final View mStatusBar;
    private final LinearLayout mLayoutLeft;
    private final FrameLayout mLayoutCenter;
    private final LinearLayout mLayoutRight;
    private final TextView mTitleTextView;
    private final View mBottomDivider;

    public BaseToolbar(Context context) {
        this(context, null);
    }

    public BaseToolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        mRootView = withId(new LinearLayout(context), "mRootView");
        mRootView.setOrientation(LinearLayout.VERTICAL);
        mRootView.setBackgroundColor(Color.WHITE);
        mStatusBar = withId(new View(context), "mStatusBar");
        mStatusBar.setVisibility(GONE);
        mRootView.addView(mStatusBar, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, StatusBarUtil.getStatusBarHeight()));

        FrameLayout bar = new FrameLayout(context);
        mLayoutLeft = withId(new LinearLayout(context), "mLayoutLeft");
        mLayoutLeft.setGravity(Gravity.CENTER_VERTICAL);
        bar.addView(mLayoutLeft, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, Gravity.START));
        mLayoutCenter = withId(new FrameLayout(context), "mLayoutCenter");
        mTitleTextView = withId(new TextView(context), "mTitleTextView");
        mTitleTextView.setTextColor(Color.parseColor("#333333"));
        mTitleTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        mTitleTextView.setSingleLine();
        mLayoutCenter.addView(mTitleTextView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        bar.addView(mLayoutCenter, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        mLayoutRight = withId(new LinearLayout(context), "mLayoutRight");
        mLayoutRight.setGravity(Gravity.CENTER_VERTICAL);
        bar.addView(mLayoutRight, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, Gravity.END));
        mRootView.addView(bar, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, dp(48)));

        mBottomDivider = withId(new View(context), "mBottomDivider");
        mBottomDivider.setVisibility(GONE);
        mRootView.addView(mBottomDivider, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 1));
        addView(mRootView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    private <V extends View> V withId(V view, String name) {
        view.setId(getResources().getIdentifier(name, "id", getContext().getPackageName()));
        return view;
    }

    private int dp(float value) {
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    public void setTitle(CharSequence title) {
        mTitleTextView.setText(title);
    }

    /** The view added by addRightImage / addRightText at index, counted from the left. */
    public View getRightView(int index) {
        return mLayoutRight.getChildAt(index);
    }

    private void addButton(ViewGroup parent, View button, OnClickListener listener) {
        button.setPadding(dp(12), 0, dp(12), 0);
        button.setOnClickListener(listener);
        parent.addView(button, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    private ImageView image(@DrawableRes int resId) {
        ImageView image = new ImageView(getContext());
        image.setImageResource(resId);
        image.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        return image;
    }

    /** Collects the toolbar's settings; build() makes the view. */
    public static class Builder {
        private final BaseToolbar toolbar;

        public Builder(Context context) {
            toolbar = new BaseToolbar(context);
        }

        public Builder setTitle(CharSequence title) {
            toolbar.setTitle(title);
            return this;
        }

        public Builder setTitle(@StringRes int resId) {
            return setTitle(toolbar.getContext().getString(resId));
        }

        /** A back button on the left that closes the activity showing the toolbar. */
        public Builder setBackButton(@DrawableRes int resId) {
            toolbar.mLayoutLeft.removeAllViews();
            Context context = toolbar.getContext();
            toolbar.addButton(toolbar.mLayoutLeft, toolbar.image(resId), v -> {
                if (context instanceof Activity) {
                    ((Activity) context).onBackPressed();
                }
            });
            return this;
        }

        public Builder addRightImage(@DrawableRes int resId, OnClickListener listener) {
            toolbar.addButton(toolbar.mLayoutRight, toolbar.image(resId), listener);
            return this;
        }

        public Builder addRightText(CharSequence text, OnClickListener listener) {
            TextView textView = new TextView(toolbar.getContext());
            textView.setText(text);
            textView.setGravity(Gravity.CENTER);
            textView.setTextColor(Color.parseColor("#333333"));
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            toolbar.addButton(toolbar.mLayoutRight, textView, listener);
            return this;
        }

        public Builder setBottomDivider(@ColorInt int color, int height) {
            toolbar.mBottomDivider.setBackgroundColor(color);
            toolbar.mBottomDivider.getLayoutParams().height = height;
            toolbar.mBottomDivider.setVisibility(VISIBLE);
            return this;
        }

        public Builder setBackgroundColor(@ColorInt int color) {
            toolbar.mRootView.setBackgroundColor(color);
            return this;
        }

        /** Colours the window's status bar and the spacer view. */
        public Builder setStatusBarColor(@ColorInt int color) {
            toolbar.mStatusBar.setBackgroundColor(color);
            if (toolbar.getContext() instanceof Activity) {
                StatusBarUtil.setStatusBarColor((Activity) toolbar.getContext(), color);
            }
            return this;
        }

        public BaseToolbar build() {
            return toolbar;
        }
    }
}
