/* Stand-in for the Bugly crash/upgrade SDK: describes an offered upgrade (see Beta.offerUpgrade). */
package com.tencent.bugly.beta;

public class UpgradeInfo {
    public String title;
    public String newFeature;
    public String versionName;
    /** 1 recommended, 2 forced, 3 manual. */
    public int upgradeType;
    public long fileSize;
    public String apkUrl;
}
