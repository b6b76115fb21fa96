package com.cyrofen.mkshop.main;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.eme.glideutil.CommonImageLoader;
import com.cyrofen.mkshop.MainActivity;
import com.cyrofen.mkshop.R;
import com.cyrofen.mkshop.account.ScanActivity;
import com.cyrofen.mkshop.base.BaseFragment;
import com.cyrofen.mkshop.main.hpimproveadapter.HomePageAdapter;
import com.cyrofen.mkshop.model.AdModel;
import com.cyrofen.mkshop.model.GlobalModel;
import com.cyrofen.mkshop.model.KeyModel;
import com.cyrofen.mkshop.model.MeCountModel;
import com.cyrofen.mkshop.model.hpimprove.HpBaseHomePageModel;
import com.cyrofen.mkshop.net.AccountClient;
import com.cyrofen.mkshop.net.OnRequestCallback;
import com.cyrofen.mkshop.net.ShoppingClient;
import com.cyrofen.mkshop.router.RouterUtil;
import com.cyrofen.mkshop.util.ColorUtils;
import com.cyrofen.mkshop.util.DensityUtil;
import com.cyrofen.mkshop.util.DeviceUtil;
import com.cyrofen.mkshop.util.SearchUtil;
import com.cyrofen.mkshop.widget.CustomToast;
import com.cyrofen.mkshop.widget.EmptyLayout;
import com.cyrofen.mkshop.widget.SuperRecyclerVIew;
import com.cyrofen.mkshop.widget.banner.StatusBarUtil;
import com.github.mzule.activityrouter.router.Routers;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrUIHandler;
import in.srain.cube.views.ptr.indicator.PtrIndicator;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;

/**
 * Home page fragment whose search bar and status bar fade from transparent to opaque as the list
 * scrolls past the first tall item. The fade only starts once the ad screen is gone.
 */
public class PreHomePageFragment extends BaseFragment {


    @BindView(R.id.iv_dragview)
    protected ImageView ivDragView;
    @BindView(R.id.ptr_refresh)
    protected PtrFrameLayout ptrRefresh;
    //最顶部的换导航
    @BindView(R.id.tv_refresh_nav)
    protected TextView tvNavRefresh;
    @BindView(R.id.rv_homepage)
    protected SuperRecyclerVIew rvHomepage;
    @BindView(R.id.main_page)
    protected FrameLayout mainPage;
    private HomePageAdapter homePageAdapter;
    @BindView(R.id.tv_dot)
    TextView tvDot;
    @BindView(R.id.iv_message)
    ImageView ivMessage;
    @BindView(R.id.tv_search)
    TextView tvSearch;
    private RelativeLayout mSearchTop;
    public View mRoot;
    @BindView(R.id.error_layout)
    EmptyLayout errorLayout;
    protected String mType = null;
    public boolean isRefresh = false;
    public String mBackcolor;
    private int positionFirst;
    private int mImageHeight;
    private View searchDiving;
    private boolean isAdHide;

    @Override
    public void onStart() {
        super.onStart();
        StatusBarUtil.setImgTransparent(getActivity());

    }

    /**
     * Holds the most recently created instance. It is only read as a fallback source of an
     * Activity in the ad-hide callback.
     */
    static PreHomePageFragment mPreHomePageFragment = null;

