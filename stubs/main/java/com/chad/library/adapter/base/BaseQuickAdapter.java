/* Stand-in for the RecyclerView adapter helper library: a RecyclerView adapter over a list that binds rows in convert() and adds header, footer, empty and load-more rows as their own view types. */
package com.chad.library.adapter.base;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseQuickAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<K> {
    public static final int HEADER_VIEW = 0x111;
    public static final int LOADING_VIEW = 0x222;
    public static final int FOOTER_VIEW = 0x333;
    public static final int EMPTY_VIEW = 0x555;

    private static final int LOAD_DEFAULT = 0, LOAD_LOADING = 1, LOAD_FAIL = 2, LOAD_END = 3;

    protected Context mContext;
    protected LayoutInflater mLayoutInflater;
    protected int mLayoutResId;
    protected List<T> mData;

    private LinearLayout mHeaderLayout;
    private LinearLayout mFooterLayout;
    private FrameLayout mEmptyLayout;
    private boolean mHeadAndEmptyEnable;

    private RequestLoadMoreListener mRequestLoadMoreListener;
    private int mLoadStatus = LOAD_DEFAULT;
    private boolean mLoadEndGone;
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    public interface RequestLoadMoreListener {
        void onLoadMoreRequested();
    }

    public BaseQuickAdapter(int layoutResId, List<T> data) {
        mData = data == null ? new ArrayList<T>() : data;
        mLayoutResId = layoutResId;
    }

    public BaseQuickAdapter(List<T> data) {
        this(0, data);
    }

    protected abstract void convert(K helper, T item);

    public List<T> getData() {
        return mData;
    }

    public T getItem(int position) {
        return position >= 0 && position < mData.size() ? mData.get(position) : null;
    }

    public void setNewData(List<T> data) {
        mData = data == null ? new ArrayList<T>() : data;
        mLoadStatus = LOAD_DEFAULT;
        notifyDataSetChanged();
    }

    public void addData(List<T> newData) {
        // Refreshes the whole list here; the library's addData notifies only the inserted range,
        // which animates the new rows.
        mData.addAll(newData);
        notifyDataSetChanged();
    }

    // ---- load more ----

    /** Turns load more on: binding the load-more row at the end of the list asks the listener for the next page. */
    public void setOnLoadMoreListener(RequestLoadMoreListener requestLoadMoreListener) {
        mRequestLoadMoreListener = requestLoadMoreListener;
        mLoadStatus = LOAD_DEFAULT;
    }

    public void loadMoreComplete() {
        setLoadStatus(LOAD_DEFAULT);
    }

    public void loadMoreFail() {
        setLoadStatus(LOAD_FAIL);
    }

    public void loadMoreEnd() {
        loadMoreEnd(false);
    }

    /** No more pages; the row says so, or is removed when gone is true. */
    public void loadMoreEnd(boolean gone) {
        mLoadEndGone = gone;
        setLoadStatus(LOAD_END);
    }

    private void setLoadStatus(int status) {
        if (mRequestLoadMoreListener == null) {
            return;
        }
        mLoadStatus = status;
        notifyDataSetChanged();
    }

    private int getLoadMoreViewCount() {
        if (mRequestLoadMoreListener == null || mData.isEmpty() || (mLoadStatus == LOAD_END && mLoadEndGone)) {
            return 0;
        }
        return 1;
    }

    // ---- header / footer / empty ----

    public void addHeaderView(View header) {
        if (mHeaderLayout == null) {
            mHeaderLayout = newWrapper(header.getContext(), LinearLayout.VERTICAL);
        }
        detach(header);
        mHeaderLayout.addView(header);
        notifyDataSetChanged();
    }

    /** Puts the view in place of the first header, or adds it as the only one. */
    public void setHeaderView(View header) {
        if (getHeaderLayoutCount() > 0) {
            mHeaderLayout.removeViewAt(0);
            detach(header);
            mHeaderLayout.addView(header, 0);
            notifyDataSetChanged();
        } else {
            addHeaderView(header);
        }
    }

    public void addFooterView(View footer) {
        addFooterView(footer, -1, LinearLayout.VERTICAL);
    }

    /** Footers stack along orientation: LinearLayout.HORIZONTAL for a sideways list. */
    public void addFooterView(View footer, int index, int orientation) {
        if (mFooterLayout == null) {
            mFooterLayout = newWrapper(footer.getContext(), orientation);
        }
        int count = mFooterLayout.getChildCount();
        detach(footer);
        mFooterLayout.addView(footer, index < 0 || index > count ? count : index);
        notifyDataSetChanged();
    }

    public void removeAllFooterView() {
        if (getFooterLayoutCount() > 0) {
            mFooterLayout.removeAllViews();
            notifyDataSetChanged();
        }
    }

    public int getHeaderLayoutCount() {
        return mHeaderLayout == null || mHeaderLayout.getChildCount() == 0 ? 0 : 1;
    }

    public int getFooterLayoutCount() {
        return mFooterLayout == null || mFooterLayout.getChildCount() == 0 ? 0 : 1;
    }

    /** Shown in place of the rows while the list has no data. */
    public void setEmptyView(View emptyView) {
        if (mEmptyLayout == null) {
            mEmptyLayout = new FrameLayout(emptyView.getContext());
            mEmptyLayout.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        mEmptyLayout.removeAllViews();
        detach(emptyView);
        mEmptyLayout.addView(emptyView);
        notifyDataSetChanged();
    }

    /** Whether the header stays above the empty view. */
    public void setHeaderAndEmpty(boolean isHeadAndEmpty) {
        mHeadAndEmptyEnable = isHeadAndEmpty;
        notifyDataSetChanged();
    }

    private boolean showsEmpty() {
        return mEmptyLayout != null && mEmptyLayout.getChildCount() > 0 && mData.isEmpty();
    }

    private static LinearLayout newWrapper(Context context, int orientation) {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(orientation);
        boolean vertical = orientation == LinearLayout.VERTICAL;
        layout.setLayoutParams(new RecyclerView.LayoutParams(vertical ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT,
                vertical ? ViewGroup.LayoutParams.WRAP_CONTENT : ViewGroup.LayoutParams.MATCH_PARENT));
        return layout;
    }

    private static void detach(View view) {
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }

    // ---- expandable items ----

    public int expand(int position, boolean animate) {
        return expand(position, animate, true);
    }

    /** Inserts the sub items of the expandable item at this adapter position just below it; returns how many were added. */
    @SuppressWarnings("unchecked")
    public int expand(int position, boolean animate, boolean shouldNotify) {
        AbstractExpandableItem<?> item = expandableAt(position);
        if (item == null || item.isExpanded()) {
            return 0;
        }
        item.setExpanded(true);
        List<T> subItems = (List<T>) item.getSubItems();
        int count = subItems == null ? 0 : subItems.size();
        if (count > 0) {
            mData.addAll(position - getHeaderLayoutCount() + 1, subItems);
        }
        if (shouldNotify) {
            if (animate) {
                notifyItemChanged(position);
                notifyItemRangeInserted(position + 1, count);
            } else {
                notifyDataSetChanged();
            }
        }
        return count;
    }

    public int collapse(int position, boolean animate) {
        return collapse(position, animate, true);
    }

    /** Takes the sub items of the expanded item at this adapter position back out of the list; returns how many were removed. */
    public int collapse(int position, boolean animate, boolean shouldNotify) {
        AbstractExpandableItem<?> item = expandableAt(position);
        if (item == null || !item.isExpanded()) {
            return 0;
        }
        item.setExpanded(false);
        int index = position - getHeaderLayoutCount();
        int count = item.getSubItems() == null ? 0 : Math.min(item.getSubItems().size(), mData.size() - index - 1);
        // Takes out the next getSubItems().size() rows with no recursion; the library first
        // collapses any expanded sub items, so their own children are removed as well.
        mData.subList(index + 1, index + 1 + count).clear();
        if (shouldNotify) {
            if (animate) {
                notifyItemChanged(position);
                notifyItemRangeRemoved(position + 1, count);
            } else {
                notifyDataSetChanged();
            }
        }
        return count;
    }

    private AbstractExpandableItem<?> expandableAt(int position) {
        T item = getItem(position - getHeaderLayoutCount());
        return item instanceof AbstractExpandableItem ? (AbstractExpandableItem<?>) item : null;
    }

    // ---- RecyclerView.Adapter ----

    @Override
    public int getItemCount() {
        if (showsEmpty()) {
            // Only headers can share the screen with the empty view here; the library's
            // setHeaderFooterEmpty can also keep footers there.
            return 1 + (mHeadAndEmptyEnable ? getHeaderLayoutCount() : 0);
        }
        return getHeaderLayoutCount() + mData.size() + getFooterLayoutCount() + getLoadMoreViewCount();
    }

    @Override
    public int getItemViewType(int position) {
        if (showsEmpty()) {
            return mHeadAndEmptyEnable && getHeaderLayoutCount() > 0 && position == 0 ? HEADER_VIEW : EMPTY_VIEW;
        }
        int headers = getHeaderLayoutCount();
        if (position < headers) {
            return HEADER_VIEW;
        }
        int index = position - headers;
        if (index < mData.size()) {
            return getDefItemViewType(index);
        }
        return index - mData.size() < getFooterLayoutCount() ? FOOTER_VIEW : LOADING_VIEW;
    }

    protected int getDefItemViewType(int position) {
        return 0;
    }

    @Override
    public K onCreateViewHolder(ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        mLayoutInflater = LayoutInflater.from(mContext);
        View view;
        switch (viewType) {
            case HEADER_VIEW:
                view = mHeaderLayout;
                break;
            case FOOTER_VIEW:
                view = mFooterLayout;
                break;
            case EMPTY_VIEW:
                view = mEmptyLayout;
                break;
            case LOADING_VIEW:
                view = newLoadMoreView();
                break;
            default:
                return onCreateDefViewHolder(parent, viewType);
        }
        detach(view);
        return createBaseViewHolder(view);
    }

    protected K onCreateDefViewHolder(ViewGroup parent, int viewType) {
        return createBaseViewHolder(parent, mLayoutResId);
    }

    protected K createBaseViewHolder(ViewGroup parent, int layoutResId) {
        return createBaseViewHolder(mLayoutInflater.inflate(layoutResId, parent, false));
    }

    @SuppressWarnings("unchecked")
    protected K createBaseViewHolder(View view) {
        // Always creates a plain BaseViewHolder, whatever K is; the library builds the adapter's
        // own holder subclass K by reflection.
        return (K) new BaseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(K holder, int position) {
        switch (holder.getItemViewType()) {
            case HEADER_VIEW:
            case FOOTER_VIEW:
            case EMPTY_VIEW:
                break;
            case LOADING_VIEW:
                bindLoadMoreView((TextView) holder.itemView);
                break;
            default:
                convert(holder, mData.get(position - getHeaderLayoutCount()));
        }
    }

    /** Keeps header, footer, empty and load-more rows a full row wide in a grid. */
    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            final GridLayoutManager grid = (GridLayoutManager) manager;
            final GridLayoutManager.SpanSizeLookup old = grid.getSpanSizeLookup();
            grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    int type = getItemViewType(position);
                    boolean special = type == HEADER_VIEW || type == FOOTER_VIEW || type == EMPTY_VIEW || type == LOADING_VIEW;
                    return special ? grid.getSpanCount() : old.getSpanSize(position);
                }
            });
        }
    }

    /**
     * The load-more row here is a bare TextView with fixed texts; the library inflates the layout
     * of a replaceable LoadMoreView, set through setLoadMoreView.
     */
    private TextView newLoadMoreView() {
        TextView view = new TextView(mContext);
        view.setGravity(Gravity.CENTER);
        int pad = (int) (16 * mContext.getResources().getDisplayMetrics().density);
        view.setPadding(pad, pad, pad, pad);
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mLoadStatus == LOAD_FAIL) {
                    setLoadStatus(LOAD_DEFAULT);
                }
            }
        });
        return view;
    }

    private void bindLoadMoreView(TextView view) {
        if (mLoadStatus == LOAD_DEFAULT) {
            mLoadStatus = LOAD_LOADING;
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (mRequestLoadMoreListener != null) {
                        mRequestLoadMoreListener.onLoadMoreRequested();
                    }
                }
            });
        }
        view.setText(mLoadStatus == LOAD_FAIL ? "加载失败，点击重试" : mLoadStatus == LOAD_END ? "没有更多数据了" : "正在加载...");
    }
}
