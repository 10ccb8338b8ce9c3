/*
 * setContentView finds the list and refresh views once ToolbarActivity has built the layout, and
 * makes this activity both the refresh and the load-more listener. Refresh asks for page 1, and
 * load more asks for the page after the last one shown, both through a Paging. The subclass's
 * getData fetches the page and passes its rows to setAdapterData, which fills the adapter and ends
 * the pull.
 */
package com.telbetix.hs.base;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dorrivex.baselibrary.base.IBasePresenter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.telbetix.hs.R;

import java.util.List;

/**
 * A paged list screen: the layout's mRecyclerView and mRefreshLayout (if any), pull to reload
 * page 1, load more for the next page; the screen fetches a page in getData(page, pageSize, ...)
 * and hands the rows to setAdapterData.
 */
public abstract class RefreshActivity<P extends IBasePresenter> extends ToolbarActivity<P> implements OnRefreshListener, OnLoadMoreListener {

    protected RecyclerView mRecyclerView;
    protected SmartRefreshLayout refreshLayout;
    protected BaseQuickAdapter mAdapter;
    /**
     * Holds the requested and shown page numbers; a requested page becomes current only when its
     * rows arrive, so a failed load more asks for the same page again.
     */
    private final Paging mPaging = new Paging();

    public abstract void getData(int page, int pageSize, boolean showProgress);

    @Override
    public void setContentView(int layoutResID) {
        // The toolbar wrapping runs first, so the ids are searched in the final view tree; a
        // missing refresh view leaves refreshLayout null and no listener set.
        super.setContentView(layoutResID);
        mRecyclerView = findViewById(R.id.mRecyclerView);
        refreshLayout = findViewById(R.id.mRefreshLayout);
        if (refreshLayout != null) {
            refreshLayout.setOnRefreshListener(this);
            refreshLayout.setOnLoadMoreListener(this);
        }
    }

    protected void initRecyclerView() {
        // Vertical linear layout; mRecyclerView must have been found, or this throws.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
    }

    protected void setAdapter(BaseQuickAdapter adapter) {
        // Only stores the adapter; it is not attached to mRecyclerView here.
        mAdapter = adapter;
    }

    /** Loads page 1. */
    public void getData(boolean showProgress) {
        getData(mPaging.first(), Paging.PAGE_SIZE, showProgress);
    }

    protected <T> void setAdapterData(BaseQuickAdapter<T, ?> adapter, List<? extends T> list) {
        // Page 1 replaces the rows and later pages append; load more stays enabled only if at
        // least 10 rows came back.
        mPaging.setData(refreshLayout, adapter, list);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout layout) {
        // A pull reloads page 1 without the progress indicator.
        getData(false);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout layout) {
        // e.g. once page 2 has been shown, this asks for page 3.
        getData(mPaging.next(), Paging.PAGE_SIZE, false);
    }

    protected void finishRefresh() {
        // Ends both the refresh and load-more animations, and does nothing when the layout has no
        // refresh view.
        Paging.finish(refreshLayout);
    }

    /** Every request's end (also a failed one) ends the pull. */
    @Override
    public void onRequestFinish() {
        super.onRequestFinish();
        finishRefresh();
    }
}
