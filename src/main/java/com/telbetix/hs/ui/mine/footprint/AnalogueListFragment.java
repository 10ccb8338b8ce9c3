/*
 * Fragment that fills a two-column grid with FakerData strings. Each cell inflates
 * R.layout.item_analogue, and initEventAndData sets up the list once on the base class's
 * RecyclerView.
 */
package com.telbetix.hs.ui.mine.footprint;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;

import com.telbetix.hs.R;
import com.telbetix.hs.app.FakerData;
import com.telbetix.hs.base.RefreshFragment;
import com.telbetix.hs.ui.mine.collection.CollectionCategoryFragment;
import com.dorrivex.baselibrary.base.BaseRVAdapter;
import com.dorrivex.baselibrary.base.BaseRVHolder;

public class AnalogueListFragment extends RefreshFragment {
    public static CollectionCategoryFragment newInstance() {
        Bundle args = new Bundle();
        CollectionCategoryFragment fragment = new CollectionCategoryFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initEventAndData() {
        initRecyclerView();
        // Two cells per row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 2);
        mRecyclerView.setLayoutManager(gridLayoutManager);
        // The binder writes nothing, so every cell shows its layout as inflated, whatever string
        // it holds.
        BaseRVAdapter<String> rvAdapter = new BaseRVAdapter<String>(R.layout.item_analogue) {
            @Override
            public void onBindVH(BaseRVHolder holder, String data, int position) {

            }
        };
        // The data is set before the adapter is attached, so the first layout already has every
        // row.
        rvAdapter.setNewData(FakerData.getData());
        mRecyclerView.setAdapter(rvAdapter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_collection;
    }

    @Override
    protected void lazyLoad() {

    }

    @Override
    public void getData(int page, int pageSize, boolean showProgressBar) {

    }
}
