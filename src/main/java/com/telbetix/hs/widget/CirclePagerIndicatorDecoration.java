/*
 * Reserves 16dp under each item. After the items are drawn, it paints a centred row of dots near
 * the bottom, and the filled dot follows the layout manager's first visible position.
 */
package com.telbetix.hs.widget;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Page dots under a horizontal, paged RecyclerView: one dot per item, the first visible one
 * filled white, the others grey.
 */
public class CirclePagerIndicatorDecoration extends RecyclerView.ItemDecoration {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // The 16dp under each item leaves room for the dots, which are drawn 8dp above the bottom
        // edge.
        outRect.bottom = dp(parent, 16);
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int count = parent.getAdapter() == null ? 0 : parent.getAdapter().getItemCount();
        // No dots when the list is empty or has only one item.
        if (count < 2) return;
        int active = 0;
        if (parent.getLayoutManager() instanceof LinearLayoutManager) {
            // Without a LinearLayoutManager the first dot stays filled; a result of NO_POSITION
            // (-1) leaves no dot filled.
            active = ((LinearLayoutManager) parent.getLayoutManager()).findFirstVisibleItemPosition();
        }
        float radius = dp(parent, 3), gap = dp(parent, 12);
        // Centres the row. At width 1080, density 3 and three items the gap is 36px, so the dots
        // sit at 504, 540 and 576.
        float x = (parent.getWidth() - gap * (count - 1)) / 2f;
        float y = parent.getHeight() - dp(parent, 8);
        for (int i = 0; i < count; i++) {
            // Alpha 0x66 makes the inactive dots translucent white.
            mPaint.setColor(i == active ? 0xFFFFFFFF : 0x66FFFFFF);
            c.drawCircle(x + i * gap, y, radius, mPaint);
        }
    }

    private static int dp(View view, int dp) {
        return (int) (dp * view.getResources().getDisplayMetrics().density + 0.5f);
    }
}
