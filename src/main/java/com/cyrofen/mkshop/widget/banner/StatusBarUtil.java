/*
 * Static helpers for the status bar: set its color, make it transparent with content drawn under
 * it, and read its height in pixels. The color and transparency calls do nothing on a null
 * activity or below API 21.
 */
package com.cyrofen.mkshop.widget.banner;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.WindowManager;

import com.cyrofen.mkshop.R;

/**
 * 状态栏：颜色、透明（沉浸式）与高度
 */
public class StatusBarUtil {

    /**
     * 状态栏设为 app 的主色
     */
    public static void setStatusColor(Activity activity) {
        setStatusColor(activity, activity.getResources().getColor(R.color.mk_orange));
    }

    public static void setStatusColor(Activity activity, int color) {
        if (activity != null && Build.VERSION.SDK_INT >= 21) {
            // The window must draw the system bar backgrounds for setStatusBarColor to take
            // effect.
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            activity.getWindow().setStatusBarColor(color);
        }
    }

    /**
     * 透明状态栏，内容延伸到状态栏下面
     */
    public static void setImgTransparent(Activity activity) {
        if (activity != null && Build.VERSION.SDK_INT >= 21) {
            activity.getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            activity.getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
    }

    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // Reads the platform's own status_bar_height dimension and returns 0 when that resource is
        // not found.
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }
}
