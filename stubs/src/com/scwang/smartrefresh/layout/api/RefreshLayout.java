/* Stand-in for SmartRefreshLayout's com.scwang.smartrefresh.layout.api.RefreshLayout: the refresh/load-more controls the app's listeners and screens use. */
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {
    RefreshLayout setNoMoreData(boolean noMoreData);

    RefreshLayout finishRefresh();

    RefreshLayout finishLoadMore();

    boolean autoRefresh();

    boolean autoLoadMore();
}
