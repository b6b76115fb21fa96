/* Stand-in for the RecyclerView adapter helper library: a RecyclerView touch listener that turns taps and long presses on a BaseQuickAdapter's rows into item and child-view callbacks. */
package com.chad.library.adapter.base.listener;

import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public abstract class SimpleClickListener implements RecyclerView.OnItemTouchListener {
    private GestureDetector mGestureDetector;
    private RecyclerView mRecyclerView;

    public abstract void onItemClick(BaseQuickAdapter adapter, View view, int position);

    public abstract void onItemLongClick(BaseQuickAdapter adapter, View view, int position);

    public abstract void onItemChildClick(BaseQuickAdapter adapter, View view, int position);

    public abstract void onItemChildLongClick(BaseQuickAdapter adapter, View view, int position);

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        if (mGestureDetector == null || mRecyclerView != rv) {
            mRecyclerView = rv;
            mGestureDetector = new GestureDetector(rv.getContext(), new Gestures());
        }
        mGestureDetector.onTouchEvent(e);
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {
        mGestureDetector.onTouchEvent(e);
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }

    /**
     * Draws no pressed state; the library's listener marks the touched row or child view pressed
     * while the finger is down.
     */
    private class Gestures extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onDown(MotionEvent e) {
            return true;
        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            BaseViewHolder holder = rowUnder(e);
            if (holder == null) {
                return false;
            }
            BaseQuickAdapter adapter = (BaseQuickAdapter) mRecyclerView.getAdapter();
            int position = holder.getLayoutPosition() - adapter.getHeaderLayoutCount();
            for (int id : holder.getChildClickViewIds()) {
                View child = holder.getView(id);
                if (child != null && child.isShown() && child.isEnabled() && contains(child, e)) {
                    onItemChildClick(adapter, child, position);
                    return true;
                }
            }
            onItemClick(adapter, holder.itemView, position);
            return true;
        }

        @Override
        public void onLongPress(MotionEvent e) {
            BaseViewHolder holder = rowUnder(e);
            if (holder != null) {
                BaseQuickAdapter adapter = (BaseQuickAdapter) mRecyclerView.getAdapter();
                // Every long press is reported as an item long click, so onItemChildLongClick is
                // never called here; the library reports long presses on children registered with
                // addOnLongClickListener as child long clicks.
                onItemLongClick(adapter, holder.itemView, holder.getLayoutPosition() - adapter.getHeaderLayoutCount());
            }
        }
    }

    /** The holder of the data row under the touch; null over header, footer, empty and load-more rows. */
    private BaseViewHolder rowUnder(MotionEvent e) {
        if (!(mRecyclerView.getAdapter() instanceof BaseQuickAdapter)) {
            return null;
        }
        View child = mRecyclerView.findChildViewUnder(e.getX(), e.getY());
        if (child == null) {
            return null;
        }
        RecyclerView.ViewHolder holder = mRecyclerView.getChildViewHolder(child);
        int type = holder.getItemViewType();
        if (!(holder instanceof BaseViewHolder) || type == BaseQuickAdapter.HEADER_VIEW || type == BaseQuickAdapter.FOOTER_VIEW
                || type == BaseQuickAdapter.EMPTY_VIEW || type == BaseQuickAdapter.LOADING_VIEW) {
            return null;
        }
        return (BaseViewHolder) holder;
    }

    /** Whether the touch, given in RecyclerView coordinates, falls on the view. */
    private boolean contains(View view, MotionEvent e) {
        int[] rv = new int[2];
        int[] v = new int[2];
        mRecyclerView.getLocationOnScreen(rv);
        view.getLocationOnScreen(v);
        float x = rv[0] + e.getX() - v[0];
        float y = rv[1] + e.getY() - v[1];
        return x >= 0 && x < view.getWidth() && y >= 0 && y < view.getHeight();
    }
}
