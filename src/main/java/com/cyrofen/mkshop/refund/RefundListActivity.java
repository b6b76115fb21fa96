/*
 * Lists refund requests for the spid from the intent, one page of length rows at a time, with
 * pull-to-refresh and load-more. refresh resets page to 0 and replaces the rows, while a load-more
 * call appends the next page. opreateLoadMore advances page only after a full page comes back.
 * When GlobalModel.loginStatus returns "-1", no request is sent and the error layout shows the
 * type GlobalModel gives. onStart also calls refresh, so the list reloads whenever the screen
 * becomes visible.
 */
package com.cyrofen.mkshop.refund;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cyrofen.mkshop.R;
import com.cyrofen.mkshop.base.BaseBarActivity;
import com.cyrofen.mkshop.model.GlobalModel;
import com.cyrofen.mkshop.net.OnRequestCallback;
import com.cyrofen.mkshop.net.ShoppingClient;
import com.cyrofen.mkshop.refund.adapter.RefundListAdapter;
import com.cyrofen.mkshop.refund.model.RefundListModel;
import com.cyrofen.mkshop.widget.CustomToast;
import com.cyrofen.mkshop.widget.EmptyLayout;
import com.cyrofen.mkshop.widget.PtrMkFrameLayout;
import com.github.mzule.activityrouter.annotation.Router;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;

@Router("refund_list/:spid")
public class RefundListActivity extends BaseBarActivity {

    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.rv_refund_list)
    RecyclerView rvRefundList;
    @BindView(R.id.error_layout)
    EmptyLayout errorLayout;
    @BindView(R.id.ptr_refresh)
    PtrMkFrameLayout ptrRefresh;
    private RefundListAdapter refundListAdapter;
    /**
     * Index of the next page to request. length is the fixed page size, and a page shorter than it
     * ends loading.
     */
    private int page = 0;
    private int length = 10;
    private String spid;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_refund_list);
        ButterKnife.bind(this);
        spid = getIntent().getStringExtra("spid");
        initRecyclerView();

        // Registering the load-more listener needs the adapter that initRecyclerView just created.
        loadMore();
        refresh();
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

    private void refresh() {
        String loginStatus = GlobalModel.loginStatus(getBaseContext());
        if (loginStatus.equals("-1")) {
            errorLayout.setErrorType(GlobalModel.getErrorType(getBaseContext()));
        } else {
            page = 0;
            getdata(true);
        }

    }

    private void getdata(final boolean isRefresh) {
        Log.e("tag", page + "");
        Subscription sub = ShoppingClient.saleList(page, length, spid, new OnRequestCallback<ArrayList<RefundListModel>>() {
            @Override
            protected void onResponse(ArrayList<RefundListModel> data) {
                // A refresh replaces the rows and resets page, and opreateLoadMore may then move
                // it on. For example, 10 rows set page to 1; a later load-more asks for page 1,
                // and if 4 rows come back, loading ends and page stays 1.
                if (isRefresh) {
                    refundListAdapter.setNewData(data);
                    page = 0;
                    opreateLoadMore(data);
                } else {
                    refundListAdapter.addData(data);
                    opreateLoadMore(data);
                }

            }

            @Override
            protected void onFailed(String code, String message) {
                CustomToast.showToastCenter(getBaseContext(), message, Toast.LENGTH_SHORT);
                // A failed refresh only shows a toast. A failed load-more also marks the adapter's
                // load-more as failed.
                if (!isRefresh) {
                    refundListAdapter.loadMoreFail();
                }
            }


            @Override
            protected void onException(String message) {
                if (isRefresh) {
                    errorLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
                } else {
                    refundListAdapter.loadMoreFail();
                }
            }

            @Override
            protected void onFinish() {
                // Stops the pull-to-refresh indicator and hides the error layout at the end of the
                // request.
                ptrRefresh.refreshComplete();
                errorLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
            }
        });

        addCancelRequest(sub);
    }

    private void opreateLoadMore(ArrayList<RefundListModel> data) {
        // Any page shorter than length, including an empty one, means no more data, so page does
        // not advance.
        if (data.size() < length) {
            refundListAdapter.loadMoreEnd();
        } else {
            page++;
            refundListAdapter.loadMoreComplete();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every start, in addition to the refresh already called from onCreate.
        refresh();
    }

    private void loadMore() {
        refundListAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {

            @Override
            public void onLoadMoreRequested() {
                getdata(false);
            }
        });
    }

    private void initRecyclerView() {

        LinearLayoutManager manager = new LinearLayoutManager(getBaseContext());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rvRefundList.setLayoutManager(manager);
        refundListAdapter = new RefundListAdapter(new ArrayList<RefundListModel>());
        rvRefundList.setAdapter(refundListAdapter);
        View empty = getEmpty();
        // The adapter shows this view when it has no rows.
        refundListAdapter.setEmptyView(empty);

    }

    private View getEmpty() {
        View empty = View.inflate(getBaseContext(), R.layout.mk_refund_list_empty, null);
        return empty;
    }

    @OnClick(R.id.error_layout)
    public void onViewClicked() {
        // Shows the loading state, then retries through refresh, so the login check applies again.
        errorLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
        refresh();
    }

    /**
     * Builds ten default-constructed RefundListModel items.
     */
    private List<RefundListModel> getTest() {
        ArrayList<RefundListModel> refundListModels = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            refundListModels.add(new RefundListModel());
        }
        return refundListModels;
    }
}
