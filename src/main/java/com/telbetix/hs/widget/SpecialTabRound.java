package com.telbetix.hs.widget;

import android.content.Context;
import android.widget.LinearLayout;

/**
 * The raised middle tab (live): a SpecialTab with a larger icon.
 */
public class SpecialTabRound extends SpecialTab {

    public SpecialTabRound(Context context) {
        super(context);
        // Replaces the 24dp params that the SpecialTab constructor set; the icon becomes 40dp
        // square.
        mIcon.setLayoutParams(new LinearLayout.LayoutParams(dp(40), dp(40)));
    }
}
