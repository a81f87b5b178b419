// Stand-in for SmartRefreshLayout's RefreshLayout interface: the finish call the app makes.
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {
    void finishRefresh();
}
