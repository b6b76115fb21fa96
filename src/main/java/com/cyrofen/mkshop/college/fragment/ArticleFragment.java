/*
 * Shows a paged, pull-to-refresh list of articles, with an auto-turning banner as the list header.
 * On first view creation it fetches banner images, builds the recycler, attaches the banner header
 * and empty view, and requests page 0. Later pages come from the adapter's load-more callback.
 * Every list request goes through updateNet, which reads the shared pageCurrent to decide whether
 * to replace or append data, and opreateLoadMore advances pageCurrent only after a full page
 * arrives. When banner data arrives, it builds the pages plus a row of dots and a title that
 * follow the selected page.
 */
package com.cyrofen.mkshop.college.fragment;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cyrofen.mkshop.R;
import com.cyrofen.mkshop.base.BaseFragment;
import com.cyrofen.mkshop.college.adapter.ArticleBannerViewPager;
import com.cyrofen.mkshop.college.adapter.ArticleListAdapter;
import com.cyrofen.mkshop.college.model.ArticleCollegeModel;
import com.cyrofen.mkshop.college.model.ArticleCollegeViewPagerModel;
import com.cyrofen.mkshop.college.model.ArticleListInfo;
import com.cyrofen.mkshop.net.OnRequestCallback;
import com.cyrofen.mkshop.net.college.CollegeClient;
import com.cyrofen.mkshop.util.DensityUtil;
import com.cyrofen.mkshop.widget.EmptyLayout;
import com.cyrofen.mkshop.widget.banner.StatusBarUtil;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;

import rx.Subscription;

public class ArticleFragment extends BaseFragment implements View.OnClickListener {
    private RecyclerView mRecyclerView;
    private PtrFrameLayout mPtrRefresh;
    private ArticleListAdapter mArticleListAdapter;
    private EmptyLayout mEmptyLayout;
    /**
     * Zero-based page index sent with the next list request; refresh resets it to 0 and
     * opreateLoadMore raises it by one after each full page.
     */
    private int pageCurrent;
    /**
     * A response with fewer items than this ends paging, so it is also the page size asked of the
     * server.
     */
    private int pageSize = 10;
    private ConvenientBanner mPager;
    private ConvenientBanner mHomePage;
    /**
     * Header view holding the banner, the dot row and the title; setViewPagerPointsView looks
     * those children up here, so initViewPager must have run first.
     */
    private View mViewPagerView;
    /**
     * Cached root view; once it is set, later calls to onNewCreateView return it without building
     * or loading anything again.
     */
    public View mRoot;

    private ArrayList<ArticleCollegeModel.AdvertList> mAdvertList = new ArrayList<>();

    @Override
    public void onResume() {
        // Starts analytics tracking for this page on each resume; onPause ends the same named
        // page.
        MobclickAgent.onPageStart("文章列表页");
        MobclickAgent.onResume(getContext());
        StatusBarUtil.setStatusColor(getActivity());
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("文章列表页");
        MobclickAgent.onPause(getContext());
    }

