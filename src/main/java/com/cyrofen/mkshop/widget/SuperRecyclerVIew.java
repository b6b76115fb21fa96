/*
 * A RecyclerView that decides for itself when to take touches from its children. It records where
 * the tracked pointer went down. On a move it intercepts only after that pointer passes the touch
 * slop along an axis the layout manager can scroll, and the superclass agrees. Children cannot
 * block this, because disallow requests are ignored.
 */
package com.cyrofen.mkshop.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v4.view.MotionEventCompat;
import android.support.v4.view.ViewConfigurationCompat;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

/**
 * 仅在滑动距离超过阈值时拦截触摸事件
 */

public class SuperRecyclerVIew extends RecyclerView {

    private static final int INVALID_POINTER = -1;
    private int mScrollPointerId = INVALID_POINTER;
    private int mTouchSlop;
    private int mInitialTouchX;
    private int mInitialTouchY;

    public SuperRecyclerVIew(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        ViewConfiguration vc = ViewConfiguration.get(getContext());
        mTouchSlop = vc.getScaledTouchSlop();

    }

    public SuperRecyclerVIew(Context context) {
        this(context, null);
    }


    public SuperRecyclerVIew(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Holds the first decoration passed to addDivider, so repeated calls cannot stack dividers.
     */
    RecyclerView.ItemDecoration mDivider;

    // 忽略子View禁止拦截的请求
    @Override
    public void requestDisallowInterceptTouchEvent(boolean disallowIntercept) {

    }

    @Override
    public void setScrollingTouchSlop(int slopConstant) {
        super.setScrollingTouchSlop(slopConstant);
        final ViewConfiguration vc = ViewConfiguration.get(getContext());
        // Keeps mTouchSlop in step with the slop the superclass uses for each known constant; an
        // unknown constant leaves it unchanged.
        switch (slopConstant) {
            case TOUCH_SLOP_DEFAULT:
                mTouchSlop = vc.getScaledTouchSlop();
                break;
            case TOUCH_SLOP_PAGING:
                mTouchSlop = ViewConfigurationCompat.getScaledPagingTouchSlop(vc);
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        final int action = MotionEventCompat.getActionMasked(e);
        final int actionIndex = MotionEventCompat.getActionIndex(e);

        switch (action) {
            case MotionEvent.ACTION_DOWN: {
                mScrollPointerId = MotionEventCompat.getPointerId(e, 0);
                // Adding 0.5 before the cast rounds non-negative coordinates to the nearest pixel.
                mInitialTouchX = (int) (e.getX() + 0.5f);
                mInitialTouchY = (int) (e.getY() + 0.5f);
                return super.onInterceptTouchEvent(e);
            }

            case MotionEventCompat.ACTION_POINTER_DOWN: {
                // The new finger becomes the tracked pointer, and its position becomes the origin
                // for the slop check.
                mScrollPointerId = MotionEventCompat.getPointerId(e, actionIndex);
                mInitialTouchX = (int) (MotionEventCompat.getX(e, actionIndex) + 0.5f);
                mInitialTouchY = (int) (MotionEventCompat.getY(e, actionIndex) + 0.5f);
                return super.onInterceptTouchEvent(e);
            }

            case MotionEvent.ACTION_MOVE: {
                final int index = MotionEventCompat.findPointerIndex(e, mScrollPointerId);
                // The tracked pointer is missing from this event, so nothing is intercepted.
                if (index < 0) {
                    return false;
                }

                final int x = (int) (MotionEventCompat.getX(e, index) + 0.5f);
                final int y = (int) (MotionEventCompat.getY(e, index) + 0.5f);
                if (getScrollState() != SCROLL_STATE_DRAGGING) {
                    final int dx = x - mInitialTouchX;
                    final int dy = y - mInitialTouchY;
                    boolean canScrollH = getLayoutManager().canScrollHorizontally();
                    boolean canScrollV = getLayoutManager().canScrollVertically();
                    boolean startScroll = false;
                    // Take slop 8 and a vertical-only list. dx 2, dy 10 passes the vertical test,
                    // since 10 > 8 and 10 >= 2. dx 20, dy 5 fails both tests, because the
                    // horizontal one needs canScrollH. When both axes scroll, passing the slop on
                    // either one is enough.
                    if (canScrollH && Math.abs(dx) > mTouchSlop && (Math.abs(dx) >= Math.abs(dy) || canScrollV)) {
                        startScroll = true;
                    }
                    if (canScrollV && Math.abs(dy) > mTouchSlop && (Math.abs(dy) >= Math.abs(dx) || canScrollH)) {
                        startScroll = true;
                    }
                    // Even past the slop, interception still needs the superclass to agree.
                    return startScroll && super.onInterceptTouchEvent(e);
                }
                // Once dragging, the superclass alone decides.
                return super.onInterceptTouchEvent(e);
            }
        }

        return super.onInterceptTouchEvent(e);
    }

    public void addDivider(RecyclerView.ItemDecoration divider) {
        // Later calls are ignored, even with a different decoration.
        if (mDivider == null) {
            mDivider = divider;
            addItemDecoration(divider);
        }
    }
}
