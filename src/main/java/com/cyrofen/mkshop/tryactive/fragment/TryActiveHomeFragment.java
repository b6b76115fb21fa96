/*
 * Shows a pull-to-refresh list of trial activities, five per page, under a banner header.
 * onNewCreateView builds the RecyclerView and adapter first, then attaches the load-more listener,
 * starts the first load and attaches the pull handler. refresh resets the page and reloads both
 * the list and the banner. Pull-down, taps on the error layout and the adapter's load-more footer
 * all go through getData, which shares the page and length fields with opreateLoadMore. Tapping a
 * row's tv_try_op child calls requetUse, which updates that row's model in place from the server
 * reply.
 */
package com.cyrofen.mkshop.tryactive.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.SimpleClickListener;
import com.cyrofen.mkshop.R;
import com.cyrofen.mkshop.base.BaseFragment;
import com.cyrofen.mkshop.model.TryActiveModel;
import com.cyrofen.mkshop.net.OnRequestCallback;
import com.cyrofen.mkshop.net.TryClient;
import com.cyrofen.mkshop.tryactive.adapter.TryActiveBannerAdapter;
import com.cyrofen.mkshop.tryactive.adapter.TryActiveHomeAdapter;
import com.cyrofen.mkshop.tryactive.model.TryHomeBanner;
import com.cyrofen.mkshop.widget.CustomToast;
import com.cyrofen.mkshop.widget.EmptyLayout;
import com.cyrofen.mkshop.widget.PtrMkFrameLayout;
import com.umeng.analytics.MobclickAgent;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;

import rx.Subscription;

public class TryActiveHomeFragment extends BaseFragment {

    /**
     * Zero-based page index sent to tryHomeList. refresh resets it to 0, and opreateLoadMore
     * increments it only after a full page arrives.
     */
    private int page = 0;
    /**
     * Page size sent with every list request. It is also the threshold opreateLoadMore uses to
     * decide that the list has ended.
     */
    private int length = 5;

    private TryActiveHomeAdapter mAdapter;
    /**
     * Assigned in getHeaderView, so it stays null until initRecyclerView has run. getBanner's
     * callback dereferences it.
     */
    ConvenientBanner mCbBanner;


    @BindView(R.id.rv_content)
    RecyclerView mRvContent;
    @BindView(R.id.error_layout)
    EmptyLayout errorLayout;
    @BindView(R.id.ptr_refresh)
    PtrMkFrameLayout ptrRefresh;

