/* Stand-in for the MobSDK base of the share SDK: no share service here, so init is a no-op. */
package com.mob;

import android.content.Context;

public class MobSDK {
    public static void init(Context context) {
    }
}
