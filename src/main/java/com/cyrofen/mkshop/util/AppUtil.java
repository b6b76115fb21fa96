package com.cyrofen.mkshop.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * App-wide settings kept in the private preferences file "app_util": the launcher logo type the
 * server asks for, and the version of the area list last saved to city.json.
 */
public class AppUtil {
    /**
     * Stored values are read back by this file name and the keys below; renaming any of them loses
     * the saved values.
     */
    private static final String APP = "app_util";
    private static final String LOGO_TYPE = "logo_type";
    private static final String ADD_VERSION = "add_version";

    /**
     * 保存应用图标类型
     */
    public static void saveAppLogo(Context context, int logoType) {
        SharedPreferences.Editor editor = context.getSharedPreferences(APP, Context.MODE_PRIVATE).edit();
        editor.putInt(LOGO_TYPE, logoType);
        // apply writes to disk in the background, but a read right after already sees the new
        // value.
        editor.apply();
    }

    /**
     * 获取应用图标类型; 0 until the server has sent one, which leaves the launcher icon as it is.
     */
    public static int getLogoType(Context context) {
        return context.getSharedPreferences(APP, Context.MODE_PRIVATE).getInt(LOGO_TYPE, 0);
    }

    /**
     * 保存地址库版本
     */
    public static void saveAddVersion(Context context, int version) {
        SharedPreferences.Editor editor = context.getSharedPreferences(APP, Context.MODE_PRIVATE).edit();
        editor.putInt(ADD_VERSION, version);
        editor.apply();
    }

    /**
     * 获取地址库版本; 0 when no area list has been saved yet, so the server sends the whole list.
     */
    public static int getAddVersion(Context context) {
        return context.getSharedPreferences(APP, Context.MODE_PRIVATE).getInt(ADD_VERSION, 0);
    }
}
