/*
 * Shows the live list in a refreshable RecyclerView. initEventAndData creates the adapter with
 * bubble drawables and opens LiveActivity when a row is tapped. lazyLoad starts the first fetch
 * through the base class. getData requests one page and hands the result to setAdapterData. The
 * adapter therefore has to exist before any data arrives.
 */
package com.telbetix.hs.ui.live.today;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.telbetix.hs.R;
import com.telbetix.hs.app.FakerData;
import com.telbetix.hs.base.RefreshFragment;
import com.telbetix.hs.bean.LiveListBean;
import com.telbetix.hs.network.NetworkTransformer;
import com.telbetix.hs.network.RetrofitClient;
import com.telbetix.hs.network.RxCallback;
import com.telbetix.hs.ui.mine.chao.LiveActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

public class LiveTodayFragment extends RefreshFragment {


    @BindView(R.id.mRefreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;

    private LiveTodayAdapter rvAdapter;

    /**
     * Attaches an empty argument bundle; the fragment takes no parameters.
     */
    public static LiveTodayFragment newInstance() {
        Bundle args = new Bundle();
        LiveTodayFragment fragment = new LiveTodayFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected void initEventAndData() {
        // Drawables are loaded once here and shared by every row's bubble view.
        rvAdapter = new LiveTodayAdapter(R.layout.item_live_today, FakerData.getLiveDrawable(mContext));
        mRecyclerView.setAdapter(rvAdapter);
        rvAdapter.setOnItemClickListener((adapter, view, position) -> {
            LiveListBean item = rvAdapter.getItem(position);
            // A position with no item launches nothing.
            if (item != null) {
                // Concatenating with "" turns the numeric id into the String that
                // LiveActivity.start takes.
                LiveActivity.start(getContext(), item.getLive_id() + "");
            }
        });
    }


    @Override
    protected void lazyLoad() {
        // The first load starts here rather than in initEventAndData; true is passed on to the
        // base class's getData.
        getData(true);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.common_recyclerview;
    }

    @Override
    public void getData(int mPage, int mPageSize, boolean showProgressBar) {
        // Page and size are sent as strings. NetworkTransformer gets this fragment and the
        // progress flag. A successful list, which may be null, is passed with the adapter to
        // setAdapterData.
        RetrofitClient.getLiveService().liveList(String.valueOf(mPage), String.valueOf(mPageSize))
                .compose(new NetworkTransformer<>(this, showProgressBar ))
                .subscribe(new RxCallback<List<LiveListBean>>() {
                    @Override
                    public void onSuccess(@Nullable List<LiveListBean> data) {
                        setAdapterData(rvAdapter, data);
                    }
                });

    }
}
