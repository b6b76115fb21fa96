package com.cyrofen.mkshop.util;

import android.content.Context;

/**
 * Facts about the device's screen.
 */
public class DeviceUtil {

    /**
     * The screen width in pixels, in the current orientation.
     */
    public static int getScreenWidth(Context context) {
        // This swaps with the height on rotation, so a cached value goes stale.
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
