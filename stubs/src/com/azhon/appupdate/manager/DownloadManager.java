/**
 * Stand-in for AppUpdate's DownloadManager 2.x/3.x (not served here). download() fetches the apk
 * URL with HttpURLConnection on a background thread into the app's (external) cache dir and
 * reports start/downloading/done/error on the main thread through the configuration's
 * OnDownloadListener. It does not show a notification or start the installer.
 */
package com.azhon.appupdate.manager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.azhon.appupdate.config.UpdateConfiguration;
import com.azhon.appupdate.listener.OnDownloadListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Offers no cancel method, so OnDownloadListener.cancel() is never called here, whereas the
 * library's DownloadManager can cancel a running download and reports that through this callback.
 */
public class DownloadManager {

    private static DownloadManager sInstance;

    private final Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final UpdateConfiguration configuration = new UpdateConfiguration();
    private String apkName = "update.apk";
    private String apkUrl;
    private int smallIcon;
    private volatile boolean downloading;

    private DownloadManager(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static synchronized DownloadManager getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new DownloadManager(context);
        }
        return sInstance;
    }

    public DownloadManager setApkName(String apkName) {
        this.apkName = apkName;
        return this;
    }

    public DownloadManager setApkUrl(String apkUrl) {
        this.apkUrl = apkUrl;
        return this;
    }

    /** Kept for the notification the original shows; this stand-in shows none. */
    public DownloadManager setSmallIcon(int smallIcon) {
        this.smallIcon = smallIcon;
        return this;
    }

    public UpdateConfiguration getConfiguration() {
        return configuration;
    }

    /** Starts the download unless one is already running. */
    public synchronized void download() {
        if (downloading) {
            return;
        }
        final String url = apkUrl;
        final String name = apkName == null || apkName.isEmpty() ? "update.apk" : apkName;
        if (url == null || url.isEmpty()) {
            postError(new IllegalArgumentException("apkUrl is empty"));
            return;
        }
        downloading = true;
        // The download runs on a plain daemon thread owned by this object, where the library
        // starts its own Service to download. Nothing here keeps the process alive, and nothing
        // resumes or reports a download that the process loses.
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    fetch(url, name);
                } finally {
                    downloading = false;
                }
            }
        }, "apk-download");
        thread.setDaemon(true);
        thread.start();
    }

    private void fetch(String url, String name) {
        post(new Callback() {
            @Override
            public void call(OnDownloadListener l) {
                l.start();
            }
        });
        File dir = context.getExternalCacheDir();
        if (dir == null) {
            dir = context.getCacheDir();
        }
        final File apk = new File(dir, name);
        HttpURLConnection conn = null;
        try {
            conn = open(url);
            long length = conn.getContentLengthLong();
            final int max = length > 0 && length <= Integer.MAX_VALUE ? (int) length : -1;
            InputStream in = conn.getInputStream();
            OutputStream out = new FileOutputStream(apk);
            try {
                byte[] buf = new byte[8192];
                int read;
                int total = 0;
                long lastReport = 0;
                while ((read = in.read(buf)) != -1) {
                    out.write(buf, 0, read);
                    total += read;
                    long now = System.currentTimeMillis();
                    if (now - lastReport >= 100) {
                        lastReport = now;
                        reportProgress(max, total);
                    }
                }
                reportProgress(max, total);
            } finally {
                out.close();
                in.close();
            }
            post(new Callback() {
                @Override
                public void call(OnDownloadListener l) {
                    l.done(apk);
                }
            });
        } catch (Exception e) {
            apk.delete();
            postError(e);
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    /** Opens the URL, following up to five redirects, also between http and https. */
    private static HttpURLConnection open(String url) throws IOException {
        String current = url;
        for (int i = 0; i < 6; i++) {
            HttpURLConnection conn = (HttpURLConnection) new URL(current).openConnection();
            conn.setConnectTimeout(15000);
            conn.setReadTimeout(30000);
            conn.setInstanceFollowRedirects(false);
            int code = conn.getResponseCode();
            if (code >= 300 && code < 400) {
                String location = conn.getHeaderField("Location");
                conn.disconnect();
                if (location == null) {
                    throw new IOException("redirect without Location from " + current);
                }
                current = new URL(new URL(current), location).toString();
                continue;
            }
            if (code != HttpURLConnection.HTTP_OK) {
                conn.disconnect();
                throw new IOException("HTTP " + code + " for " + current);
            }
            return conn;
        }
        throw new IOException("too many redirects for " + url);
    }

    private void reportProgress(final int max, final int progress) {
        post(new Callback() {
            @Override
            public void call(OnDownloadListener l) {
                l.downloading(max, progress);
            }
        });
    }

    private void postError(final Exception e) {
        post(new Callback() {
            @Override
            public void call(OnDownloadListener l) {
                l.error(e);
            }
        });
    }

    private interface Callback {
        void call(OnDownloadListener l);
    }

    private void post(final Callback callback) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                OnDownloadListener l = configuration.getOnDownloadListener();
                if (l != null) {
                    callback.call(l);
                }
            }
        });
    }
}
