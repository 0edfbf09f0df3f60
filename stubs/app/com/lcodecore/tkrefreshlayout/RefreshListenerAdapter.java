// Stand-in for the TwinklingRefreshLayout library (com.lcodecore.tkrefreshlayout), which no
// registry serves: the listener a screen extends to hear refresh and load-more requests.
package com.lcodecore.tkrefreshlayout;

public abstract class RefreshListenerAdapter {
    public void onRefresh(TwinklingRefreshLayout refreshLayout) {
    }

    public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
    }
}
