/*
 * Drives two requests: getShop fills the header's banner and two horizontal product lists, and
 * getData loads one page of projects for the current flag into mAdapter. refresh resets page and
 * issues both. It runs on first creation, on pull-down and on a tap on the error layout. Choosing
 * a type tab reloads only the project list, and scrolling to the end calls getData(false) for the
 * next page. flag, page and length hold the paging state shared by these paths.
 */
package com.cyrofen.mkshop.crowdfunding.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cyrofen.mkshop.R;
import com.cyrofen.mkshop.base.BaseFragment;
import com.cyrofen.mkshop.crowdfunding.adapter.CrowdfundingAdapter;
import com.cyrofen.mkshop.crowdfunding.adapter.CrowdfundingBannerAdapter;
import com.cyrofen.mkshop.crowdfunding.adapter.CrowdfundingProductAdapter;
import com.cyrofen.mkshop.crowdfunding.model.CrowdfundingModel;
import com.cyrofen.mkshop.crowdfunding.model.CrowdfundingProductModel;
import com.cyrofen.mkshop.net.OnRequestCallback;
import com.cyrofen.mkshop.net.ZcClient;
import com.cyrofen.mkshop.widget.CrowdfundingShopTab;
import com.cyrofen.mkshop.widget.CustomToast;
import com.cyrofen.mkshop.widget.EmptyLayout;
import com.cyrofen.mkshop.widget.PtrMkFrameLayout;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;

import rx.Subscription;

/**
 * 众筹商城：头部是广告轮播、今日推荐、人气榜和三个类型 tab，下面是所选类型（flag "0"、"1"、"2"）的众筹项目，
 * 分页加载，下拉刷新。
 */
public class CrowdfundingShopFragment extends BaseFragment {
    @BindView(R.id.rv_content)
    RecyclerView mRvContent;
    @BindView(R.id.ptr_refresh)
    PtrMkFrameLayout ptrRefresh;
    @BindView(R.id.error_layout)
    EmptyLayout errorLayout;

    private ConvenientBanner mCbBanner;
    private CrowdfundingProductAdapter recommendAdapter;
    private CrowdfundingProductAdapter popularityAdapter;
    private CrowdfundingAdapter mAdapter;
    private String flag = "0";
    /**
     * Next page index to request. It advances only after a full page arrives and is reset to 0 by
     * refresh and by a tab change; length is the page size.
     */
    private int page = 0;
    private int length = 10;

    @Override
    protected View onNewCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_crowdfunding_shop, container, false);
        ButterKnife.bind(this, view);
        // initRecyclerView must run first: it creates mAdapter, on which loadMore registers its
        // listener, and the header whose banner and adapters getShop fills.
        initRecyclerView();
        loadMore();
        pullToRefresh();
        errorLayout.setOnLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shows the loading state before retrying, so the error view does not stay up
                // during the new request.
                errorLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
                refresh();
            }
        });
        refresh();
        return view;
    }

    @Override
    public void doSomething(boolean isUserVisible) {

    }

    private void initRecyclerView() {
        mRvContent.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new CrowdfundingAdapter(new ArrayList<CrowdfundingProductModel>());
        mRvContent.setAdapter(mAdapter);
        mAdapter.addHeaderView(getHeaderView());
    }

    private View getHeaderView() {
        // The RecyclerView's parent is passed only for layout parameters. The view is not attached
        // there; it is added to mAdapter as a header, so it scrolls with the list.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.mk_crowdfunding_shop_header, (ViewGroup) mRvContent.getParent(), false);
        mCbBanner = (ConvenientBanner) view.findViewById(R.id.cb_photos);
        mCbBanner.setPageIndicator(new int[]{R.mipmap.mk_white_alpha_dot, R.mipmap.mk_white_real_dot})
                .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL)
                .startTurning(5000);
        recommendAdapter = new CrowdfundingProductAdapter(new ArrayList<CrowdfundingProductModel>());
        popularityAdapter = new CrowdfundingProductAdapter(new ArrayList<CrowdfundingProductModel>());
        initProducts((RecyclerView) view.findViewById(R.id.rv_recommend), recommendAdapter);
        initProducts((RecyclerView) view.findViewById(R.id.rv_popularity), popularityAdapter);
        ((CrowdfundingShopTab) view.findViewById(R.id.cst_type)).setOnChooseListener(new CrowdfundingShopTab.CrowdfundingListener() {
            @Override
            public void onChoose(String choose) {
                // Switching tab starts the new type from its first page and replaces the list,
                // leaving the header unchanged.
                flag = choose;
                page = 0;
                getData(true);
            }
        });
        return view;
    }

    private void initProducts(RecyclerView recyclerView, CrowdfundingProductAdapter adapter) {
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        recyclerView.setAdapter(adapter);
    }

    private void refresh() {
        page = 0;
        getShop();
        getData(true);
    }

    /**
     * 轮播和两个推荐列表；失败时保留原来的内容。
     */
    private void getShop() {
        Subscription sub = ZcClient.zcShop(new OnRequestCallback<CrowdfundingModel>() {
            @Override
            protected void onResponse(CrowdfundingModel data) {
                // Each successful response replaces the banner pages; their holders come from a
                // new CrowdfundingBannerAdapter each time the banner asks for one.
                mCbBanner.setPages(new CBViewHolderCreator<CrowdfundingBannerAdapter>() {
                    @Override
                    public CrowdfundingBannerAdapter createHolder() {
                        return new CrowdfundingBannerAdapter();
                    }
                }, data.listLBT);
                recommendAdapter.setNewData(data.recommendtoday);
                popularityAdapter.setNewData(data.popularityranking);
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
        addCancelRequest(sub);
    }

    private void getData(final boolean isRefresh) {
        Subscription sub = ZcClient.zcShopProduct(page, length, flag, new OnRequestCallback<ArrayList<CrowdfundingProductModel>>() {
            @Override
            protected void onResponse(ArrayList<CrowdfundingProductModel> data) {
                if (isRefresh) {
                    mAdapter.setNewData(data);
                } else {
                    mAdapter.addData(data);
                }
                // A short page ends paging. With length 10, a full page of 10 items moves page
                // from 0 to 1 and re-enables loading, while 7 items, or none, call loadMoreEnd and
                // leave page as it is.
                if (data.size() < length) {
                    mAdapter.loadMoreEnd();
                } else {
                    page++;
                    mAdapter.loadMoreComplete();
                }
            }

            @Override
            protected void onFailed(String code, String message) {
                // A server-side failure shows its message. On refresh the list keeps its earlier
                // content; on load-more the footer switches to its failed state.
                CustomToast.showToastCenter(getContext(), message, Toast.LENGTH_SHORT);
                if (!isRefresh) {
                    mAdapter.loadMoreFail();
                }
            }

            @Override
            protected void onException(String message) {
                // A request exception on refresh switches the page to the network error layout,
                // whose tap retries through refresh.
                if (isRefresh) {
                    errorLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
                } else {
                    mAdapter.loadMoreFail();
                }
            }

            @Override
            protected void onFinish() {
                // Runs for refreshes and load-mores alike, ending any pull-down animation and
                // hiding the empty layout.
                ptrRefresh.refreshComplete();
                errorLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
            }
        });
        addCancelRequest(sub);
    }

    private void loadMore() {
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                getData(false);
            }
        });
    }

    private void pullToRefresh() {
        ptrRefresh.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                refresh();
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A pull starts a refresh only when the content is already scrolled to the top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }
        });
    }
}
