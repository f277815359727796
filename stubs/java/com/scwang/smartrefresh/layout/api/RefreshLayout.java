/* Stand-in for SmartRefreshLayout 1.x (see SmartRefreshLayout): its RefreshLayout is 2.x's. */
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout extends com.scwang.smart.refresh.layout.api.RefreshLayout {
}
