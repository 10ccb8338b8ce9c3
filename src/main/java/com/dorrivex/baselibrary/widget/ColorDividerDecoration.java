/*
 * Space under each row is reserved in getItemOffsets, and the divider is painted in onDraw. Both
 * ask isLast, so the final adapter row gets neither the space nor a line. The paint colour and
 * height are fixed at construction.
 */
package com.dorrivex.baselibrary.widget;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * A horizontal divider of a colour and height (default 1px) below every row but the last.
 */
public class ColorDividerDecoration extends RecyclerView.ItemDecoration {

    private final Paint mPaint = new Paint();
    /**
     * Divider thickness in pixels, used both as the bottom offset and as the drawn rectangle's
     * height.
     */
    private final int mHeight;

    public ColorDividerDecoration(int color) {
        this(color, 1);
    }

    public ColorDividerDecoration(int color, int height) {
        mPaint.setColor(color);
        mHeight = height;
    }

    private boolean isLast(View view, RecyclerView parent) {
        RecyclerView.Adapter adapter = parent.getAdapter();
        // With no adapter every row counts as last, so nothing is reserved or drawn; with 5 items,
        // position 4 is the last.
        return adapter == null || parent.getChildAdapterPosition(view) >= adapter.getItemCount() - 1;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Only the bottom edge gets space; the other three sides stay 0.
        outRect.set(0, 0, 0, isLast(view, parent) ? 0 : mHeight);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // Only the attached children are visited, so dividers are drawn for visible rows alone.
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (!isLast(child, parent)) {
                int top = child.getBottom() + ((RecyclerView.LayoutParams) child.getLayoutParams()).bottomMargin;
                // The rectangle spans the parent's width between its left and right padding, and
                // it is drawn under the children.
                c.drawRect(parent.getPaddingLeft(), top, parent.getWidth() - parent.getPaddingRight(), top + mHeight, mPaint);
            }
        }
    }
}