    @Override
    protected View onNewCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_try_active_home, container, false);
        ButterKnife.bind(this, view);
        // initRecyclerView must run before loadMore and refresh, because both use mAdapter, and
        // the banner callback uses mCbBanner, which the header creates.
        initRecyclerView();
        loadMore();
        refresh();
        pullToRefresh();

        errorClick();
        return view;
    }

    private void errorClick() {
        errorLayout.setOnLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                errorLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
                refresh();
            }
        });
    }



    /**
     * Overrides the BaseFragment hook with no action.
     */
    @Override
    public void doSomething(boolean isCan) {

    }

    private void initRecyclerView() {
        LinearLayoutManager manager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        mRvContent.setLayoutManager(manager);
        mAdapter = new TryActiveHomeAdapter(new ArrayList<TryActiveModel>());
        mRvContent.setAdapter(mAdapter);
        mRvContent.addItemDecoration(new HorizontalDividerItemDecoration.Builder(getContext())
                .color(getResources().getColor(R.color.divider_color))
                .sizeResId(R.dimen.divider_height)
                .marginResId(R.dimen.divider_mgleft, R.dimen.divider_mgleft)
                .build());
        // The header holds the banner. setHeaderAndEmpty(true) below keeps this header shown
        // together with the empty view when the list has no items.
        mAdapter.addHeaderView(getHeaderView());

        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        // Empty-view height is the screen height minus 340dp converted to pixels. For example,
        // 1920 px at density 3 gives 1920 - 1020 = 900 px.
        float emptyHeight = displayMetrics.heightPixels - (340*displayMetrics.density);

        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(displayMetrics.widthPixels, (int) emptyHeight);

        View emptyView = LayoutInflater.from(getContext()).inflate(R.layout.item_empty_tryactive, null);
        emptyView.setLayoutParams(layoutParams);

        mAdapter.setEmptyView(emptyView);
        mAdapter.setHeaderAndEmpty(true);



        mRvContent.addOnItemTouchListener(new SimpleClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

            }

            @Override
            public void onItemLongClick(BaseQuickAdapter adapter, View view, int position) {

            }

            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only a tap on the tv_try_op child starts a request. The model is taken from the
                // adapter's data at the reported position.
                if (view.getId() == R.id.tv_try_op) {
                    requetUse(mAdapter.getData().get(position));
                }
            }

            @Override
            public void onItemChildLongClick(BaseQuickAdapter adapter, View view, int position) {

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
                // Starts a pull refresh only when the list is scrolled to its top.
                return checkContentCanBePulledDown(frame, content, header);
            }
        });
        ptrRefresh.setHorizontalFadingEdgeEnabled(false);
    }

    private void refresh() {
        // Page goes back to 0 so that the first page is requested and getData(true) replaces the
        // data. The banner is reloaded with it.
        page = 0;
        getData(true);
        getBanner();
    }

    private void getData(final boolean isRefresh) {
        // The returned Subscription is handed to addCancelRequest.
        Subscription sub = TryClient.tryHomeList(page, length, new OnRequestCallback<ArrayList<TryActiveModel>>() {
            @Override
            protected void onResponse(ArrayList<TryActiveModel> data) {
                // A refresh replaces the adapter's data, and a load-more appends to it. Either
                // way, opreateLoadMore then settles the footer state and the page number.
                if (isRefresh) {
                    mAdapter.setNewData(data);
                }else{
                    mAdapter.addData(data);
                }
                opreateLoadMore(data);
            }

            @Override
            protected void onFailed(String code, String message) {
                CustomToast.showToastCenter(getContext(), message, Toast.LENGTH_SHORT);
                // On a refresh failure only the toast is shown. The load-more footer is marked
                // failed only when this request came from load-more, so the user can retry it.
                if (!isRefresh) {
                    mAdapter.loadMoreFail();
                }
            }

            @Override
            protected void onException(String message) {
                Log.e("err", message);
                // An exception during a refresh shows the network error layout, and tapping it
                // retries through errorClick. During load-more, the footer is marked failed
                // instead.
                if (isRefresh) {
                    errorLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
                }else{
                    mAdapter.loadMoreFail();
                }
            }

            @Override
            protected void onFinish() {
                ptrRefresh.refreshComplete();
                // This runs after every reply, successful or not, but never after onException, so
                // the error type 1 set there stays.
                errorLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
            }
        });
        addCancelRequest(sub);
    }





    private void getBanner() {
        // Failure and exception callbacks do nothing, so the banner keeps whatever pages it
        // already had.
        TryClient.tryHomeBanner(new OnRequestCallback<ArrayList<TryHomeBanner>>() {
            @Override
            protected void onResponse(ArrayList<TryHomeBanner> data) {
                // Replaces the banner pages with the new list. The creator gives each page its own
                // TryActiveBannerAdapter holder.
                mCbBanner.setPages(new CBViewHolderCreator<TryActiveBannerAdapter>() {
                    @Override
                    public TryActiveBannerAdapter createHolder() {
                        return new TryActiveBannerAdapter();
                    }
                }, data);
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

    private void loadMore() {
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Called when the adapter reaches its load-more footer. The request uses the page
                // value left by the last full page.
                getData(false);
            }
        });
    }




    @Override
    public void onResume() {
        super.onResume();
        // Marks the start of this page for the analytics agent. onPause ends it with the same page
        // name.
        MobclickAgent.onPageStart("试用活动首页");
        MobclickAgent.onResume(getContext());
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("试用活动首页");
        MobclickAgent.onPause(getContext());
    }

    private void opreateLoadMore(ArrayList<TryActiveModel> data) {
        // With length 5, a reply of 5 rows moves page from 0 to 1 and keeps load-more enabled. A
        // reply of 3 rows ends load-more and leaves page unchanged.
        if (data.size() < length) {
            mAdapter.loadMoreEnd();
        }else{
            page ++;
            mAdapter.loadMoreComplete();
        }
    }

    private View getHeaderView() {
        // The view is inflated against the RecyclerView's parent for layout params but not
        // attached. The adapter attaches it as the header.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.try_active_home_header, (ViewGroup) mRvContent.getParent(), false);
        mCbBanner = (ConvenientBanner) view.findViewById(R.id.cb_photos);
        // Uses two dot images as the page indicator, centered horizontally, and turns pages
        // automatically every 5000 ms.
        mCbBanner.setPageIndicator(new int[]{R.mipmap.mk_white_alpha_dot, R.mipmap.mk_white_real_dot})
                .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL)
                .startTurning(5000);
        return view;
    }


    private void requetUse(final TryActiveModel tryActiveModel) {
        // The loading view shown here is hidden in onFinish, and also in onException.
        showLoadingFragment();
        TryClient.requestUse(tryActiveModel.mid, new OnRequestCallback<Integer>() {
            @Override
            protected void onResponse(Integer data) {
                // Writes the server's count and an isactive of "1" into the same model object the
                // adapter holds. notifyDataSetChanged then redraws the rows from the updated
                // models.
                tryActiveModel.trycount = data;
                tryActiveModel.isactive = "1";
                mAdapter.notifyDataSetChanged();
            }

            @Override
            protected void onFailed(String code, String message) {
                CustomToast.showToastCenter(getContext(), message, Toast.LENGTH_SHORT);
            }

            @Override
            protected void onException(String message) {
                // Exceptions show the fixed internet_error string, while onFailed shows the
                // server's message.
                CustomToast.showToastCenter(getContext(), R.string.internet_error, Toast.LENGTH_SHORT);
                hideLoadingFragment();
            }

            @Override
            protected void onFinish() {
                hideLoadingFragment();
            }
        });

    }
}
