/*
 * Adds no behaviour to LinearLayout. The shorter constructors chain to the three-argument one with
 * a null attribute set and a zero default style.
 */
package com.cyrofen.mkshop.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * 筛选按钮条
 */

public class ScreenBarView extends LinearLayout{

    public ScreenBarView(Context context) {
        this(context,null);
    }

    public ScreenBarView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public ScreenBarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
