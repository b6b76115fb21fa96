/*
 * Shows one tab's list of claimable coupons and lets the user claim them. The coupon type comes
 * from the arguments built by newInstance and is passed to every list request and to the adapter.
 * Data flows from ShoppingClient.togooCouponList into the adapter in pages of pagesize items:
 * refresh resets page to 0 and replaces the list, the adapter's load-more callback appends the
 * next page, and opreateLoadMore decides whether more pages remain. A claim goes through
 * getTogooCoupon and, on success, reloads from the first page. Each request's Subscription is
 * handed to addCancelRequest.
 */
package com.cyrofen.mkshop.me.coupon;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.SimpleClickListener;
import com.cyrofen.mkshop.R;
import com.cyrofen.mkshop.base.BaseFragment;
import com.cyrofen.mkshop.me.coupon.adapter.TogooCouponAdapter;
import com.cyrofen.mkshop.me.coupon.model.TogooCouponListModel;
import com.cyrofen.mkshop.model.GlobalModel;
import com.cyrofen.mkshop.net.OnRequestCallback;
import com.cyrofen.mkshop.net.ShoppingClient;
import com.cyrofen.mkshop.widget.CustomToast;
import com.cyrofen.mkshop.widget.EmptyLayout;
import com.cyrofen.mkshop.widget.PtrMkFrameLayout;
import com.github.mzule.activityrouter.router.Routers;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;

import rx.Subscription;

/**
 * Description: 可领取的券列表
 */

public class TogooCouponFragment extends BaseFragment {

    /**
     * Argument key under which newInstance stores the coupon type and onCreate reads it back.
     */
    private static final String COUPON_TYPE = "coupon_type";
    private static final String TAG = TogooCouponFragment.class.getSimpleName();
    @BindView(R.id.rv_coupons)
    RecyclerView rvCoupons;
    @BindView(R.id.ptr_refresh)
    PtrMkFrameLayout ptrRefresh;
    @BindView(R.id.error_layout)
    EmptyLayout errorLayout;
    Unbinder unbinder;
    private TogooCouponAdapter mAdapter;
    private String type;
    /**
     * Zero-based page index sent with the next request; reset by refresh and advanced only after a
     * full page arrives.
     */
    private int page = 0;
    /**
     * Page size; a response shorter than this marks the end of the list.
     */
    private int pagesize = 10;

    /**
     * Use this factory rather than the constructor so the type is kept in the fragment arguments
     * across recreation; TogooCouponActivity passes "0" to "3".
     */
    public static TogooCouponFragment newInstance(String type) {
        TogooCouponFragment fragment = new TogooCouponFragment();
        Bundle args = new Bundle();
        args.putString(COUPON_TYPE, type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // type stays null when the fragment has no arguments, and that null is then passed to
            // requests and to the adapter.
            type = getArguments().getString(COUPON_TYPE);
        }
    }

