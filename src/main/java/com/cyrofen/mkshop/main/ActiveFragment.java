package com.cyrofen.mkshop.main;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cyrofen.mkshop.R;
import com.cyrofen.mkshop.account.ScanActivity;
import com.cyrofen.mkshop.base.BaseFragment;
import com.cyrofen.mkshop.main.hpimproveadapter.HomePageAdapter;
import com.cyrofen.mkshop.model.GlobalModel;
import com.cyrofen.mkshop.model.KeyModel;
import com.cyrofen.mkshop.model.MeCountModel;
import com.cyrofen.mkshop.model.hpimprove.HpBaseHomePageModel;
import com.cyrofen.mkshop.net.OnRequestCallback;
import com.cyrofen.mkshop.net.ShoppingClient;
import com.cyrofen.mkshop.util.SearchUtil;
import com.cyrofen.mkshop.widget.CustomToast;
import com.cyrofen.mkshop.widget.EmptyLayout;
import com.cyrofen.mkshop.widget.banner.StatusBarUtil;
import com.github.mzule.activityrouter.router.Routers;
import com.umeng.analytics.MobclickAgent;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;

import rx.Subscription;

/**
 * 新版首页
 */

public class ActiveFragment extends BaseFragment {

    public View mRoot;

    //顶部导航栏
    @BindView(R.id.tv_scan)
    TextView tvScan;
    @BindView(R.id.iv_message)
    ImageView ivMessage;
    @BindView(R.id.tv_dot)
    TextView tvDot;
    //首页recyclerview
    @BindView(R.id.rv_homepage)
    protected RecyclerView rvHomepage;
    @BindView(R.id.ptr_refresh)
    protected PtrFrameLayout ptrRefresh;
    @BindView(R.id.tv_search)
    TextView tvSearch;
    @BindView(R.id.error_layout)
    EmptyLayout errorLayout;


    private HomePageAdapter homePageAdapter;
    protected String mType = null;

