/**
 * Stand-in for AppUpdate's UpdateConfiguration (not served here): holds the download listener
 * that DownloadManager reports to.
 */
package com.azhon.appupdate.config;

import com.azhon.appupdate.listener.OnDownloadListener;

public class UpdateConfiguration {

    private volatile OnDownloadListener onDownloadListener;

    public UpdateConfiguration setOnDownloadListener(OnDownloadListener listener) {
        this.onDownloadListener = listener;
        return this;
    }

    /** Read by DownloadManager at each callback, so a listener set after download() still gets them. */
    public OnDownloadListener getOnDownloadListener() {
        return onDownloadListener;
    }
}
