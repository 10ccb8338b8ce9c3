/*
 * The same paging as RefreshActivity, wired when the fragment's view is created instead of in
 * setContentView. Views and listeners are set up before the base fragment's onViewCreated runs.
 * Page numbers live in a Paging, so refresh restarts at page 1 and load more asks for the page
 * after the last shown. The subclass fetches in getData and passes the rows to setAdapterData.
 */
package com.telbetix.hs.base;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dorrivex.baselibrary.base.BaseLazyFragment;
import com.dorrivex.baselibrary.base.IBasePresenter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.telbetix.hs.R;

import java.util.List;

/**
 * The paged list of RefreshActivity as a lazily loading fragment.
 */
public abstract class RefreshFragment<P extends IBasePresenter> extends BaseLazyFragment<P> implements OnRefreshListener, OnLoadMoreListener {

    protected RecyclerView mRecyclerView;
    protected SmartRefreshLayout refreshLayout;
    protected BaseQuickAdapter mAdapter;
    /**
     * Page state: the requested page becomes the shown one only once its rows are set, so after a
     * failed load more the next load more asks for the same page.
     */
    private final Paging mPaging = new Paging();

    public abstract void getData(int page, int pageSize, boolean showProgress);

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        mRecyclerView = view.findViewById(R.id.mRecyclerView);
        refreshLayout = view.findViewById(R.id.mRefreshLayout);
        if (refreshLayout != null) {
            refreshLayout.setOnRefreshListener(this);
            refreshLayout.setOnLoadMoreListener(this);
        }
        // The base class's onViewCreated runs last, so mRecyclerView and refreshLayout are already
        // set by the time it runs.
        super.onViewCreated(view, savedInstanceState);
    }

    protected void initRecyclerView() {
        // Uses the base fragment's mContext; mRecyclerView must exist in the fragment's layout.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
    }

    protected void setAdapter(BaseQuickAdapter adapter) {
        // Only keeps the reference; attaching it to the list is not done here.
        mAdapter = adapter;
    }

    /** Loads page 1. */
    public void getData(boolean showProgress) {
        getData(mPaging.first(), Paging.PAGE_SIZE, showProgress);
    }

    protected <T> void setAdapterData(BaseQuickAdapter<T, ?> adapter, List<? extends T> list) {
        // Page 1 replaces the rows, later pages append, and fewer than 10 rows turn load more off.
        mPaging.setData(refreshLayout, adapter, list);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout layout) {
        // A pull restarts at page 1 with no progress indicator.
        getData(false);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout layout) {
        // e.g. with page 3 shown this requests page 4, 10 rows each.
        getData(mPaging.next(), Paging.PAGE_SIZE, false);
    }

    /** Ends the pull (refresh or load more). */
    protected void onFinishRefresh() {
        // Ends both kinds of pull; has no effect when refreshLayout is null.
        Paging.finish(refreshLayout);
    }

    @Override
    public void onRequestFinish() {
        super.onRequestFinish();
        // The base fragment's handling runs first, then the pull animation is stopped.
        onFinishRefresh();
    }
}
