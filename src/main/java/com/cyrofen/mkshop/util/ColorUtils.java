package com.cyrofen.mkshop.util;

import android.graphics.Color;

/**
 * Splits a color into its red, green and blue parts, for fading between two colors.
 */
public class ColorUtils {

    /**
     * "#333333" gives {51, 51, 51}; any form Color.parseColor accepts may be passed.
     */
    public static int[] parseColor(String colorStr) {
        // Text that is not a color throws IllegalArgumentException. Any alpha in the color is
        // dropped.
        int color = Color.parseColor(colorStr);
        return new int[]{Color.red(color), Color.green(color), Color.blue(color)};
    }
}
