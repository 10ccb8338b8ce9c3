package com.telbetix.hs.widget;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

import me.majiajie.pagerbottomtabstrip.item.BaseTabItem;

/**
 * One 60dp row of the category tab's vertical tab column: the category name, highlighted on a
 * white background when checked, grey otherwise. Category tabs carry no message badge.
 */
public class SortTabItem extends BaseTabItem {
    private final TextView mTitle;

    public SortTabItem(Context context, String title) {
        super(context);
        mTitle = new TextView(context);
        mTitle.setGravity(Gravity.CENTER);
        mTitle.setTextSize(14);
        mTitle.setText(title);
        // 60dp in px rounded to nearest: density 2.0 gives 120, density 1.5 gives 90.5 → 90.
        addView(mTitle, new LayoutParams(LayoutParams.MATCH_PARENT,
                (int) (60 * getResources().getDisplayMetrics().density + 0.5f)));
        // Colours are set from the start, before the strip checks any tab.
        setChecked(false);
    }

    @Override
    public void setChecked(boolean checked) {
        mTitle.setTextColor(checked ? 0xFFE8380D : 0xFF333333);
        mTitle.setBackgroundColor(checked ? 0xFFFFFFFF : 0xFFF5F5F5);
    }

    /**
     * Badge calls are accepted and ignored.
     */
    @Override
    public void setMessageNumber(int number) {
    }

    @Override
    public void setHasMessage(boolean hasMessage) {
    }

    @Override
    public String getTitle() {
        return mTitle.getText().toString();
    }
}
