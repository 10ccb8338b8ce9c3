/*
 * Builds a bottom-tab cell in code: a vertical box holding the icon over the title fills the
 * frame, and a badge TextView sits on top of it. The checked state is stored in mChecked, and
 * every setter that changes an icon or a title colour calls setChecked(mChecked) again, so a
 * change made after the tab is checked shows at once. The badge has two modes, a count from
 * setMessageNumber and an empty dot from setHasMessage; whichever ran last decides what it shows.
 * Call initialize before the tab is shown, because until then both drawable ids are 0.
 */
package com.telbetix.hs.widget;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import me.majiajie.pagerbottomtabstrip.item.BaseTabItem;

/**
 * Bottom tab of the main screen: icon over a title, both switching with the checked state, and a
 * round message badge at the top right.
 */
public class SpecialTab extends BaseTabItem {
    protected final ImageView mIcon;
    private final TextView mTitle;
    private final TextView mMessage;
    /**
     * One drawable object is kept so that setMessageBackgroundColor can recolour the badge in
     * place, without calling setBackground again.
     */
    private final GradientDrawable mMessageBg = new GradientDrawable();
    private int mDrawable, mCheckedDrawable;
    /**
     * mTextCheckedColor also colours the badge, but only once, in the constructor; a later
     * setTextCheckedColor leaves the badge colour unchanged.
     */
    private int mTextDefaultColor = 0xFF666666, mTextCheckedColor = 0xFFE8380D;
    private boolean mChecked;

    public SpecialTab(Context context) {
        super(context);
        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setGravity(Gravity.CENTER);
        mIcon = new ImageView(context);
        box.addView(mIcon, new LinearLayout.LayoutParams(dp(24), dp(24)));
        mTitle = new TextView(context);
        mTitle.setTextSize(12);
        box.addView(mTitle);
        addView(box, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mMessage = new TextView(context);
        mMessage.setTextSize(10);
        mMessage.setGravity(Gravity.CENTER);
        mMessage.setMinWidth(dp(16));
        mMessageBg.setCornerRadius(dp(8));
        mMessageBg.setColor(mTextCheckedColor);
        mMessage.setBackground(mMessageBg);
        mMessage.setVisibility(View.GONE);
        // Horizontal centring plus a 20dp leftMargin puts the badge right of centre, past the
        // right edge of the 24dp icon, which reaches only 12dp from centre.
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, dp(16), Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        lp.leftMargin = dp(20);
        lp.topMargin = dp(2);
        addView(mMessage, lp);
    }

    /**
     * Rounds dp to the nearest pixel for positive values: at density 1.33, 24dp gives 31.92 + 0.5
     * = 32.42, which truncates to 32 px.
     */
    int dp(int dp) {
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * Stores both resource ids before setChecked runs, so the icon matches whatever state the tab
     * already has.
     */
    public void initialize(int drawable, int checkedDrawable, String title) {
        mDrawable = drawable;
        mCheckedDrawable = checkedDrawable;
        mTitle.setText(title);
        setChecked(mChecked);
    }

    public void setTextDefaultColor(int color) {
        mTextDefaultColor = color;
        setChecked(mChecked);
    }

    public void setTextCheckedColor(int color) {
        mTextCheckedColor = color;
        setChecked(mChecked);
    }

    public void setMessageBackgroundColor(int color) {
        mMessageBg.setColor(color);
    }

    public void setMessageNumberColor(int color) {
        mMessage.setTextColor(color);
    }

    @Override
    public void setChecked(boolean checked) {
        mChecked = checked;
        mIcon.setImageResource(checked ? mCheckedDrawable : mDrawable);
        mTitle.setTextColor(checked ? mTextCheckedColor : mTextDefaultColor);
    }

    /**
     * Shows the number on the badge ("99+" above 99) or hides the badge for 0 or less.
     */
    @Override
    public void setMessageNumber(int number) {
        // A count of 0 or below hides the badge, but the text is still set: 150 becomes "99+" and
        // 0 becomes "0".
        mMessage.setVisibility(number > 0 ? View.VISIBLE : View.GONE);
        mMessage.setText(number > 99 ? "99+" : String.valueOf(number));
    }

    /**
     * A dot without a number.
     */
    @Override
    public void setHasMessage(boolean hasMessage) {
        // With empty text the badge keeps its 16dp minimum width and 16dp height, and the 8dp
        // corner radius makes it a round dot.
        mMessage.setText("");
        mMessage.setVisibility(hasMessage ? View.VISIBLE : View.GONE);
    }

    @Override
    public String getTitle() {
        return mTitle.getText().toString();
    }
}
