/*
 * Slides a view into place from below by playing one view-relative translate animation once.
 */
package com.cyrofen.mkshop.util;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

/**
 * 视图动画
 */
public class AnimationUtils {

    /**
     * 从底部滑入
     */
    public static void slideToUp(View view) {
        // Y runs from 1.0 to 0.0 of the view's own height, so a 200px panel starts 200px lower.
        Animation slide = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF, 0.0f);
        slide.setDuration(300);
        view.startAnimation(slide);
    }
}
