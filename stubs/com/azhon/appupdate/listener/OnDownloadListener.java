/* Stand-in for AppUpdate 2.x/3.x (not served here): progress of the apk download, reported on the main thread. */
package com.azhon.appupdate.listener;

import java.io.File;

public interface OnDownloadListener {
    void start();

    void downloading(int max, int progress);

    void done(File apk);

    void cancel();

    void error(Exception e);
}
