/*
 * Shows the paged list of past lives in a RecyclerView and opens LivePastDetailActivity for the
 * tapped row. The adapter is created in initEventAndData, and lazyLoad starts the first load.
 * getData requests each page from the live service and hands the result to setAdapterData.
 */
package com.telbetix.hs.ui.live.past;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.telbetix.hs.R;
import com.telbetix.hs.base.RefreshFragment;
import com.telbetix.hs.bean.PastListBean;
import com.telbetix.hs.network.NetworkTransformer;
import com.telbetix.hs.network.RetrofitClient;
import com.telbetix.hs.network.RxCallback;

import java.util.List;

public class LivePastFragment extends RefreshFragment {

    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    private LivePastAdapter rvAdapter;

    /**
     * The arguments are an empty Bundle, and nothing is read from them.
     */
    public static LivePastFragment newInstance() {
        Bundle args = new Bundle();
        LivePastFragment fragment = new LivePastFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.common_recyclerview;
    }

    @Override
    protected void initEventAndData() {
        rvAdapter = new LivePastAdapter(R.layout.item_live_past);
        mRecyclerView.setAdapter(rvAdapter);

        rvAdapter.setOnItemClickListener((adapter, view, position) -> {
            // The clicked item is taken from the adapter's data at the clicked position and passed
            // on as the intent extra.
            LivePastDetailActivity.start(mContext, (PastListBean) adapter.getData().get(position));
        });
    }

    @Override
    protected void lazyLoad() {
        getData(true);
    }

    @Override
    public void getData(int page, int pageSize, boolean isShowDialog) {
        // Page and page size travel as strings, so page 2 of size 10 is sent as "2" and "10".
        // isShowDialog is forwarded to the transformer.
        RetrofitClient.getLiveService().pastList(String.valueOf(page), String.valueOf(pageSize))
                .compose(new NetworkTransformer<>(this, isShowDialog))
                .subscribe(new RxCallback<List<PastListBean>>() {

                    @Override
                    public void onSuccess(@Nullable List<PastListBean> data) {
                        setAdapterData(rvAdapter, data);
                    }

                });
    }
}
