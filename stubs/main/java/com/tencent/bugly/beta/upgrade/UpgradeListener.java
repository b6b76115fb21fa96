/* Stand-in for the Bugly crash/upgrade SDK: told the result of an upgrade check. */
package com.tencent.bugly.beta.upgrade;

import com.tencent.bugly.beta.UpgradeInfo;
import com.tencent.bugly.proguard.aa;

public interface UpgradeListener {
    void onUpgrade(int ret, UpgradeInfo upgradeInfo, boolean isManual, boolean isSilence);

    boolean onUpgrade(aa strategy, int ret, String msg);
}