    @Override
    protected View onNewCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.mk_fragment_togoo_coupon, container, false);
        // Binding must come before initRecyclerView, which uses rvCoupons, and initRecyclerView
        // must come before loadMore, which sets a listener on the adapter it creates.
        ButterKnife.bind(this, view);
        initRecyclerView();
        loadMore();
        pullToRefresh();
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // A status of "-1" skips loading entirely; otherwise every start reloads the first page,
        // so coming back to the tab always refreshes it.
        if (GlobalModel.loginStatus(getContext()).equals("-1")) {
            errorLayout.setErrorType(6);//显示请登录
        } else {
            refresh();
        }

    }

    private void pullToRefresh() {
        ptrRefresh.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                refresh();
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                return super.checkCanDoRefresh(frame, content, header);
            }

        });
    }

    private void refresh() {
        // Resetting page first makes a refresh always ask for the first page, e.g. after three
        // load-mores page 3 goes back to 0.
        page = 0;
        getdata(true);
    }

    /**
     * isRefresh chooses between replacing and appending the results, and, when the call breaks,
     * between a full-screen network error and an inline load-more failure.
     */
    private void getdata(final boolean isRefresh) {
        Subscription sub = ShoppingClient.togooCouponList(type, page, pagesize, new OnRequestCallback<ArrayList<TogooCouponListModel>>() {
            @Override
            protected void onResponse(ArrayList<TogooCouponListModel> data) {
                if (isRefresh) {
                    // Replacing drops every page loaded earlier, keeping the adapter in step with
                    // page having been reset to 0.
                    mAdapter.setNewData(data);
                } else {
                    mAdapter.addData(data);
                }
                opreateLoadMore(data);
            }

            @Override
            protected void onFailed(String code, String message) {
                CustomToast.showToastCenter(getContext(), message, Toast.LENGTH_SHORT);
                if (!isRefresh) {
                    mAdapter.loadMoreFail();
                }
            }

            @Override
            protected void onException(String message) {
                // The pull-to-refresh header is released here as well as in onFinish.
                ptrRefresh.refreshComplete();
                if (isRefresh) {
                    errorLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
                } else {
                    mAdapter.loadMoreFail();
                }

            }

            @Override
            protected void onFinish() {
                ptrRefresh.refreshComplete();
                errorLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
            }

        });
        addCancelRequest(sub);

    }

    private void opreateLoadMore(ArrayList<TogooCouponListModel> data) {
        // With pagesize 10, a first reply of 10 items moves page to 1 and keeps load-more open; if
        // page 1 then returns 4 items (or 0), loadMoreEnd marks the end and page stays at 1.
        if (data.size() < pagesize) {
            // 数据全部加载完毕
            mAdapter.loadMoreEnd();

        } else {
            page++;
            mAdapter.loadMoreComplete();
        }
    }

    private void loadMore() {
        // Each load-more request fetches whatever page the previous opreateLoadMore left in page.
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                getdata(false);
            }
        });
    }

    private void initRecyclerView() {
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rvCoupons.setLayoutManager(manager);

        // The adapter also receives type, starts empty, and is filled by the first refresh.
        mAdapter = new TogooCouponAdapter(type, new ArrayList<TogooCouponListModel>());
        rvCoupons.setAdapter(mAdapter);
        // The empty view appears while the adapter holds no coupons.
        mAdapter.setEmptyView(getEmptyView());
        rvCoupons.addOnItemTouchListener(new SimpleClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

            }

            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                Log.d(TAG,"zhixing");
                // The model is read from the adapter's data by position before the view type is
                // checked.
                TogooCouponListModel model = (TogooCouponListModel) adapter.getData().get(position);
                // Only view types 1 and 3 react to the receive button, and other types ignore
                // child clicks; for type 1 a ucount of 0 opens the coupons route with this tab's
                // type instead of claiming.
                switch ((adapter.getItemViewType(position))) {
                    case 1:
                        switch (view.getId()) {
                            case R.id.tv_receive:
                                if (model.ucount == 0) {
                                    Routers.open(getContext(), "cyrofen://coupons?couponstype=" + type);
                                } else {
                                    getTogooCoupon(model);
                                }
                                break;
                        }
                        break;
                    case 3:
                        if (view.getId() == R.id.tv_receive) {
                            getTogooCoupon(model);
                        }
                        break;
                }
            }

            @Override
            public void onItemLongClick(BaseQuickAdapter adapter, View view, int position) {

            }

            @Override
            public void onItemChildLongClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });
    }

    private View getEmptyView() {
        // Inflated against the list's parent with attachToRoot false, so it takes that parent's
        // layout params without being added to it.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_coupon_list_empty, (ViewGroup) rvCoupons.getParent(), false);
        ((TextView) view.findViewById(R.id.tv_coupon_hint)).setText("还没有可领的券哦~");
        return view;
    }

    private void getTogooCoupon(TogooCouponListModel model) {
        // A loading state covers the screen while the claim is sent.
        errorLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
        // The claim is identified by the item's vid and mid; the response list itself is not read,
        // only its arrival.
        Subscription sub = ShoppingClient.togooCoupon(model.vid, model.mid, new OnRequestCallback<ArrayList<TogooCouponListModel>>() {
            @Override
            protected void onResponse(ArrayList<TogooCouponListModel> data) {
                CustomToast.showToastCenter(getContext(), "领取成功", Toast.LENGTH_SHORT);
                // A successful claim reloads from page 0 so the list reflects the claimed coupon.
                refresh();
            }

            @Override
            protected void onFailed(String code, String message) {
                CustomToast.showToastCenter(getContext(), message, Toast.LENGTH_SHORT);
            }

            @Override
            protected void onException(String message) {
                errorLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
            }

            @Override
            protected void onFinish() {
                errorLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
            }
        });
        addCancelRequest(sub);

    }

    @Override
    public void doSomething(boolean isCan) {

    }

    @OnClick(R.id.error_layout)

    public void onViewClicked() {
        errorLayout.setErrorType(EmptyLayout.NETWORK_LOADING);//显示正在加载
        refresh();//点击重新加载
    }
}
