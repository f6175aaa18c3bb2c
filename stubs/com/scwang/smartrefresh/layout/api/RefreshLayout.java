// Stand-in for SmartRefreshLayout's api.RefreshLayout: the type the listeners receive.
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {
}
