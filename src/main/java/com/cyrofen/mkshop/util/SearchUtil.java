package com.cyrofen.mkshop.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Keeps the suggested search keyword the server last sent, so every search box can show it.
 */
public class SearchUtil {
    private static final String SEARCH = "search";
    private static final String KEYWORD = "keyword";

    public static void saveKeyword(Context context, String keyword) {
        SharedPreferences.Editor editor = context.getSharedPreferences(SEARCH, Context.MODE_PRIVATE).edit();
        editor.putString(KEYWORD, keyword);
        // apply saves in the background, and later reads see the keyword at once.
        editor.apply();
    }

    /**
     * The saved keyword, or "" before any was saved.
     */
    public static String getKeyword(Context context) {
        // The "" default lets callers test with StringUtil.isEmpty rather than checking for null.
        return context.getSharedPreferences(SEARCH, Context.MODE_PRIVATE).getString(KEYWORD, "");
    }
}
