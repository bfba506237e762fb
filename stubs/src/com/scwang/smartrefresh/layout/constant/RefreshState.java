/**
 * Stand-in for SmartRefreshLayout 1.x RefreshState (not served here): the states of the pull
 * gesture and of a running refresh or load, with the isOpening flag the app reads.
 */
package com.scwang.smartrefresh.layout.constant;

public enum RefreshState {
    None(false, false, false),
    PullDownToRefresh(true, false, false),
    PullUpToLoad(false, true, false),
    ReleaseToRefresh(true, false, false),
    ReleaseToLoad(false, true, false),
    Refreshing(true, false, true),
    Loading(false, true, true),
    RefreshFinish(true, false, false),
    LoadFinish(false, true, false);

    public final boolean isHeader;
    public final boolean isFooter;
    /** True while a refresh or load is running (header or footer held open). */
    public final boolean isOpening;

    RefreshState(boolean header, boolean footer, boolean opening) {
        this.isHeader = header;
        this.isFooter = footer;
        this.isOpening = opening;
    }
}
