package com.cyrofen.mkshop.util;

import android.content.Context;

/**
 * Converts sizes given in dp to pixels for the current screen.
 */
public class DensityUtil {

    /**
     * dp to px, rounded, e.g. 10dp on a density 3.0 screen gives 30px.
     */
    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // The + 0.5f rounds positive values, e.g. 2.625 becomes 3 instead of the truncated 2.
        return (int) (dpValue * scale + 0.5f);
    }
}
