/*
 * Shows a pull-to-refresh, paged list of people for one try activity, identified by the mid extra.
 * onCreate builds the list and adapter, registers load-more, starts a first refresh, then
 * registers pull-to-refresh and the error-layout tap, both of which call refresh. refresh resets
 * page to 0 and calls getData(true), which replaces the adapter data; load-more calls
 * getData(false), which appends to it. Every reply goes through opreateLoadMore, which advances
 * page only after a full page, so page and length are state shared by both paths.
 */
package com.cyrofen.mkshop.tryactive;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cyrofen.mkshop.R;
import com.cyrofen.mkshop.base.BaseBarActivity;
import com.cyrofen.mkshop.model.GlobalModel;
import com.cyrofen.mkshop.net.OnRequestCallback;
import com.cyrofen.mkshop.net.TryClient;
import com.cyrofen.mkshop.tryactive.adapter.TryActivePeopleAdapter;
import com.cyrofen.mkshop.tryactive.model.TryActivePeopleModel;
import com.cyrofen.mkshop.widget.CustomToast;
import com.cyrofen.mkshop.widget.EmptyLayout;
import com.cyrofen.mkshop.widget.PtrMkFrameLayout;
import com.github.mzule.activityrouter.annotation.Router;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;

import rx.Subscription;

/**
 * Route with a mid parameter; onCreate reads it back as the string extra "mid".
 */
@Router("tryactivepeople?:mid")
public class TryActivePeopleActivity extends BaseBarActivity {

    @BindView(R.id.rv_content)
    RecyclerView mRvContent;
    @BindView(R.id.error_layout)
    EmptyLayout errorLayout;
    @BindView(R.id.ptr_refresh)
    PtrMkFrameLayout ptrRefresh;
    private TryActivePeopleAdapter mAdapter;

    /**
     * Index of the next page to request; refresh sets it to 0 and only opreateLoadMore advances
     * it, after a full page.
     */
    private int page = 0;
    /**
     * Page size sent with each request, and also the row count that counts as a full page.
     */
    private int length = 10;

    /**
     * Activity id from the intent; null when the extra is absent, and passed unchanged to every
     * request.
     */
    private String mid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_try_active_people);
        ButterKnife.bind(this);
        mid = getIntent().getStringExtra("mid");
        // Must run before loadMore, which registers its listener on the mAdapter created here.
        initRecyclerView();
        loadMore();
        // Starts the first load while page is still 0.
        refresh();
        pullToRefresh();
        errorClick();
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

    private void initRecyclerView() {
        LinearLayoutManager manager = new LinearLayoutManager(getBaseContext(), LinearLayoutManager.VERTICAL, false);
        mRvContent.setLayoutManager(manager);
        mRvContent.addItemDecoration(new HorizontalDividerItemDecoration.Builder(getBaseContext())
                .color(getResources().getColor(R.color.divider_color))
                .sizeResId(R.dimen.divider_height)
                .marginResId(R.dimen.divider_mgleft, R.dimen.divider_mgleft)
                .build());
        mAdapter = new TryActivePeopleAdapter(new ArrayList<TryActivePeopleModel>());
        mRvContent.setAdapter(mAdapter);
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

    private void refresh() {
        // Only a login status of "1" triggers a request; otherwise no request is made, the pull
        // indicator is stopped and the error layout shows whatever type GlobalModel reports.
        if (GlobalModel.loginStatus(getBaseContext()).equals("1")) {
            page = 0;
            getData(true);
        } else {
            ptrRefresh.refreshComplete();
            errorLayout.setErrorType(GlobalModel.getErrorType(getBaseContext()));
        }
    }

    private void loadMore() {
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                getData(false);
            }
        });
    }

    private void getData(final boolean isRefresh) {
        // isRefresh picks the mode: true replaces the list and reports a network exception on the
        // error layout, while false appends and reports trouble through the adapter's load-more
        // footer.
        Subscription sub = TryClient.tryActivePeople(mid, page, length, new OnRequestCallback<ArrayList<TryActivePeopleModel>>() {
            @Override
            protected void onResponse(ArrayList<TryActivePeopleModel> data) {
                if (isRefresh) {
                    mAdapter.setNewData(data);
                } else {
                    mAdapter.addData(data);
                }
                opreateLoadMore(data);
            }

            @Override
            protected void onFailed(String code, String message) {
                CustomToast.showToastCenter(getBaseContext(), message, Toast.LENGTH_SHORT);
                // A failed refresh keeps the rows already shown; only a load-more needs its footer
                // reset.
                if (!isRefresh) {
                    mAdapter.loadMoreFail();
                }
            }

            @Override
            protected void onException(String message) {
                Log.e("err", message);
                if (isRefresh) {
                    errorLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
                } else {
                    mAdapter.loadMoreFail();
                }
            }

            @Override
            protected void onFinish() {
                ptrRefresh.refreshComplete();
                // onFinish runs after every reply but never after onException, so the type 1 set
                // there stays.
                errorLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
            }
        });
        // Registered with the base class's addCancelRequest.
        addCancelRequest(sub);
    }

    // A page shorter than the requested length means there is nothing more to load
    private void opreateLoadMore(ArrayList<TryActivePeopleModel> data) {
        // Example with length 10: page 0 returns 10 rows, so page becomes 1 and loading may go on;
        // page 1 then returns 4 rows, so loadMoreEnd is called and page stays 1.
        if (data.size() < length) {
            mAdapter.loadMoreEnd();
        } else {
            page++;
            mAdapter.loadMoreComplete();
        }
    }
}