    /**
     * The url argument is not used and the Bundle is left empty, so mType stays null for the
     * request.
     */
    public static PreHomePageFragment newInstance(String url) {
        PreHomePageFragment fragment = new PreHomePageFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        mPreHomePageFragment = fragment;
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected View onNewCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The root view is cached, so inflating, binding and the first load happen only once per
        // instance; a recreated view returns the same mRoot.
        if (null == mRoot) {
            View view = inflater.inflate(getResId(), container, false);
            ButterKnife.bind(this, view);
            initSearch(view);
            searchDiving = view.findViewById(R.id.search_diving);
            StatusBarUtil.setImgTransparent(getActivity());
            initRecyView();
            pullRefreshInit();
            refreshData();
            errorLayout.setOnLayoutClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    refreshData();
                }
            });
            // PreHomePageActivity hosts it too: there no splash ad is waited for.
            MainActivity activity = getActivity() instanceof MainActivity ? (MainActivity) getActivity() : null;
            // With no ad to wait for, scroll-driven colouring is enabled at once; otherwise it
            // waits for adHide.
            if (activity == null || !activity.ishaveAd) {
                isAdHide = true;
            }


            //设置监听
            if (activity != null) activity.setOnAdHideListener(new MainActivity.OnAdHideListener() {
                @Override
                public void adHide(Activity innerActivity) {
                    isAdHide = true;
                    //广告页关闭的位置
                    Activity oldActivity = null;
                    // Picks the Activity whose status bar to reset: the one passed in, else the
                    // captured host, else the static instance's or this fragment's activity.
                    if (innerActivity == null) {
                        if (activity != null) {
                            try {
                                activity.getIntent().addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            oldActivity = activity;
                        } else {
                            if (mPreHomePageFragment != null)
                                oldActivity = mPreHomePageFragment.getActivity();
                            else
                                oldActivity = getActivity();
                        }

                    } else oldActivity = innerActivity;

                    if (oldActivity != null)
                        StatusBarUtil.setImgTransparent(oldActivity);
                    // Reapplies the colours for the current scroll position, since they were
                    // skipped while the ad was showing.
                    setTopBarTransparent(rvHomepage);
                }
            });

            mRoot = view;
        }
        return mRoot;

    }

    protected int getResId() {
        return R.layout.fragment_pre_homepage;
    }

    private void pullRefreshInit() {
        ptrRefresh.disableWhenHorizontalMove(true);
        ptrRefresh.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                refreshData();
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A pull to refresh is only allowed when the list is scrolled to its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }
        });
    }

    protected void refreshData() {
        improveHomePage();
    }

    @Override
    public void doSomething(boolean isCan) {

    }

    public void initSearch(View view) {
        mSearchTop = (RelativeLayout) view.findViewById(R.id.rl_search);
        view.findViewById(R.id.tv_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Routers.open(getContext(), "cyrofen://search");
            }
        });
        view.findViewById(R.id.tv_scan).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), ScanActivity.class);
                startActivity(intent);
            }
        });
        view.findViewById(R.id.rl_message).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Routers.open(getContext(), "cyrofen://me_message");
            }
        });
        // From API 21 the bar is drawn under a transparent status bar, so it is pushed down by the
        // status bar height.
        if (Build.VERSION.SDK_INT >= 21) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mSearchTop.getLayoutParams();
            layoutParams.topMargin = StatusBarUtil.getStatusBarHeight(getContext());
            mSearchTop.setLayoutParams(layoutParams);
        }
        mSearchTop.setBackgroundColor(Color.TRANSPARENT);
    }

    private void initRecyView() {
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rvHomepage.setLayoutManager(manager);
        rvHomepage.addItemDecoration(new HorizontalDividerItemDecoration.Builder(getContext())
                .sizeResId(R.dimen.divider_height3).build());
        homePageAdapter = new HomePageAdapter(new ArrayList<>());
        rvHomepage.setAdapter(homePageAdapter);
        gradualChangeTop();
    }

    /**
     * Hides the search bar while the refresh header is pulled down, and shows it again once the
     * position returns to 0. The isRefresh flag prevents toggling on every move.
     */
    private void setSearchHide() {
        ptrRefresh.addPtrUIHandler(new PtrUIHandler() {
            @Override
            public void onUIReset(PtrFrameLayout frame) {

            }

            @Override
            public void onUIRefreshPrepare(PtrFrameLayout frame) {

            }

            @Override
            public void onUIRefreshBegin(PtrFrameLayout frame) {

            }

            @Override
            public void onUIRefreshComplete(PtrFrameLayout frame) {

            }

            @Override
            public void onUIPositionChange(PtrFrameLayout frame, boolean isUnderTouch, byte status, PtrIndicator ptrIndicator) {
                if (!isRefresh) {
                    if (ptrIndicator.getCurrentPosY() > 0) {
                        mSearchTop.setVisibility(View.GONE);
                        isRefresh = true;
                    } else {
                        mSearchTop.setVisibility(View.VISIBLE);
                        isRefresh = false;
                    }

                } else {
                    if (ptrIndicator.getCurrentPosY() == 0) {
                        mSearchTop.setVisibility(View.VISIBLE);
                        isRefresh = false;
                    }
                }
            }
        });
    }

    //设置状态栏渐变
    String colorStr = "#ffffff";
    //包含了三个转换的Rgb值
    int[] ints = ColorUtils.parseColor(colorStr);
    /**
     * White components, used for the search bar background.
     */
    final int r = ints[0];
    final int g = ints[1];
    final int b = ints[2];
    String colorStr1 = "#333333";
    int[] ints1 = ColorUtils.parseColor(colorStr1);
    /**
     * Dark grey components, used for the status bar colour.
     */
    final int r1 = ints1[0];
    final int g1 = ints1[1];
    final int b1 = ints1[2];

    private void gradualChangeTop() {
        rvHomepage.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                setTopBarTransparent(recyclerView);
            }
        });
    }

    /**
     * Alpha follows the scroll distance y. At y <= 0 it is fully transparent. Between 0 and
     * mImageHeight it scales linearly, for example y=150 with height 300 gives alpha 127. Past
     * that it is opaque and the divider shows. Nothing changes before the ad is hidden.
     */
    public void setTopBarTransparent(RecyclerView recyclerView) {
        if (isAdHide) {
            int y = getScollYDistance(recyclerView);
            Log.e("yyyyyyydezhi:", y + "");
            if (y <= 0) {
                mSearchTop.setBackgroundColor(Color.argb(0, r, g, b));
                StatusBarUtil.setStatusColor(getActivity(), Color.argb(0, r1, g1, b1));
                searchDiving.setVisibility(View.GONE);
            } else if (y > 0 && y <= mImageHeight) {
                // mImageHeight is positive here because y > 0 and y <= mImageHeight, so no
                // division by zero.
                float scale = (float) y / mImageHeight;
                float alpha = (255 * scale);
                mSearchTop.setBackgroundColor(Color.argb((int) alpha, r, g, b));
                StatusBarUtil.setStatusColor(getActivity(), Color.argb((int) alpha, r1, g1, b1));
                searchDiving.setVisibility(View.GONE);
            } else {
                mSearchTop.setBackgroundColor(Color.argb(0xff, r, g, b));
                StatusBarUtil.setStatusColor(getActivity(), Color.argb((int) 0xff, r1, g1, b1));
                searchDiving.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Returns how far the item at positionFirst has scrolled above the top. If that item is
     * off-screen below the first visible item, it returns mImageHeight (fully scrolled). If the
     * list is empty once the ad is hidden, it returns mImageHeight + 1 (opaque). Otherwise it
     * returns 0.
     */
    public int getScollYDistance(RecyclerView superRecyclerVIew) {
        int position = 0, firstVisiableChildView = 0;
        LinearLayoutManager layoutManager = (LinearLayoutManager) superRecyclerVIew.getLayoutManager();
        position = layoutManager.findFirstVisibleItemPosition();
        View itemView = layoutManager.findViewByPosition(positionFirst);
        Log.e("gaodu--1", "1100");
        if (itemView == null) {
            if (position > positionFirst) {
                Log.e("gaodu--", "1101");
                firstVisiableChildView = mImageHeight;
            } else {
                if (homePageAdapter != null && isAdHide) {
                    List<HpBaseHomePageModel> data = homePageAdapter.getData();
                    if (data != null && data.size() != 0) {

                    } else {
                        firstVisiableChildView = mImageHeight + 1;
                        Log.e("gaodu--", "1102");
                    }

                } else {
                    Log.e("gaodu--", "1103");
                }
            }
        } else {
            firstVisiableChildView = -itemView.getTop();
            Log.e("gaodu--2", firstVisiableChildView + " 1104");
        }

        return firstVisiableChildView;
    }

    private View getFootView() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.item_hp_end, (ViewGroup) rvHomepage.getParent(), false);
        RelativeLayout relativeLayout = (RelativeLayout) view.findViewById(R.id.rl_homepage);
        // mBackcolor is set by the response handler; while it is still null (empty list) white is
        // used. parseColor throws on a malformed value.
        relativeLayout.setBackgroundColor(Color.parseColor(mBackcolor != null ? mBackcolor : "#ffffff"));
        return view;
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public void onPause() {
        MobclickAgent.onPageEnd("首页");
        MobclickAgent.onPause(getContext());
        // Stops any running refresh animation so it does not resume stuck when the page returns.
        ptrRefresh.refreshComplete();
        StatusBarUtil.setStatusColor(getActivity());
        super.onPause();
    }

    @Override
    public void onStop() {
        StatusBarUtil.setStatusColor(getActivity());
        super.onStop();
    }

    @Override
    public void onResume() {
        MobclickAgent.onPageStart("首页");
        MobclickAgent.onResume(getContext());
        ptrRefresh.refreshComplete();
        if (null != homePageAdapter) {
            homePageAdapter.notifyDataSetChanged();
        }
        // The message count is only fetched when logged in; "-1" means logged out.
        if (!GlobalModel.loginStatus(getContext()).equals("-1"))
            getMegCount();
        getKeyWord();
        // With content shown, the scroll-based colours are restored. With the error bar shown, the
        // default status colour is used instead.
        if (tvNavRefresh.getVisibility() == View.GONE) {
            setTopBarTransparent(rvHomepage);
        } else if (isAdHide) {
            StatusBarUtil.setStatusColor(getActivity());
        }
        super.onResume();
    }


    @Override
    public void onDestroy() {
        StatusBarUtil.setStatusColor(getActivity());
        super.onDestroy();
    }

    public void netErrorOpera() {
        tvNavRefresh.setVisibility(View.VISIBLE);
        mainPage.setVisibility(View.GONE);
        if (isAdHide)
            StatusBarUtil.setStatusColor(getActivity());

    }

    public void netSuccessOpera() {
        mainPage.setVisibility(View.VISIBLE);
        tvNavRefresh.setVisibility(View.GONE);
        getFloat();
        setTopBarTransparent(rvHomepage);
    }

    /**
     * Uses the first item at least 20 units tall as the fade reference. Its height is in a
     * 750-wide design, scaled to screen width, then reduced by the status bar and search bar
     * heights. For example, 400 on a 1080 screen gives 576 - 60 - 120 = 396 with those bar
     * heights. If no item qualifies, the previous values stay.
     */
    public void setScrollHeight(ArrayList<HpBaseHomePageModel> data) {
        int width = DeviceUtil.getScreenWidth(getContext());
        double ratio = width * 1.0f / 750;
        int statusBarHeight = StatusBarUtil.getStatusBarHeight(getContext());
        for (int i = 0; i < data.size(); i++) {
            float height = data.get(i).height;
            if (height >= 20) {
                mImageHeight = ((int) (((int) height) * ratio) - statusBarHeight - mSearchTop.getMeasuredHeight());
                positionFirst = i;
                break;

            }
        }

    }


    protected void improveHomePage() {
        Subscription subscription = ShoppingClient.improveHomePage(mType, new OnRequestCallback<ArrayList<HpBaseHomePageModel>>() {
            @Override
            protected void onResponse(ArrayList<HpBaseHomePageModel> data) {
                if (data.size() > 0) {
                    // The first item's backcolor is given without a leading '#'. A null or empty
                    // value falls back to white.
                    mBackcolor = "#" + data.get(0).backcolor;
                    if (data.get(0).backcolor == null || data.get(0).backcolor.length() == 0) {
                        mBackcolor = "#ffffff";
                    }
                    rvHomepage.setBackgroundColor(Color.parseColor(mBackcolor));
                }
                new Gson().toJson(data);
                // Drops the old footer before adding a new one so refreshes don't stack footers.
                homePageAdapter.removeAllFooterView();
                homePageAdapter.addFooterView(getFootView());
                homePageAdapter.setNewData(data);
                // The scroll reference is computed after the content is shown; the first colour
                // pass uses the previous mImageHeight.
                netSuccessOpera();
                setScrollHeight(data);
                errorLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
            }

            @Override
            protected void onFailed(String code, String message) {
                CustomToast.showToast(getContext(), message, Toast.LENGTH_SHORT);
                // A failure swaps the list for the reload bar. onFinish then ends the refresh
                // animation.
                updateNavToReload();
            }

            @Override
            protected void onException(String message) {
                Log.e("tag", message);
                ptrRefresh.refreshComplete();
                CustomToast.showToast(getContext(), R.string.internet_error, Toast.LENGTH_SHORT);
                updateNavToReload();
            }

            @Override
            protected void onFinish() {
                ptrRefresh.refreshComplete();
                errorLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
            }
        });
        addCancelRequest(subscription);
    }

    private void getFloat() {
        AccountClient.getFAd(new OnRequestCallback<AdModel>() {
            @Override
            protected void onResponse(AdModel data) {
                // Hidden uses INVISIBLE rather than GONE, so the view keeps its laid-out size.
                if (data.isShow()) {
                    ivDragView.setVisibility(View.VISIBLE);
                } else {
                    ivDragView.setVisibility(View.INVISIBLE);
                }
                // The params object is changed in place without setLayoutParams, so the new size
                // applies on the next layout pass.
                ViewGroup.LayoutParams params = ivDragView.getLayoutParams();
                params.width = DensityUtil.dip2px(getContext(), data.getWidth());
                params.height = DensityUtil.dip2px(getContext(), data.getHeight());
                CommonImageLoader.getInstance().displayImage("https://img.shop.example/downurl.json?key=" + data.imgkey, ivDragView);
                ivDragView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        RouterUtil.open(getContext(), data.url);
                    }
                });
            }

            @Override
            protected void onFailed(String code, String message) {

            }

            @Override
            protected void onException(String message) {

            }

            @Override
            protected void onFinish() {

            }
        });
    }

    private void updateNavToReload() {
        tvNavRefresh.setText("点击重新加载");
        tvNavRefresh.setEnabled(true);
        netErrorOpera();
    }

    @OnClick(R.id.tv_refresh_nav)
    public void reLoadNav() {
        // Disabled while loading so repeated taps don't fire parallel requests; updateNavToReload
        // enables it again on failure.
        tvNavRefresh.setEnabled(false);
        tvNavRefresh.setText("加载中...");
        improveHomePage();
    }

    private void getKeyWord() {
        ShoppingClient.keyword(new OnRequestCallback<KeyModel>() {
            @Override
            protected void onResponse(KeyModel data) {
                if (data != null) {
                    tvSearch.setText(data.kwname);
                    SearchUtil.saveKeyword(getContext(), data.kwname);
                }

            }

            @Override
            protected void onFailed(String code, String message) {

            }

            @Override
            protected void onException(String message) {

            }

            @Override
            protected void onFinish() {

            }
        });
    }

    private void updateMsgCount(MeCountModel data) {
        // Only zero hides the dot; the count itself is never displayed.
        if (data.messagenum == 0) {
            tvDot.setVisibility(View.GONE);
        } else {
            tvDot.setVisibility(View.VISIBLE);
        }
    }

    private void getMegCount() {
        Subscription subscription = ShoppingClient.messageCount(new OnRequestCallback<MeCountModel>() {
            @Override
            protected void onResponse(MeCountModel data) {
                updateMsgCount(data);
            }

            @Override
            protected void onFailed(String code, String message) {

            }

            @Override
            protected void onException(String message) {

            }

            @Override
            protected void onFinish() {

            }
        });
        addCancelRequest(subscription);
    }

}
