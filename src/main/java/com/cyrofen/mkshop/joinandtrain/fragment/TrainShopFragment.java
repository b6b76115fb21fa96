/*
 * Lists training products page by page in a RecyclerView, with pull-to-refresh and load-more.
 * onNewCreateView binds views, creates the adapter in initRecyclerview, then registers the
 * load-more listener and the pull handler, which need that adapter and the bound layout. Data
 * loads only through refresh, run from onStart, from a pull or from an error-layout tap, and
 * through load-more requests from the adapter. The shared page counter links them: refresh resets
 * it to zero, and opreateLoadMore advances it only after a full page. Each request's Subscription
 * is passed to addCancelRequest.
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

/**
 * Use the {@link TrainShopFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class TrainShopFragment extends BaseFragment {
    @BindView(R.id.rv_products)
    RecyclerView rvProducts;
    @BindView(R.id.ptr_refresh)
    PtrMkFrameLayout ptrRefresh;
    @BindView(R.id.error_layout)
    EmptyLayout errorLayout;
    private JoinAndTrainShopAdapter adapter;

    /**
     * length is the page size sent to the server and also the threshold that decides whether more
     * pages exist.
     */
    private int length = 10;
    /**
     * page is the zero-based index of the next page to request.
     */
    private int page = 0;

    public TrainShopFragment() {
        // Required empty public constructor
    }

    @Override
    protected View onNewCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.mk_fragment_joinandtrainshop, container, false);
        ButterKnife.bind(this, view);
        initRecyclerview();
        // This must follow initRecyclerview, because it calls a method on the adapter created
        // there.
        loadMore();
        pullToRefresh();
        return view;
    }

    private void pullToRefresh() {
        ptrRefresh.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                refresh();
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // The pull gesture starts only when the list content is scrolled to its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }
        });
    }

    private void refresh() {
        // Resetting page to 0 makes the refresh fetch the first page, and isRefresh=true makes its
        // result replace the list.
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
     * isRefresh picks between replacing and appending rows, and chooses which failure UI to show;
     * pdtype "1" is passed as the product type.
     */
    private void getData(final boolean isRefresh) {
        String pdtype = "1";
        Subscription sub = JoinAndTrainClient.serviceShop(pdtype, page, length, new OnRequestCallback<ArrayList<JoinAndTrainProductModel>>() {
            @Override
            protected void onResponse(ArrayList<JoinAndTrainProductModel> data) {
                if (isRefresh) {
                    // setNewData replaces the whole list, so rows from earlier pages are dropped
                    // on refresh.
                    adapter.setNewData(data);
                } else {
                    adapter.addData(data);
                }
                // The page count and load-more footer are updated after the rows are applied.
                opreateLoadMore(data);
            }

            @Override
            protected void onFailed(String code, String message) {
                // Server-reported failures show a toast and, on load-more, mark the footer as
                // failed; the refresh spinner is cleared by onFinish, not here.
                CustomToast.showToastCenter(TrainShopFragment.this.getContext(), message, Toast.LENGTH_SHORT);
                if (!isRefresh) {
                    adapter.loadMoreFail();
                }
            }

            @Override
            protected void onException(String message) {
                // The refresh spinner is stopped here directly before the failure is shown.
                ptrRefresh.refreshComplete();
                if (isRefresh) {
                    // A failed refresh shows the network-error layout; a failed load-more only
                    // marks the footer as failed, so rows already loaded stay visible.
                    errorLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
                } else {
                    adapter.loadMoreFail();
                }
            }

            @Override
            protected void onFinish() {
                ptrRefresh.refreshComplete();
                // Finishing a request hides the error or loading overlay shown by the empty
                // layout.
                errorLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
            }
        });
        // The subscription is handed to BaseFragment so the request can be cancelled with the
        // fragment.
        addCancelRequest(sub);
    }


    /**
     * data.size() is called directly, so the list must be non-null. With length 10: 10 items gives
     * page++ and loadMoreComplete, so the next load-more asks for the following page; 7 or 0 items
     * gives loadMoreEnd and page stays put.
     */
    private void opreateLoadMore(ArrayList<JoinAndTrainProductModel> data) {
        if (data.size() < length) {
            adapter.loadMoreEnd();
        } else {
            page++;
            adapter.loadMoreComplete();
        }
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment.
     *
     * @return A new instance of fragment TrainShopFragment.
     */
    public static TrainShopFragment newInstance() {
        TrainShopFragment fragment = new TrainShopFragment();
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

    private void initRecyclerview() {
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rvProducts.setLayoutManager(manager);
        rvProducts.addItemDecoration(
                new HorizontalDividerItemDecoration.Builder(getContext())
                        .color(getResources().getColor(R.color.divider_color)).sizeResId(R.dimen.divider_height)
                        .marginResId(R.dimen.divider_mgleft, R.dimen.divider_mgleft).build());
        // The adapter starts with an empty list, so the empty view appears until data arrives.
        adapter = new JoinAndTrainShopAdapter(new ArrayList<JoinAndTrainProductModel>());
        // The empty layout holds two blocks; this screen shows ll_empty_zypx and hides
        // ll_empty_zsjm.
        View emptyView = LayoutInflater.from(getContext()).inflate(R.layout.item_empty_joinandtrainorder, null, false);
        ((View) emptyView.findViewById(R.id.ll_empty_zypx)).setVisibility(View.VISIBLE);
        ((View) emptyView.findViewById(R.id.ll_empty_zsjm)).setVisibility(View.GONE);

        adapter.setEmptyView(emptyView);
        rvProducts.setAdapter(adapter);
    }

    @Override
    public void doSomething(boolean isCan) {

    }

    @Override
    public void onStart() {
        super.onStart();
        // Because refresh runs on every start, returning to this fragment reloads from page 0 and
        // replaces the list.
        refresh();
    }

    @OnClick(R.id.error_layout)
    public void onViewClicked() {
        // Tapping the error layout switches it to its loading state and retries from the first
        // page.
        errorLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
        refresh();
    }
}
