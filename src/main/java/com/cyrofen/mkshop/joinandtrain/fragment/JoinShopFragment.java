/*
 * Shows a paged list of products with pdtype "0,2", loaded through JoinAndTrainClient.serviceShop.
 * The list reloads on every onStart, on pull-down and when the error layout is tapped. refresh
 * resets page to 0 and replaces the adapter data, and the adapter's load-more callback appends the
 * next page. opreateLoadMore uses the reply's size to end or advance paging. No login check is
 * made before loading.
 */
package com.cyrofen.mkshop.joinandtrain.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cyrofen.mkshop.R;
import com.cyrofen.mkshop.base.BaseFragment;
import com.cyrofen.mkshop.joinandtrain.adapter.JoinAndTrainShopAdapter;
import com.cyrofen.mkshop.joinandtrain.model.JoinAndTrainProductModel;
import com.cyrofen.mkshop.net.JoinAndTrainClient;
import com.cyrofen.mkshop.net.OnRequestCallback;
import com.cyrofen.mkshop.widget.CustomToast;
import com.cyrofen.mkshop.widget.EmptyLayout;
import com.cyrofen.mkshop.widget.PtrMkFrameLayout;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;

import rx.Subscription;

public class JoinShopFragment extends BaseFragment {
    @BindView(R.id.rv_products)
    RecyclerView rvProducts;
    @BindView(R.id.ptr_refresh)
    PtrMkFrameLayout ptrRefresh;
    @BindView(R.id.error_layout)
    EmptyLayout errorLayout;
    /**
     * list适配器
     */
    private JoinAndTrainShopAdapter adapter;
    /**
     * Page size, also the threshold opreateLoadMore uses to detect the last page.
     */
    private int length = 10;
    /**
     * Zero-based page requested next. refresh resets it, and it advances only after a full page.
     */
    private int page = 0;

    /**
     * Sets an empty arguments bundle; no parameters are read back.
     */
    public static JoinShopFragment newInstance() {
        JoinShopFragment fragment = new JoinShopFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
        }
    }

    @Override
    protected View onNewCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.mk_fragment_joinandtrainshop, container, false);
        ButterKnife.bind(this, view);
        // The adapter must exist before loadMore registers its listener on it, so initRecyclerview
        // runs first. No load starts here; the first request comes from onStart.
        initRecyclerview();
        loadMore();
        pullToRefresh();
        return view;
    }

    private void initRecyclerview() {
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rvProducts.setLayoutManager(manager);
        rvProducts.addItemDecoration(
                new HorizontalDividerItemDecoration.Builder(getContext())
                        .color(getResources().getColor(R.color.divider_color))
                        .sizeResId(R.dimen.divider_height)
                        .marginResId(R.dimen.divider_mgleft, R.dimen.divider_mgleft)
                        .build());
        adapter = new JoinAndTrainShopAdapter(new ArrayList<JoinAndTrainProductModel>());
        // The empty layout holds two variants. This screen shows the one with id ll_empty_zsjm and
        // hides ll_empty_zypx.
        View emptyView = LayoutInflater.from(getContext()).inflate(R.layout.item_empty_joinandtrainorder, null);
        emptyView.findViewById(R.id.ll_empty_zsjm).setVisibility(View.VISIBLE);
        emptyView.findViewById(R.id.ll_empty_zypx).setVisibility(View.GONE);
        adapter.setEmptyView(emptyView);
        rvProducts.setAdapter(adapter);
    }

    @Override
    public void doSomething(boolean isCan) {

    }

    /**
     * page is read when the request is built, and opreateLoadMore later advances the field itself
     * when the reply arrives.
     */
    private void getData(final boolean isRefresh) {
        String pdtype = "0,2";
        Subscription sub = JoinAndTrainClient.serviceShop(pdtype, page, length, new OnRequestCallback<ArrayList<JoinAndTrainProductModel>>() {

            @Override
            protected void onResponse(ArrayList<JoinAndTrainProductModel> data) {
                // A refresh replaces all rows; a load-more appends.
                if (isRefresh) {
                    adapter.setNewData(data);
                } else {
                    adapter.addData(data);
                }
                opreateLoadMore(data);
            }

            @Override
            protected void onFailed(String code, String message) {
                CustomToast.showToastCenter(getContext(), message, Toast.LENGTH_SHORT);
                // A failed refresh only shows the toast and keeps the current rows. A failed
                // load-more also marks the footer failed.
                if (!isRefresh) {
                    adapter.loadMoreFail();
                }
            }

            @Override
            protected void onException(String message) {
                // On exception, a refresh shows the network error layout. A load-more keeps the
                // list and marks the footer failed.
                ptrRefresh.refreshComplete();
                if (isRefresh) {
                    errorLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
                } else {
                    adapter.loadMoreFail();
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

    private void refresh() {
        page = 0;
        getData(true);
    }

    private void loadMore() {
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                getData(false);
            }
        });
    }

    /**
     * With length 10, a reply of 10 products moves page from 0 to 1 and re-enables load-more. A
     * reply of 6 products ends paging and leaves page as it was.
     */
    private void opreateLoadMore(ArrayList<JoinAndTrainProductModel> data) {
        if (data.size() < this.length) {
            adapter.loadMoreEnd();
        } else {
            this.page++;
            adapter.loadMoreComplete();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        refresh();
    }

    /**
     * ButterKnife binds this as the error layout's click handler. It shows the loading state and
     * reloads from page 0.
     */
    @OnClick(R.id.error_layout)
    public void onViewClicked() {
        errorLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
        refresh();
    }

    private void pullToRefresh() {
        ptrRefresh.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                refresh();
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }
        });
    }
}
