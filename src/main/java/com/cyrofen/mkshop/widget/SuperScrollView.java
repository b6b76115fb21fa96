/*
 * A ScrollView that intercepts touches only when its superclass would and the tracked pointer has
 * moved at least as far vertically as horizontally. The cases have no break, so a down event runs
 * every block in turn. It records the start point, records it again for actionIndex, measures a
 * zero offset, and reaches the default return.
 */
package com.cyrofen.mkshop.widget;

import android.content.Context;
import android.support.v4.view.MotionEventCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.ScrollView;

/**
 * 仅在纵向滑动时拦截触摸事件
 */

public class SuperScrollView extends ScrollView{

    private static final int INVALID_POINTER = -1;
    private int mScrollPointerId = INVALID_POINTER;
    private int mInitialTouchX;
    private int mInitialTouchY;
    private int mTouchSlop;
    public SuperScrollView(Context context) {
        super(context);
    }

    public SuperScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SuperScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mTouchSlop= ViewConfiguration.get(context).getScaledTouchSlop();
    }


    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        final int action = MotionEventCompat.getActionMasked(e);
        final int actionIndex = MotionEventCompat.getActionIndex(e);
        boolean startScroll=true;
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                mScrollPointerId = MotionEventCompat.getPointerId(e, 0);
                mInitialTouchX = (int) (e.getX() + 0.5f);
                mInitialTouchY = (int) (e.getY() + 0.5f);

            case MotionEventCompat.ACTION_POINTER_DOWN:
                // For ACTION_DOWN, actionIndex is 0, so this repeats the values just stored.
                mScrollPointerId = MotionEventCompat.getPointerId(e, actionIndex);
                mInitialTouchX = (int) (MotionEventCompat.getX(e, actionIndex) + 0.5f);
                mInitialTouchY = (int) (MotionEventCompat.getY(e, actionIndex) + 0.5f);

            case MotionEvent.ACTION_MOVE:
                final int index = MotionEventCompat.findPointerIndex(e, mScrollPointerId);
                if (index < 0) {
                    return false;
                }

                final int x = (int) (MotionEventCompat.getX(e, index) + 0.5f);
                final int y = (int) (MotionEventCompat.getY(e, index) + 0.5f);
                final int dx = x - mInitialTouchX;
                final int dy = y - mInitialTouchY;
                // Ties count as vertical: dx 10, dy 10 allows interception, while dx 30, dy 10
                // blocks it.
                if (Math.abs(dy)>=Math.abs(dx)){
                    startScroll = true;
                }else{
                    startScroll = false;
                }

            default:
                // The superclass call is evaluated first, so ScrollView's own tracking sees each
                // event that gets here, even when startScroll is false.
                return super.onInterceptTouchEvent(e) && startScroll;


        }
    }
}
