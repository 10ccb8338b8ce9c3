/*
 * Links adapter and view in both directions: setAdapter stores the adapter and gives it this view,
 * so the adapter's notifyDataChanged can call refresh. refresh throws away all rows and builds one
 * TextView per list item from the ExpressViewData that bindData returns.
 */
package com.telbetix.hs.widget.express.expressview;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Vertical shipment timeline: one row per adapter item, newest first, the first row highlighted;
 * each row shows the step, its time and any button texts.
 */
public class ExpressView extends LinearLayout {
    private ExpressViewAdapter<?> mAdapter;

    public ExpressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setAdapter(ExpressViewAdapter<?> adapter) {
        mAdapter = adapter;
        // Without this back-reference, notifyDataChanged finds mView null and does nothing.
        adapter.mView = this;
        refresh();
    }

    @SuppressWarnings("unchecked")
    void refresh() {
        // Clears the old rows so that calling refresh again does not add a second copy of every
        // row.
        removeAllViews();
        ExpressViewAdapter<Object> adapter = (ExpressViewAdapter<Object>) mAdapter;
        for (int i = 0; i < adapter.mList.size(); i++) {
            ExpressViewData data = adapter.bindData(this, i, adapter.mList.get(i));
            // Null fields become empty text: content "Signed" with a null time gives "Signed\n".
            StringBuilder text = new StringBuilder(data.content == null ? "" : data.content);
            text.append('\n').append(data.time == null ? "" : data.time);
            for (String button : new String[]{data.leftBtnText, data.rightBtnText}) {
                // Empty or null button texts are left out: left "Track" with right "" adds only "
                // [Track]".
                if (!TextUtils.isEmpty(button)) text.append("  [").append(button).append(']');
            }
            TextView row = new TextView(getContext());
            row.setText(text);
            row.setTextColor(i == 0 ? 0xFFE8380D : 0xFF666666);
            row.setPadding(0, 12, 0, 12);
            addView(row);
        }
    }
}
