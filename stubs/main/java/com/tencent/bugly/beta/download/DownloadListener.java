/* Stand-in for the Bugly crash/upgrade SDK: follows an upgrade download, on the main thread. */
package com.tencent.bugly.beta.download;

public interface DownloadListener {
    void onReceive(DownloadTask task);

    void onCompleted(DownloadTask task);

    void onFailed(DownloadTask task, int code, String extMsg);
}
