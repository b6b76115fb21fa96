package com.cyrofen.mkshop.widget;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

/**
 * Shows short messages as system toasts, either at the default place near the bottom or in the
 * middle of the screen. duration is Toast.LENGTH_SHORT (0) or Toast.LENGTH_LONG (1).
 */
public class CustomToast {

    public static void showToast(Context context, String msg, int duration) {
        Toast.makeText(context, msg, duration).show();
    }

    /**
     * resId names a string resource; an id that does not resolve throws
     * Resources.NotFoundException.
     */
    public static void showToast(Context context, int resId, int duration) {
        Toast.makeText(context, resId, duration).show();
    }

    public static void showToastCenter(Context context, String msg, int duration) {
        Toast toast = Toast.makeText(context, msg, duration);
        // Gravity.CENTER with zero offsets moves the toast from its usual place near the bottom to
        // the middle of the screen.
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    public static void showToastCenter(Context context, int resId, int duration) {
        Toast toast = Toast.makeText(context, resId, duration);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }
}
