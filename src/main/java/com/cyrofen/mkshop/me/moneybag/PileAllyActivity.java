/*
 * Shows a paged list from MoneyBagClient.getLevel2List, with pull-to-refresh and load-more. page
 * and length are state shared by refresh, getData and opreateLoadMore. refresh resets page to 0,
 * and getData sends the request. On a response, page 0 replaces the list and later pages append to
 * it. opreateLoadMore then moves page forward only when a full page came back. initView has to
 * create the adapter before loadMore attaches its listener.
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
import com.cyrofen.mkshop.me.moneybag.adapter.PileAllyAdapter;
import com.cyrofen.mkshop.me.moneybag.model.PileAllyModel;
import com.cyrofen.mkshop.net.OnRequestCallback;
import com.cyrofen.mkshop.net.moneybag.MoneyBagClient;
import com.cyrofen.mkshop.widget.CustomToast;
import com.cyrofen.mkshop.widget.EmptyLayout;
import com.github.mzule.activityrouter.annotation.Router;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;

import rx.Subscription;

@Router("pileally")
public class PileAllyActivity extends BaseBarActivity{
    @BindView(R.id.tv_back)
    TextView mTvBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.rl_present_record_title)
    RelativeLayout mRlPresentRecordTitle;
    @BindView(R.id.rv_pileally)
    RecyclerView mRvPileally;
    /**
     * The error layout is hidden in onFinish and set to the network-error state in onException.
     */
    @BindView(R.id.error_layout)
    EmptyLayout mErrorLayout;
    /**
     * Found in initView. getData's callbacks use it to stop the refresh header.
     */
    public PtrFrameLayout mPtrRefresh;
    /**
     * Looks up the same rv_pileally view that ButterKnife binds to mRvPileally. The rest of the
     * code uses this field.
     */
    public RecyclerView mRecyclerView;
    public PileAllyAdapter mPileAllyAdapter;
    /**
     * Zero-based index of the next page to request. It goes up only after a full page has arrived.
     */
    public int page = 0;
    /**
     * Page size sent with each request. A response with fewer items than this ends paging.
     */
    public int length = 10;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pile_ally);
        ButterKnife.bind(this);
        initView();
        // The first page is requested before the load-more listener is attached.
        refresh();
        loadMore();
    }

    private void opreateLoadMore(ArrayList<PileAllyModel> pileAllyModels) {
        // With length 10, a response of 7 items (or 0) calls loadMoreEnd and page stays put. A
        // response of 10 items moves page from 0 to 1, so the next load-more asks for page 1.
        if (pileAllyModels.size() < length) {
            mPileAllyAdapter.loadMoreEnd();
        }else {
            page ++;
            mPileAllyAdapter.loadMoreComplete();
        }
    }

    private void loadMore() {
        mPileAllyAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                getData();
            }
        });
    }

    private void getData() {
        final Subscription shopIncomeFlow = MoneyBagClient.getLevel2List(page, length,new OnRequestCallback<ArrayList<PileAllyModel>>() {
            @Override
            protected void onResponse(ArrayList<PileAllyModel> pileAllyModels) {
                Log.e("onResponsePayDetails",pileAllyModels.toString());
                // Page 0 means a first load or a refresh: the list scrolls to the top and its
                // contents are replaced. Any other page is appended.
                if (page == 0) {
                    mRecyclerView.scrollToPosition(0);
                    mPileAllyAdapter.setNewData(pileAllyModels);
                }else {
                    mPileAllyAdapter.addData(pileAllyModels);
                }
                mPileAllyAdapter.notifyDataSetChanged();
                opreateLoadMore(pileAllyModels);
            }

            @Override
            protected void onFailed(String code, String msg) {
                CustomToast.showToastCenter(getBaseContext(),msg, Toast.LENGTH_SHORT);
                // page is not changed on failure, so the next load-more asks for the same page
                // again. The refresh header is stopped here as well.
                mPileAllyAdapter.loadMoreFail();
                mPtrRefresh.refreshComplete();
            }

            @Override
            protected void onException(String msg) {
                mPileAllyAdapter.loadMoreFail();
                mErrorLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
                mPtrRefresh.refreshComplete();
            }

            @Override
            protected void onFinish() {
                // Stops the refresh header and hides the error layout.
                mPtrRefresh.refreshComplete();
                mErrorLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
            }
        });
        addCancelRequest(shopIncomeFlow);
    }

    private void refresh() {
        // Resetting page to 0 is what makes onResponse replace the list instead of appending.
        page = 0;
        getData();
    }

    private void initView() {
        mPtrRefresh = findViewById(R.id.ptr_refresh);
        mRecyclerView = findViewById(R.id.rv_pileally);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mPtrRefresh.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout ptrFrameLayout) {
                refresh();
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A pull starts a refresh only when the library's default check allows the content
                // to be pulled down.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }
        });
        mPileAllyAdapter = new PileAllyAdapter(new ArrayList<>());
        mRecyclerView.setAdapter(mPileAllyAdapter);
        //设置空页面
        View view = LayoutInflater.from(this).inflate(R.layout.empty_pileally, null);
        mPileAllyAdapter.setEmptyView(view);
    }
}
