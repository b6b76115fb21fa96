/* Stand-in for the Bugly crash/upgrade SDK: no upgrade server here; an upgrade exists only when a test offers one with offerUpgrade. */
package com.tencent.bugly.beta;

import android.app.Activity;

import com.tencent.bugly.beta.download.DownloadTask;
import com.tencent.bugly.beta.upgrade.UpgradeListener;
import com.tencent.bugly.crashreport.inner.InnerApi;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class Beta {
    public static final List<Class<? extends Activity>> canShowUpgradeActs = new ArrayList<>();
    public static boolean autoCheckUpgrade = true;
    public static long initDelay;
    public static int largeIconId;
    public static int smallIconId;
    public static UpgradeListener upgradeListener;

    private static UpgradeInfo upgradeInfo;
    private static DownloadTask downloadTask;

    /** No patches are delivered here, so there is nothing to install. */
    public static void installTinker(Object applicationLike) {
    }

    /** The offered upgrade, or null when there is none. */
    public static UpgradeInfo getUpgradeInfo() {
        return upgradeInfo;
    }

    public static void checkUpgrade() {
        checkUpgrade(true, false);
    }

    /** Answers the listener with the offered upgrade (null when none). */
    public static void checkUpgrade(boolean isManual, boolean isSilence) {
        if (upgradeListener != null) {
            // Answers at once, on the caller's thread, with ret 0; Bugly first asks its upgrade
            // server.
            upgradeListener.onUpgrade(0, upgradeInfo, isManual, isSilence);
        }
    }

    /** Downloads the offered upgrade's apkUrl into the app's cache dir. */
    public static DownloadTask startDownload() {
        cancelDownload();
        downloadTask = new DownloadTask(upgradeInfo.apkUrl, new File(InnerApi.context.getCacheDir(), "upgrade.apk"));
        downloadTask.start();
        return downloadTask;
    }

    public static void cancelDownload() {
        if (downloadTask != null) {
            downloadTask.cancel();
            downloadTask = null;
        }
    }

    /** Test hook: offers an upgrade (null withdraws it) and tells the listener as a check would. */
    public static void offerUpgrade(UpgradeInfo info) {
        upgradeInfo = info;
        if (info != null) {
            checkUpgrade(false, false);
        }
    }
}
