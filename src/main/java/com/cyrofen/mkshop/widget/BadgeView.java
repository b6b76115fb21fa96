/*
 * A plain TextView subclass with only the attribute constructor, so it can be declared in a
 * layout.
 */
package com.cyrofen.mkshop.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 角标
 */
public class BadgeView extends TextView {

    public BadgeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
