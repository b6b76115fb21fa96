/*
 * Keeps one random UUID string in a private SharedPreferences file whose name and key are both
 * "uuid". getUUID creates and stores it on first use and returns the stored value afterwards.
 * After removeUUID, the next getUUID generates a fresh one.
 */
package com.cyrofen.mkshop.util;

import android.content.Context;
import android.content.SharedPreferences;

public class UUIDUtil {
    private static final String UUID="uuid";

    /**
     * 保存UUID至SharedPreferences
     * @param context Context
     * @param uuid uuid
     */
    public static void saveUUID(Context context,String uuid){
        SharedPreferences spf=context.getSharedPreferences(UUID,context.MODE_PRIVATE);
        SharedPreferences.Editor editor=spf.edit();
        editor.putString(UUID,uuid);
        // apply() updates the in-memory preferences immediately and writes to disk in the
        // background.
        editor.apply();
    }

    /**
     * 获取UUID，如果为null，则重新创建
     * @param context Context
     * @return uuid
     */
    public static String getUUID(Context context){
        SharedPreferences spf=context.getSharedPreferences(UUID,context.MODE_PRIVATE);
        String uuid=spf.getString(UUID,null);
        if (uuid==null){
            uuid= java.util.UUID.randomUUID().toString();
            saveUUID(context,uuid);
        }
        return uuid;
    }

    /**
     * 移除uuid
     * @param context Context
     */
    public static void removeUUID(Context context){
        SharedPreferences spf=context.getSharedPreferences(UUID,context.MODE_PRIVATE);
        SharedPreferences.Editor editor=spf.edit();
        editor.remove(UUID);
        editor.apply();
    }
}
