/**
 * Stand-in for AppUpdate's OnDownloadListener (not served here): download callbacks, called on the
 * main thread by DownloadManager.
 */
package com.azhon.appupdate.listener;

import java.io.File;

public interface OnDownloadListener {
    void start();

    /** @param max total bytes, or -1 when the server sends no length; @param progress bytes so far */
    void downloading(int max, int progress);

    void done(File apk);

    void cancel();

    void error(Exception e);
}
