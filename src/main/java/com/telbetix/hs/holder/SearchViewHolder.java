/*
 * A row holder that lists search tags in a nested RecyclerView. The constructor attaches
 * rvAdapter, which writes only each tag's name onto the item view.
 */
package com.telbetix.hs.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;
import com.telbetix.hs.R;
import com.telbetix.hs.bean.SearchBean;
import com.dorrivex.baselibrary.base.BaseRVAdapter;
import com.dorrivex.baselibrary.base.BaseRVHolder;

public class SearchViewHolder extends BaseViewHolder {
    
    
    public SearchViewHolder (View itemView) {
        super(itemView);
        RecyclerView recyclerView = itemView.findViewById(R.id.mRecyclerView);
        // rvAdapter is initialized before this line runs, since field initializers run right after
        // super().
        recyclerView.setAdapter(rvAdapter);
    }
    
    public final BaseRVAdapter<SearchBean.SearchTagBean> rvAdapter = new BaseRVAdapter<SearchBean.SearchTagBean>(R.layout.item_search) {
        @Override
        public void onBindVH (BaseRVHolder holder, SearchBean.SearchTagBean data, int position) {
            // Uses the same item layout as the filter tags and sets the name as the text of the
            // cb_filter_item view. No checked state is bound here.
            holder.setText(R.id.cb_filter_item, data.getSearchName());
            
            
        }
    };
}
