package com.cyrofen.mkshop.util;

import android.content.Context;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import java.util.Set;

/**
 * Ties push messages to the signed-in user.
 */
public class JpushUtil {

    /**
     * Sets the push alias to "user" + userid, the same alias the splash screen sets on auto login.
     */
    public static void setUser(Context context, String userid) {
        // The result is only logged. A nonzero code means the alias was not set, and nothing tries
        // again.
        JPushInterface.setAlias(context, "user" + userid, new TagAliasCallback() {
            @Override
            public void gotResult(int code, String alias, Set<String> tags) {
                Log.e("tag", "alias " + alias + " result " + code);
            }
        });
    }
}
