/* Stand-in for the Bugly crash/upgrade SDK: holds the app context given to Bugly.init. */
package com.tencent.bugly.crashreport.inner;

import android.content.Context;

public class InnerApi {
    public static Context context;
}
