/*
 * Snaps a horizontally scrolling linear list so that an item's start lines up with the list's
 * start padding. findSnapView picks the first visible item if at least half of it shows, otherwise
 * the next one. calculateDistanceToFinalSnap turns that item's offset into a scroll distance, and
 * both methods share one cached horizontal OrientationHelper. For other layout managers,
 * findSnapView defers to LinearSnapHelper, but the distance only ever has an x component.
 */
package com.cyrofen.mkshop.order.mjs;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSnapHelper;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 横向列表停下时让第一个露出一半以上的条目靠左对齐（LinearSnapHelper 是居中）。
 */
public class StartSnapHelper extends LinearSnapHelper {
    /**
     * Cached for the last layout manager seen; helper() rebuilds it whenever a different manager
     * is passed.
     */
    private OrientationHelper mHelper;

    @Override
    public int[] calculateDistanceToFinalSnap(@NonNull RecyclerView.LayoutManager layoutManager, @NonNull View targetView) {
        // Index 0 is the x distance and index 1 the y distance; y is never set, so it stays 0.
        int[] out = new int[2];
        if (layoutManager.canScrollHorizontally()) {
            // Example: with 16px start padding and the target's decorated start at -60, the result
            // is -76. That scrolls the list back until the item starts right after the padding.
            out[0] = helper(layoutManager).getDecoratedStart(targetView) - helper(layoutManager).getStartAfterPadding();
        }
        return out;
    }

    @Override
    public View findSnapView(RecyclerView.LayoutManager layoutManager) {
        if (!(layoutManager instanceof LinearLayoutManager) || !layoutManager.canScrollHorizontally()) {
            return super.findSnapView(layoutManager);
        }
        LinearLayoutManager manager = (LinearLayoutManager) layoutManager;
        int first = manager.findFirstVisibleItemPosition();
        // 已到末尾时不再对齐，否则最后一项露不全
        if (first == RecyclerView.NO_POSITION || manager.findLastCompletelyVisibleItemPosition() == manager.getItemCount() - 1) {
            // An empty list also gives NO_POSITION. Returning null tells SnapHelper there is
            // nothing to snap to, so the list stays where it stopped.
            return null;
        }
        View child = manager.findViewByPosition(first);
        OrientationHelper helper = helper(layoutManager);
        // Compares the item's decorated end, measured from the parent's left edge, with half the
        // item's width. A 200px item ending at 120 is kept; one ending at 80 gives way to the next
        // item.
        if (helper.getDecoratedEnd(child) >= helper.getDecoratedMeasurement(child) / 2) {
            return child;
        }
        // This is null if the next item is not laid out, and then no snap happens.
        return manager.findViewByPosition(first + 1);
    }

    private OrientationHelper helper(RecyclerView.LayoutManager layoutManager) {
        // The identity check lets one helper serve different RecyclerViews in turn, building a new
        // OrientationHelper on each switch.
        if (mHelper == null || mHelper.getLayoutManager() != layoutManager) {
            mHelper = OrientationHelper.createHorizontalHelper(layoutManager);
        }
        return mHelper;
    }
}