    public static ActiveFragment newInstance() {
        ActiveFragment fragment = new ActiveFragment();
        return fragment;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected View onNewCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated, bound and loaded only once; later calls return the same root, so
        // the fragment's views and the request are not rebuilt each time the view is recreated.
        if (mRoot == null) {
            View view = inflater.inflate(getResId(), container, false);
            // The status bar margin is applied before binding so every bound view sits under it.
            setTopMarginForStatus(view);
            ButterKnife.bind(this, view);
            initRecyView();
            pullRefreshInit();
            // refreshData needs the adapter from initRecyView and the handler from
            // pullRefreshInit, so it must run after both.
            refreshData();
            errorLayout.setOnLayoutClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 2: 加载中
                    errorLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
                    refreshData();
                }
            });
            mRoot = view;
        }
        return mRoot;
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("找货");
        MobclickAgent.onResume(getContext());
        StatusBarUtil.setStatusColor(getActivity());
        // Ends any refresh left running while the fragment was in the background.
        ptrRefresh.refreshComplete();
        if (homePageAdapter != null) {
            homePageAdapter.notifyDataSetChanged();
        }
        // A login status of "-1" skips the unread-message request; the search keyword is fetched
        // in every state.
        if (!GlobalModel.loginStatus(getContext()).equals("-1")) {
            getMegCount();
        }
        getKeyWord();
    }


    protected int getResId() {
        return R.layout.fragment_pre_active;
    }


    private void pullRefreshInit() {
        // Stops sideways swipes from starting a pull to refresh.
        ptrRefresh.disableWhenHorizontalMove(true);
        ptrRefresh.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                refreshData();
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Refresh only begins when the content is scrolled to the top and can be pulled
                // down further.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }
        });
    }

    /**
     * Subclasses can override this to load another feed; by default it loads the initial home
     * page.
     */
    protected void refreshData() {
        preImproveHomePage();
    }


    @Override
    public void doSomething(boolean isCan) {

    }

    @OnClick({R.id.tv_search, R.id.iv_message, R.id.tv_scan})
    public void onClick(View view) {
        switch (view.getId()) {
            //跳转搜索页面
            case R.id.tv_search:
                Routers.open(getContext(), "cyrofen://search");
                break;
            //跳转消息列表
            case R.id.iv_message:
                Routers.open(getContext(), "cyrofen://me_message");
                break;
            //扫一扫
            case R.id.tv_scan:
                startScan();
                break;
            default:
                break;
        }
    }

    private void startScan() {
        Intent intent = new Intent(getContext(), ScanActivity.class);
        startActivity(intent);
    }

    private void initRecyView() {
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rvHomepage.setLayoutManager(manager);
        rvHomepage.addItemDecoration(
                new HorizontalDividerItemDecoration.Builder(getContext())
                        .color(getResources().getColor(R.color.white))
                        .sizeResId(R.dimen.divider_height3)
                        .build());
        homePageAdapter = new HomePageAdapter(new ArrayList<HpBaseHomePageModel>());
        rvHomepage.setAdapter(homePageAdapter);
    }

    private View getFootView() {
        // Inflated against the RecyclerView's parent so layout params resolve, but not attached;
        // the adapter adds it as a footer.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.item_hp_end, (ViewGroup) rvHomepage.getParent(), false);
        return view;
    }

    @Override
    public void onPause() {
        ptrRefresh.refreshComplete();
        super.onPause();
        MobclickAgent.onPageEnd("找货");
        MobclickAgent.onPause(getContext());
    }

    /**
     * 首页改版
     */
    protected void improveHomePage() {
        // mType chooses which home page variant the server returns; it stays null unless a
        // subclass sets it.
        Subscription subscription = ShoppingClient.improveHomePage(mType, new OnRequestCallback<ArrayList<HpBaseHomePageModel>>() {
            @Override
            protected void onResponse(ArrayList<HpBaseHomePageModel> data) {
                //去掉原来的加载底部
                homePageAdapter.removeAllFooterView();
                //增加现在的加载底部
                homePageAdapter.addFooterView(getFootView());
                homePageAdapter.setNewData(data);
            }

            @Override
            protected void onFailed(String code, String message) {
                CustomToast.showToast(getContext(), message, Toast.LENGTH_SHORT);
            }

            @Override
            protected void onException(String message) {
                Log.e("tag", message);
                ptrRefresh.refreshComplete();
                CustomToast.showToast(getContext(), R.string.internet_error, Toast.LENGTH_SHORT);
                // 1: 网络错误
                errorLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
            }

            @Override
            protected void onFinish() {
                // onFinish hides the error layout and runs after the other callbacks, so it will
                // also hide the network error state set in onException.
                ptrRefresh.refreshComplete();
                // 4: 隐藏
                errorLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
            }
        });
        // Registered so the request can be cancelled together with the fragment's other requests.
        addCancelRequest(subscription);
    }

    /**
     * 加载首页数据
     */
    private void preImproveHomePage() {
        Subscription subscription = ShoppingClient.preImproveHomePage(new OnRequestCallback<ArrayList<HpBaseHomePageModel>>() {
            @Override
            // 请求成功返回此方法
            protected void onResponse(ArrayList<HpBaseHomePageModel> data) {
                // The home page list is fully replaced; a null or empty list leaves the adapter
                // without items.
                homePageAdapter.setNewData(data);
            }

            @Override
            // 请求失败时返回此方法
            protected void onFailed(String code, String message) {
                CustomToast.showToast(getContext(), message, Toast.LENGTH_SHORT);
            }

            @Override
            // 当请求发生异常时，返回此方法
            protected void onException(String message) {
                ptrRefresh.refreshComplete();
                // 1: 网络错误
                errorLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
                Log.e("tag", message);
                CustomToast.showToast(getContext(), R.string.internet_error, Toast.LENGTH_SHORT);

            }

            @Override
            // 请求后返回此方法
            protected void onFinish() {
                ptrRefresh.refreshComplete();
                // 4: 隐藏
                errorLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
            }
        });
        addCancelRequest(subscription);
    }


    /**
     * 获取默认关键字
     **/
    private void getKeyWord() {
        // This request is not registered for cancellation, so its callback may run after the view
        // is gone.
        ShoppingClient.keyword(new OnRequestCallback<KeyModel>() {
            @Override
            protected void onResponse(KeyModel data) {
                // A null response leaves both the search hint and the saved keyword unchanged.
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

    /**
     * 获取消息提示
     */
    private void getMegCount() {
        Subscription subscription = ShoppingClient.messageCount(new OnRequestCallback<MeCountModel>() {
            @Override
            // 请求成功返回此方法
            protected void onResponse(MeCountModel data) {
                updateMsgCount(data);
            }

            @Override
            // 请求失败时返回此方法
            protected void onFailed(String code, String message) {

            }

            @Override
            // 当请求发生异常时，返回此方法
            protected void onException(String message) {

            }

            @Override
            // 请求后返回此方法
            protected void onFinish() {

            }

        });
        addCancelRequest(subscription);
    }

    /**
     * 更新消息小红点
     */
    private void updateMsgCount(MeCountModel data) {
        // Any nonzero count, negative values included, shows the dot; the number itself is not
        // displayed.
        if (data.messagenum == 0) {
            tvDot.setVisibility(View.GONE);
        } else {
            tvDot.setVisibility(View.VISIBLE);
        }

    }
}
