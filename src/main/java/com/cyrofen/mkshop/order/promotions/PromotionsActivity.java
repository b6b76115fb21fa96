/*
 * Shows a promotion zone as a two-column product grid, loaded page by page for the zone id from
 * the intent, with the zone description as a title and a countdown to the zone's end time.
 * Pull-to-refresh and the error layout both restart at page 0 and replace the list, while
 * scrolling to the bottom appends the next page. The shared page counter moves forward only after
 * a full page arrives.
 */
package com.cyrofen.mkshop.order.promotions;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.iwgang.countdownview.CountdownView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.cyrofen.mkshop.R;
import com.cyrofen.mkshop.base.BaseBarActivity;
import com.cyrofen.mkshop.net.OnRequestCallback;
import com.cyrofen.mkshop.net.ShoppingClient;
import com.cyrofen.mkshop.util.TimestampTool;
import com.cyrofen.mkshop.widget.CustomToast;
import com.cyrofen.mkshop.widget.EmptyLayout;
import com.cyrofen.mkshop.widget.PtrMkFrameLayout;
import com.github.mzule.activityrouter.annotation.Router;
import com.github.mzule.activityrouter.router.Routers;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;

import rx.Subscription;

/**
 * 专区
 */

@Router("promotions?:mid&:mend&:desc")
public class PromotionsActivity extends BaseBarActivity {
    /**
     * Created in initRecyclerView, and every request callback writes to it, so it must exist
     * before refresh or loadmore runs.
     */
    public PromotionsAdapter mPromotionsAdapter;
    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_mall)
    TextView tvMall;
    @BindView(R.id.tv_share)
    TextView tvShare;
    @BindView(R.id.tv_promotions_title)
    TextView tvPromotionsTitle;
    @BindView(R.id.cv_timer)
    CountdownView cvTimer;
    @BindView(R.id.rv_product)
    RecyclerView rvProduct;
    @BindView(R.id.error_layout)
    EmptyLayout errorLayout;
    @BindView(R.id.ptr_refresh)
    PtrMkFrameLayout ptrRefresh;
    /**
     * Zero-based index of the next page to request; refresh resets it and opreateLoadMore
     * increments it.
     */
    private int page = 0;
    /**
     * Page size sent with each request, and also the threshold for deciding whether more pages
     * exist.
     */
    private int length = 10;
    private String mid;
    private String mend = "29926000";
    private String desc;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_promotions);
        ButterKnife.bind(this);
        mid = getIntent().getStringExtra("mid");
        mend = getIntent().getStringExtra("mend");
        Log.e("mend",String.valueOf(mend));
        desc = getIntent().getStringExtra("desc");
        Log.e("desc",String.valueOf(desc));
        // Order matters here: the adapter must exist before refresh writes to it and before
        // loadmore attaches its listener.
        initRecyclerView();
        initView();
        refresh();
        loadmore();
    }

    private void loadmore() {
        // Each load-more request fetches the current page and appends it, since the previous full
        // response already advanced page.
        mPromotionsAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                getData(false);
            }
        });

    }

    private void initView() {
        tvPromotionsTitle.setText(desc);
        tvPromotionsTitle.setSelected(true);
        ptrRefresh.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                refresh();
            }
        });

        // Remaining time is the end timestamp minus now, in milliseconds; for example, an end
        // 90000 ms after now starts a 90-second countdown.
        long time = TimestampTool.getTimeInMillis(String.valueOf(mend));
        long currenttime = TimestampTool.getCurrentTimeInMills();
        long timetemp = time - currenttime;

        cvTimer.start(timetemp);
        cvTimer.setOnCountdownEndListener(new CountdownView.OnCountdownEndListener() {
            @Override
            public void onEnd(CountdownView cv) {
                cv.stop();
            }
        });
    }

    /**
     * Rewinds to the first page so the response replaces the list instead of extending it.
     */
    private void refresh() {
        page = 0;
        getData(true);
    }

    /**
     * Fetches one page for the zone at the current index, and isRefresh decides whether the result
     * replaces or extends the adapter data. The subscription is handed to addCancelRequest.
     */
    private void getData(boolean isRefresh) {
        Subscription subcription = ShoppingClient.getPdListByMid(mid, page, length, new OnRequestCallback<ArrayList<PromotionsModel>>() {
            @Override
            protected void onResponse(ArrayList<PromotionsModel> data) {
                if (isRefresh) {
                    mPromotionsAdapter.setNewData(data);
                } else {
                    mPromotionsAdapter.addData(data);
                }
                opreateLoadMore(data);
            }

            @Override
            protected void onFailed(String code, String message) {
                // A failed refresh only shows the message, while a failed load-more also marks the
                // load-more footer as failed.
                CustomToast.showToast(getBaseContext(), message, Toast.LENGTH_SHORT);
                if (!isRefresh) {
                    mPromotionsAdapter.loadMoreFail();
                }
            }

            @Override
            protected void onException(String message) {
                // Network exceptions switch to the network error layout, and for load-more they
                // also mark the footer as failed.
                ptrRefresh.refreshComplete();
                errorLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
                if (!isRefresh) {
                    mPromotionsAdapter.loadMoreFail();
                }
            }

            @Override
            protected void onFinish() {
                // After a request completes, stops the pull-to-refresh animation and hides the
                // error layout.
                ptrRefresh.refreshComplete();
                errorLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
            }
        });
        addCancelRequest(subcription);
    }

    /**
     * With length 10, a page of 10 items keeps loading enabled and moves page from 2 to 3. A page
     * of 7 items, or an empty page, ends loading and leaves page at 2.
     */
    private void opreateLoadMore(ArrayList<PromotionsModel> data) {
        // fewer items than a full page means there is nothing more to load
        if (data.size() < length) {
            mPromotionsAdapter.loadMoreEnd();
        } else {
            mPromotionsAdapter.loadMoreComplete();
            page++;
        }
    }

    private void initRecyclerView() {
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getBaseContext(), 2);
        gridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
        rvProduct.setLayoutManager(gridLayoutManager);

        mPromotionsAdapter = new PromotionsAdapter(new ArrayList<PromotionsModel>());
        rvProduct.setAdapter(mPromotionsAdapter);

        rvProduct.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The clicked item is read from the adapter's current list, and its pdid opens the
                // product detail route.
                PromotionsModel model = (PromotionsModel) adapter.getData().get(position);
                Routers.open(getBaseContext(), "cyrofen://productdetail?pdid=" + model.pdid);

            }
        });
    }

    /**
     * Tapping the error layout switches it to the loading state and reloads from the first page.
     */
    @OnClick({R.id.tv_mall, R.id.tv_share, R.id.error_layout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.error_layout:
                errorLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
                refresh();
                break;
            case R.id.tv_share:
                break;
        }
    }
}
