/* Stand-in for the Bugly crash/upgrade SDK: nothing is reported here; init only keeps the app context. */
package com.tencent.bugly;

import android.content.Context;

import com.tencent.bugly.crashreport.inner.InnerApi;

public class Bugly {
    public static void init(Context context, String appId, boolean isDebug) {
        InnerApi.context = context.getApplicationContext();
    }
}
