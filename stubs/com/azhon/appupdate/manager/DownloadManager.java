/* Stand-in for AppUpdate 2.x/3.x (not served here): downloads the apk from apkUrl into the app's cache
   directory on a worker thread with HttpURLConnection, reporting start, progress, done or error to the
   configuration's OnDownloadListener on the main thread. No dialog, notification or install step. */
package com.azhon.appupdate.manager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.azhon.appupdate.config.UpdateConfiguration;
import com.azhon.appupdate.listener.OnDownloadListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class DownloadManager {

    private static final String TAG = "AppUpdate.DownloadManager";
    private static DownloadManager manager;

    private final Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private String apkUrl;
    private String apkName;
    private String apkVersionName;
    private String apkDescription;
    private int apkVersionCode;
    private String apkSize;
    private boolean showNewerToast;
    private int smallIcon;
    private UpdateConfiguration configuration = new UpdateConfiguration();

    private DownloadManager(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized DownloadManager getInstance(Context context) {
        if (manager == null) {
            manager = new DownloadManager(context);
        }
        return manager;
    }

    public DownloadManager setApkUrl(String apkUrl) {
        this.apkUrl = apkUrl;
        return this;
    }

    public DownloadManager setApkName(String apkName) {
        this.apkName = apkName;
        return this;
    }

    public DownloadManager setApkVersionName(String apkVersionName) {
        this.apkVersionName = apkVersionName;
        return this;
    }

    public DownloadManager setApkDescription(String apkDescription) {
        this.apkDescription = apkDescription;
        return this;
    }

    public DownloadManager setApkVersionCode(int apkVersionCode) {
        this.apkVersionCode = apkVersionCode;
        return this;
    }

    public DownloadManager setApkSize(String apkSize) {
        this.apkSize = apkSize;
        return this;
    }

    public DownloadManager setShowNewerToast(boolean showNewerToast) {
        this.showNewerToast = showNewerToast;
        return this;
    }

    public DownloadManager setSmallIcon(int smallIcon) {
        this.smallIcon = smallIcon;
        return this;
    }

    public DownloadManager setConfiguration(UpdateConfiguration configuration) {
        this.configuration = configuration;
        return this;
    }

    /**
     * This stub starts a download on every call, skipping the library's check of a set
     * apkVersionCode against the installed app's version before any update is offered.
     */
    public void download() {
        final String url = apkUrl;
        File dir = context.getExternalCacheDir() != null ? context.getExternalCacheDir() : context.getCacheDir();
        final File apk = new File(dir, apkName);
        final OnDownloadListener listener = configuration.getOnDownloadListener();
        final boolean log = configuration.isEnableLog();
        new Thread(() -> {
            post(listener, l -> l.start());
            HttpURLConnection connection = null;
            try {
                connection = (HttpURLConnection) new URL(url).openConnection();
                if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                    throw new IOException("HTTP " + connection.getResponseCode() + " for " + url);
                }
                final int max = connection.getContentLength();
                int progress = 0;
                int lastPercent = -1;
                try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(apk)) {
                    byte[] buffer = new byte[8192];
                    int read;
                    while ((read = in.read(buffer)) != -1) {
                        out.write(buffer, 0, read);
                        progress += read;
                        // one report per whole percent, or per chunk when the length is unknown
                        int percent = max > 0 ? (int) (progress * 100L / max) : -1;
                        if (percent != lastPercent || max <= 0) {
                            lastPercent = percent;
                            final int current = progress;
                            post(listener, l -> l.downloading(max, current));
                        }
                    }
                }
                post(listener, l -> l.done(apk));
            } catch (Exception e) {
                if (log) {
                    Log.e(TAG, "download failed: " + url, e);
                }
                post(listener, l -> l.error(e));
            } finally {
                if (connection != null) {
                    connection.disconnect();
                }
            }
        }, "AppUpdate-download").start();
    }

    private interface Call {
        void on(OnDownloadListener listener);
    }

    private void post(final OnDownloadListener listener, final Call call) {
        if (listener != null) {
            mainHandler.post(() -> call.on(listener));
        }
    }
}
