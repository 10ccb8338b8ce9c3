/*
 * A row holder that hosts a nested list of filter tags. Its constructor attaches the holder's own
 * ChildAdapter to the inner RecyclerView. That adapter makes the tags a single choice that can
 * also be cleared, so at most one tag is checked after a click.
 */
package com.telbetix.hs.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;

import com.chad.library.adapter.base.BaseViewHolder;
import com.telbetix.hs.R;
import com.telbetix.hs.bean.ScreenBean;
import com.dorrivex.baselibrary.base.BaseRVAdapter;
import com.dorrivex.baselibrary.base.BaseRVHolder;

public class FilterViewHolder extends BaseViewHolder {
    
    public FilterViewHolder (View itemView) {
        super(itemView);
        // rvAdapter is declared below, but it is already built here, because Java runs field
        // initializers right after super() and before the rest of the constructor body.
        RecyclerView recyclerView = itemView.findViewById(R.id.mRecyclerView);
        recyclerView.setAdapter(rvAdapter);
    }
    
    public ChildAdapter rvAdapter = new ChildAdapter(R.layout.item_search);
    
    /**
     * A non-static inner class, so each adapter instance belongs to one FilterViewHolder.
     */
    public class ChildAdapter extends BaseRVAdapter<ScreenBean.ScreenTagBean> {
        ChildAdapter (int layoutResId) {
            super(layoutResId);
        }
        
        @Override
        public void onBindVH (BaseRVHolder holder, ScreenBean.ScreenTagBean data, int position) {
            CheckBox checkBox = holder.$(R.id.cb_filter_item);
            checkBox.setChecked(data.isChecked());
            checkBox.setText(data.getTagName());
            // The row click, not the checkbox, toggles the tag. An unchecked tag becomes checked
            // and every tag with a different id is cleared; a checked tag is simply unchecked,
            // leaving none selected. For example, with tags 1, 2 and 3 and tag 2 checked, clicking
            // 3 leaves only 3 checked, and clicking 3 again leaves none.
            holder.$(R.id.ll_click).setOnClickListener(v -> {
                if (!checkBox.isChecked()) {
                    data.setChecked(true);
                    for (int i = 0; i < getData().size(); i++) {
                        if (getData().get(i).getTagId() != data.getTagId()) {
                            getData().get(i).setChecked(false);
                        }
                    }
                } else {
                    data.setChecked(false);
                }
                // Rebinds every row so that the cleared tags are drawn unchecked too.
                notifyDataSetChanged();
            });
        }
    }
    
    
}
