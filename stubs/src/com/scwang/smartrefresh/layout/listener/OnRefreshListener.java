/**
 * Stand-in for SmartRefreshLayout 1.x OnRefreshListener (not served here): called when a pull
 * down is released past the header, or by autoRefresh().
 */
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnRefreshListener {
    void onRefresh(RefreshLayout refreshLayout);
}
