package com.telbetix.hs.base;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Page state of RefreshActivity and RefreshFragment: the page shown last and the page asked for.
 */
class Paging {

    /**
     * A page shorter than this is taken as the last one.
     */
    static final int PAGE_SIZE = 10;

    private int mPage = 1;
    private int mRequestedPage = 1;

    int first() {
        // Only the request is reset. mPage keeps the shown page until rows arrive.
        return mRequestedPage = 1;
    }

    int next() {
        // One past the page shown last, not the page requested, so a failed load-more asks for the
        // same page again.
        return mRequestedPage = mPage + 1;
    }

    /**
     * Shows the requested page's rows: page 1 replaces the list, later pages append. Load-more
     * stays on while pages come back full.
     */
    <T> void setData(SmartRefreshLayout refreshLayout, BaseQuickAdapter<T, ?> adapter, List<? extends T> list) {
        // The answer is taken to belong to the last page requested.
        mPage = mRequestedPage;
        if (mPage == 1) {
            // Copied into the adapter's own ArrayList so that later pages can append to it.
            adapter.setNewData(list == null ? null : new ArrayList<T>(list));
        } else if (list != null && !list.isEmpty()) {
            // An empty or null later page leaves the rows unchanged.
            adapter.getData().addAll(list);
            adapter.notifyDataSetChanged();
        }
        finish(refreshLayout);
        if (refreshLayout != null) {
            // A full page, for example 10 of 10, keeps load-more on even if it was the last page;
            // the next load then finds nothing. A short or null page turns load-more off.
            refreshLayout.setEnableLoadMore(list != null && list.size() >= PAGE_SIZE);
        }
    }

    static void finish(SmartRefreshLayout refreshLayout) {
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
        }
    }
}
