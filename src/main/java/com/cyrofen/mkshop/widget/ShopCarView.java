/*
 * An ImageView that remembers a point and moves itself to it.
 */
package com.cyrofen.mkshop.widget;

import android.content.Context;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.widget.ImageView;

public class ShopCarView extends ImageView{

    private PointF mPointF;

    public ShopCarView(Context context) {
        super(context);
    }

    public ShopCarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ShopCarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    /**
     * Stores the given object itself and sets the view's visual x and y from it. Changing the
     * point later does not move the view until this is called again, and a null point throws.
     */
    public void setMPointF(PointF mPointF) {
        this.mPointF = mPointF;
        setX(mPointF.x);
        setY(mPointF.y);
    }

    public PointF getmPointF() {
        return mPointF;
    }
}
