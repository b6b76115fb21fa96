/* Stand-in for the ConvenientBanner library: a ViewPager of holder-built pages with page dots, turning on a Handler timer. */
package com.bigkoo.convenientbanner;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows one page per data item and maps each pager position to an item by taking the position
 * modulo the item count. When looping with more than one item, the adapter repeats the items 300
 * times and starts in the middle: with 3 items the pager has 900 positions and starts at 450,
 * which is item 0. A main-thread timer moves one page per period and jumps back to the start item
 * after the last position. The timer stops on detach and resumes on attach while turning is on.
 * The dots follow the current item only when at least two indicator drawables are given.
 */
public class ConvenientBanner extends FrameLayout {
    /** Pages repeat this many times when looping; the pager starts in the middle. */
    private static final int LOOP_COPIES = 300;

    public enum PageIndicatorAlign {
        CENTER_HORIZONTAL
    }

    private final BannerPager mPager;
    private final LinearLayout mDots;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private CBViewHolderCreator<?> mCreator;
    private List<?> mDatas = new ArrayList<>();
    private int[] mIndicatorIds;
    private boolean mCanLoop = true;
    private boolean mTurning;
    private long mTurningTime;
    private ViewPager.OnPageChangeListener mPageChangeListener;

    private final Runnable mTurn = new Runnable() {
        @Override
        public void run() {
            if (!mTurning) {
                return;
            }
            int count = mAdapter.getCount();
            if (count > 1) {
                int next = mPager.getCurrentItem() + 1;
                if (next >= count) {
                    mPager.setCurrentItem(startItem(), false);
                } else {
                    mPager.setCurrentItem(next, true);
                }
            }
            mHandler.postDelayed(this, mTurningTime);
        }
    };

    private final PagerAdapter mAdapter = new PagerAdapter() {
        @Override
        public int getCount() {
            return isLooping() ? mDatas.size() * LOOP_COPIES : mDatas.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @SuppressWarnings("unchecked")
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            int real = realPosition(position);
            Holder holder = mCreator.createHolder();
            View view = holder.createView(getContext());
            holder.UpdateUI(getContext(), real, mDatas.get(real));
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }
    };

    public ConvenientBanner(Context context) {
        this(context, null);
    }

    public ConvenientBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPager = new BannerPager(context);
        mPager.setAdapter(mAdapter);
        addView(mPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mDots = new LinearLayout(context);
        mDots.setOrientation(LinearLayout.HORIZONTAL);
        int margin = (int) (10 * context.getResources().getDisplayMetrics().density);
        LayoutParams dotsParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        dotsParams.bottomMargin = margin;
        addView(mDots, dotsParams);
        mPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if (mPageChangeListener != null && !mDatas.isEmpty()) {
                    mPageChangeListener.onPageScrolled(realPosition(position), positionOffset, positionOffsetPixels);
                }
            }

            @Override
            public void onPageSelected(int position) {
                if (mDatas.isEmpty()) {
                    return;
                }
                updateDots();
                if (mPageChangeListener != null) {
                    mPageChangeListener.onPageSelected(realPosition(position));
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (mPageChangeListener != null) {
                    mPageChangeListener.onPageScrollStateChanged(state);
                }
            }
        });
    }

    public ConvenientBanner setPages(CBViewHolderCreator<?> holderCreator, List<?> datas) {
        mCreator = holderCreator;
        mDatas = datas == null ? new ArrayList<>() : datas;
        reset();
        return this;
    }

    public ConvenientBanner setCanLoop(boolean canLoop) {
        mCanLoop = canLoop;
        reset();
        return this;
    }

    public void setManualPageable(boolean manualPageable) {
        mPager.mManualPageable = manualPageable;
    }

    public ConvenientBanner setPageIndicator(int[] pageIndicatorIds) {
        mIndicatorIds = pageIndicatorIds;
        buildDots();
        return this;
    }

    /**
     * The align argument is ignored and the dots always sit at the bottom centre, unlike the
     * library, which also offers left and right alignment.
     */
    public ConvenientBanner setPageIndicatorAlign(PageIndicatorAlign align) {
        LayoutParams params = (LayoutParams) mDots.getLayoutParams();
        params.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        mDots.setLayoutParams(params);
        return this;
    }

    public ConvenientBanner setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        mPageChangeListener = listener;
        return this;
    }

    public int getCurrentItem() {
        return mDatas.isEmpty() ? 0 : realPosition(mPager.getCurrentItem());
    }

    public boolean isTurning() {
        return mTurning;
    }

    public ConvenientBanner startTurning(long autoTurningTime) {
        mHandler.removeCallbacks(mTurn);
        mTurning = true;
        mTurningTime = autoTurningTime;
        mHandler.postDelayed(mTurn, autoTurningTime);
        return this;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mTurning) {
            mHandler.removeCallbacks(mTurn);
            mHandler.postDelayed(mTurn, mTurningTime);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        mHandler.removeCallbacks(mTurn);
        super.onDetachedFromWindow();
    }

    private boolean isLooping() {
        return mCanLoop && mDatas.size() > 1;
    }

    private int realPosition(int position) {
        return position % mDatas.size();
    }

    private int startItem() {
        return isLooping() ? mDatas.size() * (LOOP_COPIES / 2) : 0;
    }

    private void reset() {
        mAdapter.notifyDataSetChanged();
        mPager.setCurrentItem(startItem(), false);
        buildDots();
    }

    private void buildDots() {
        mDots.removeAllViews();
        if (mIndicatorIds == null || mIndicatorIds.length < 2) {
            return;
        }
        int gap = (int) (4 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < mDatas.size(); i++) {
            ImageView dot = new ImageView(getContext());
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.leftMargin = gap;
            lp.rightMargin = gap;
            mDots.addView(dot, lp);
        }
        updateDots();
    }

    private void updateDots() {
        if (mIndicatorIds == null || mIndicatorIds.length < 2) {
            return;
        }
        int current = getCurrentItem();
        for (int i = 0; i < mDots.getChildCount(); i++) {
            ((ImageView) mDots.getChildAt(i)).setImageResource(i == current ? mIndicatorIds[1] : mIndicatorIds[0]);
        }
    }

    /** A ViewPager that ignores touches when manual paging is off. */
    private static class BannerPager extends ViewPager {
        boolean mManualPageable = true;

        BannerPager(Context context) {
            super(context);
        }

        @Override
        public boolean onInterceptTouchEvent(MotionEvent ev) {
            return mManualPageable && super.onInterceptTouchEvent(ev);
        }

        @Override
        public boolean onTouchEvent(MotionEvent ev) {
            return mManualPageable && super.onTouchEvent(ev);
        }
    }
}
