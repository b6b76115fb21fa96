/* Stand-in for the Bugly crash/upgrade SDK: the strategy type named in UpgradeListener's second callback. */
package com.tencent.bugly.proguard;

public class aa {
}