    @Override
    protected View onNewCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (mRoot == null) {

            View inflate = inflater.inflate(R.layout.fragment_college_article, container, false);

            mPtrRefresh = (PtrFrameLayout) inflate.findViewById(R.id.ptr_refresh);
            mRecyclerView = (RecyclerView) inflate.findViewById(R.id.rv_content);
            mEmptyLayout = (EmptyLayout) inflate.findViewById(R.id.error_layout);
            mEmptyLayout.setOnLayoutClickListener(this);
            // Order matters: initRecycler creates the adapter that initViewPager adds the header
            // to and that loadMore attaches its listener to, so neither call may move above it.
            setViewPagerImages();
            initRecycler();
            initViewPager();
            // Issues the first request, for page 0, before the load-more listener is attached.
            refresh();
            loadMore();

            mRoot = inflate;
        }
        return mRoot;
    }

    private void initRecycler() {

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // A pull-down starts refresh only when checkContentCanBePulledDown reports that the list
        // cannot scroll further up.
        mPtrRefresh.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                refresh();
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }
        });
        mArticleListAdapter = new ArticleListAdapter(new ArrayList<ArticleListInfo>(), getContext());
        mRecyclerView.setAdapter(mArticleListAdapter);

    }

    private void refresh() {
        // Resetting to 0 makes the next response replace the list instead of appending to it.
        pageCurrent = 0;
        updateNet();
    }

    private void loadMore() {
        mArticleListAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Requests whatever page pageCurrent holds, which the previous full page already
                // advanced.
                updateNet();
            }
        });
    }

    private void opreateLoadMore(ArrayList<ArticleListInfo> data) {
        // Example with pageSize 10: page 0 returns 10 items, so pageCurrent becomes 1 and more can
        // load; page 1 returns 4, so loading ends and pageCurrent stays 1. An empty page also ends
        // loading.
        if (data.size() < pageSize) {
            mArticleListAdapter.loadMoreEnd();
        } else {
            pageCurrent++;
            mArticleListAdapter.loadMoreComplete();
        }
    }

    public void setViewPagerImages() {
        CollegeClient.getPagerImages(new OnRequestCallback<ArrayList<ArticleCollegeViewPagerModel>>() {
            @Override
            protected void onResponse(ArrayList<ArticleCollegeViewPagerModel> data) {
                // Logs the whole banner list, serialized with Gson, before the pages are built.
                Log.e("学院的轮播图", new Gson().toJson(data));
                addViewPagerData(data);
            }

            @Override
            protected void onFailed(String code, String message) {
                Log.e("学院的轮播图", "失败" + message);
            }

            @Override
            protected void onException(String message) {
                Log.e("学院的轮播图", "异常" + message);
            }

            @Override
            protected void onFinish() {
                Log.e("学院的轮播图", "完成");
            }
        });
    }

    private void updateNet() {
        // The returned subscription is passed to addCancelRequest from the base fragment.
        Subscription resultOrderList = CollegeClient.getArticlesBymoduleid("", "", pageSize, pageCurrent, new OnRequestCallback<ArticleCollegeModel>() {
            @Override
            protected void onResponse(ArticleCollegeModel data) {
                // pageCurrent still equals the page just requested here, because only
                // opreateLoadMore changes it, and that runs afterwards.
                if (pageCurrent == 0) {
                    mRecyclerView.scrollToPosition(0);
                    mArticleListAdapter.setNewData(data.articleList);
                } else {
                    mArticleListAdapter.addData(data.articleList);
                }
                mArticleListAdapter.notifyDataSetChanged();
                opreateLoadMore(data.articleList);
            }

            @Override
            protected void onFailed(String code, String message) {
                Log.e("失败", message);
                // Marks the load-more footer as failed; the items already shown stay in the list.
                mArticleListAdapter.loadMoreFail();
                mPtrRefresh.refreshComplete();
            }

            @Override
            protected void onException(String message) {
                Log.e("异常", message);
                mArticleListAdapter.loadMoreFail();
                // Only an exception sets the network-error layout; a plain failure does not touch
                // it.
                mEmptyLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
                mPtrRefresh.refreshComplete();
            }

            @Override
            protected void onFinish() {
                // When the callback finishes, ends the pull animation and sets the error layout to
                // hidden.
                mPtrRefresh.refreshComplete();
                mEmptyLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
            }
        });
        addCancelRequest(resultOrderList);
    }

    private void addViewPagerData(ArrayList<ArticleCollegeViewPagerModel> data) {
        // Each banner page gets a new ArticleBannerViewPager holder, one page per item in data.
        mPager.setPages(new CBViewHolderCreator<ArticleBannerViewPager>() {
            @Override
            public ArticleBannerViewPager createHolder() {
                return new ArticleBannerViewPager();
            }
        }, data);
        setViewPagerPointsView(data);
    }

    @Override
    public void doSomething(boolean isCan) {

    }

    /**
     * 文章学院页面头部布局
     */
    public void initViewPager() {

        mViewPagerView = getActivity().getLayoutInflater().inflate(R.layout.item_college_article_viewpager, null);

        mPager = (ConvenientBanner) mViewPagerView.findViewById(R.id.banner_homepage);
        // The banner loops, can be swiped, and turns pages every 3000 ms; turning starts only if
        // it is not already running.
        mPager.setCanLoop(true);
        mPager.setManualPageable(true);
        if (!mPager.isTurning()) {
            mPager.startTurning(3000);
        }
        mArticleListAdapter.addHeaderView(mViewPagerView);
        DisplayMetrics dm = getResources().getDisplayMetrics();
        // The empty view's height is the screen height minus 340 dp. For example, 1920 px tall at
        // density 3 gives 1920 - 1020 = 900 px.
        float v = dm.heightPixels - 340 * dm.density;
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(dm.widthPixels, (int) v);
        View emptyListLayout = getActivity().getLayoutInflater().inflate(R.layout.college_empty_list, null);
        emptyListLayout.setLayoutParams(lp);
        TextView emptyInfoTv = (TextView) emptyListLayout.findViewById(R.id.tv_empty_info);
        LinearLayout emptyInfoLayout = (LinearLayout) emptyListLayout.findViewById(R.id.ll_empty_info);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) emptyInfoLayout.getLayoutParams();
        // Places the empty message 50 dp below the top of the empty view.
        layoutParams.topMargin = DensityUtil.dip2px(getContext(), 50);
        emptyInfoLayout.setLayoutParams(layoutParams);
        emptyInfoTv.setText("敬请期待，文章后续开放~");
        mArticleListAdapter.setEmptyView(emptyListLayout);
        // Keeps the banner header visible while the empty view is shown.
        mArticleListAdapter.setHeaderAndEmpty(true);
    }

    //给viewPager中添加圆点
    private void setViewPagerPointsView(final ArrayList<ArticleCollegeViewPagerModel> data) {
        final TextView textView = (TextView) mViewPagerView.findViewById(R.id.title);
        final LinearLayout points = (LinearLayout) mViewPagerView.findViewById(R.id.ll_viewpager_points);
        // Clearing first keeps the dot count equal to data.size() if banner data is set again.
        points.removeAllViews();
        final int size = data.size();
        //第一步  创建视图，添加视图
        for (int i = 0; i < size; i++) {
            ImageView imageView = new ImageView(points.getContext());
            imageView.setImageResource(R.drawable.point_normal);
            // Dots are 7 dp squares with a 7 dp gap on the right; at density 3 each is 21 px.
            int len = DensityUtil.dip2px(imageView.getContext(), 7);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(len, len);
            layoutParams.rightMargin = DensityUtil.dip2px(imageView.getContext(), 7);
            imageView.setLayoutParams(layoutParams);
            points.addView(imageView);
        }
        // Highlights the dot and shows the title for the banner's current page; the null check
        // skips this when there is no dot at that index, as with an empty list.
        int currentItem = mPager.getCurrentItem();
        ImageView imageView = (ImageView) points.getChildAt(currentItem);
        if (imageView != null) {
            imageView.setImageResource(R.drawable.point_select);
            textView.setText(data.get(currentItem).imtitle);
        }

        //第二步  设置ViewPager的监听事件
        mPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

                // Repaints every dot so that only the one at position looks selected, then shows
                // that item's title.
                for (int i = 0; i < size; i++) {
                    if (position != i) {
                        ((ImageView) points.getChildAt(i)).setImageResource(R.drawable.point_normal);
                    } else {
                        ((ImageView) points.getChildAt(position)).setImageResource(R.drawable.point_select);
                    }
                }
                textView.setText(data.get(position).imtitle);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.error_layout:
                // Shows the loading state, reloads from page 0 and attaches the load-more listener
                // again.
                mEmptyLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
                refresh();
                loadMore();
                break;
        }
    }
}
