/* Stand-in for the Bugly crash/upgrade SDK: downloads the offered upgrade's apkUrl to a file on a worker thread. */
package com.tencent.bugly.beta.download;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public class DownloadTask {
    private final String url;
    private final File file;
    private final List<DownloadListener> listeners = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private volatile long savedLength;
    private volatile boolean cancelled;

    public DownloadTask(String url, File file) {
        this.url = url;
        this.file = file;
    }

    public void addListener(DownloadListener listener) {
        listeners.add(listener);
    }

    public long getSavedLength() {
        return savedLength;
    }

    public void cancel() {
        cancelled = true;
    }

    public void start() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                    if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                        post(2, connection.getResponseCode(), connection.getResponseMessage());
                        return;
                    }
                    try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                        byte[] buffer = new byte[8192];
                        int n;
                        while (!cancelled && (n = in.read(buffer)) != -1) {
                            out.write(buffer, 0, n);
                            savedLength += n;
                            post(0, 0, null);
                        }
                    }
                    post(1, 0, null);
                } catch (IOException e) {
                    post(2, -1, e.getMessage());
                }
            }
        }).start();
    }

    /** what: 0 received, 1 completed, 2 failed; delivered on the main thread unless cancelled. */
    private void post(final int what, final int code, final String msg) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (cancelled) {
                    return;
                }
                for (DownloadListener listener : new ArrayList<>(listeners)) {
                    if (what == 0) {
                        listener.onReceive(DownloadTask.this);
                    } else if (what == 1) {
                        listener.onCompleted(DownloadTask.this);
                    } else {
                        listener.onFailed(DownloadTask.this, code, msg);
                    }
                }
            }
        });
    }
}
