/*
 * Lists commission records page by page. onCreate sets up a pull-to-refresh frame and a
 * RecyclerView adapter with an empty view, loads page 0, and registers a load-more listener.
 * Refresh and load-more both go through getData, which asks MoneyBagClient for page number page
 * with length items. A response replaces the list when page is 0 and appends to it otherwise, and
 * opreateLoadMore advances page only when a full page arrived. The shared page field therefore
 * decides what the next request fetches.
 */
package com.cyrofen.mkshop.me.moneybag;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cyrofen.mkshop.R;
import com.cyrofen.mkshop.base.BaseBarActivity;
import com.cyrofen.mkshop.me.moneybag.adapter.CommissioningAdapter;
import com.cyrofen.mkshop.me.moneybag.model.CommissioningModel;
import com.cyrofen.mkshop.net.OnRequestCallback;
import com.cyrofen.mkshop.net.moneybag.MoneyBagClient;
import com.cyrofen.mkshop.widget.CustomToast;
import com.cyrofen.mkshop.widget.EmptyLayout;
import com.github.mzule.activityrouter.annotation.Router;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;

import rx.Subscription;

/**
 * 提成界面
 */
@Router("commissioning")
public class CommissioningActivity extends BaseBarActivity {

    @BindView(R.id.tv_back)
    TextView mTvBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.rl_present_record_title)
    RelativeLayout mRlPresentRecordTitle;
    @BindView(R.id.rv_commission)
    RecyclerView mRvCommission;
    @BindView(R.id.error_layout)
    EmptyLayout mErrorLayout;
    public CommissioningAdapter mCommissioningAdapter;
    /**
     * Pull-to-refresh container found by id in initView rather than bound; each getData callback
     * except onResponse calls refreshComplete on it.
     */
    public PtrFrameLayout mPtrRefresh;
    /**
     * Refers to the same rv_commission view as mRvCommission but is looked up separately in
     * initView.
     */
    public RecyclerView mRecyclerView;
    /**
     * page is the zero-based index of the next page to request and length is the page size; a page
     * with fewer than length items marks the end of the list.
     */
    public int page=0,length=10;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_commissioning);
        ButterKnife.bind(this);
        initView();
        // initView must run first, because refresh and loadMore use the adapter, list and frame
        // that it creates.
        refresh();
        loadMore();
    }

    private void loadMore() {
        mCommissioningAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                getData();
            }

        });
    }

    private void getData() {
        Subscription shopIncomeFlow = MoneyBagClient.getLockShopList(page, length, new OnRequestCallback<ArrayList<CommissioningModel>>() {
            @Override
            protected void onResponse(ArrayList<CommissioningModel> data) {
                Log.e("onResponsePayDetails",data.toString());
                // Page 0 means a fresh load, so the list jumps to the top and the adapter's data
                // is replaced instead of appended to.
                if (page == 0) {
                    mRecyclerView.scrollToPosition(0);
                    mCommissioningAdapter.setNewData(data);
                } else {
                    mCommissioningAdapter.addData(data);
                }
                mCommissioningAdapter.notifyDataSetChanged();
                opreateLoadMore(data);
            }

            @Override
            protected void onFailed(String code, String message) {
                CustomToast.showToastCenter(getBaseContext(), message, Toast.LENGTH_SHORT);
                // A failure leaves page unchanged, so the next load-more request asks for the same
                // page again.
                mCommissioningAdapter.loadMoreFail();
                mPtrRefresh.refreshComplete();
            }

            @Override
            protected void onException(String message) {
                mCommissioningAdapter.loadMoreFail();
                mErrorLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
                mPtrRefresh.refreshComplete();
            }

            @Override
            protected void onFinish() {
                mPtrRefresh.refreshComplete();
                mErrorLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
            }
        });
        addCancelRequest(shopIncomeFlow);
    }

    private void opreateLoadMore(ArrayList<CommissioningModel> data) {
        // A short page means nothing more to load. With length 10, a response of 7 items calls
        // loadMoreEnd and leaves page as it is. A response of 10 items moves page from 0 to 1 and
        // reopens load-more for the next page.
        if (data.size() < length) {
            mCommissioningAdapter.loadMoreEnd();
        } else {
            page ++;
            mCommissioningAdapter.loadMoreComplete();
        }
    }

    private void refresh() {
        // Resetting page to 0 makes the response replace the list instead of being appended to it.
        page=0;
        getData();
    }

    private void initView() {
        mPtrRefresh = (PtrFrameLayout) findViewById(R.id.ptr_refresh);
        mRecyclerView= (RecyclerView) findViewById(R.id.rv_commission);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mPtrRefresh.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                refresh();
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Pull-down is allowed only when the list content is at its top, as decided by the
                // library's default check.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }
        });
        mCommissioningAdapter = new CommissioningAdapter(new ArrayList<CommissioningModel>());
        mRecyclerView.setAdapter(mCommissioningAdapter);
        // 设置EmptyView
        View emptyView = LayoutInflater.from(this).inflate(R.layout.empty_commissioning,null);
        mCommissioningAdapter.setEmptyView(emptyView);
    }
}
