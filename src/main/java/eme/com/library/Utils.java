/*
 * Reads the current display width in pixels from the context's resources.
 */
package eme.com.library;

import android.content.Context;

public class Utils {
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
