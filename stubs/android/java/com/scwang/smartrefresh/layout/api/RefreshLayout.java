/*
 * Stand-in for SmartRefreshLayout's RefreshLayout interface (the library is not served here):
 * what a refresh / load-more listener may call back on the layout.
 */
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {

    RefreshLayout setEnableLoadMore(boolean enabled);

    RefreshLayout finishRefresh();

    RefreshLayout finishLoadMore();
}
