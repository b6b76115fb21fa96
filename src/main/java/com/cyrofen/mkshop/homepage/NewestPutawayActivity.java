/*
 * Shows a paged, pull-to-refresh list of recommended products for one id taken from the routed
 * intent, and opens a product detail route when a row is tapped. Paging state lives in page and
 * length. A refresh resets page to 0 and replaces the adapter data, while load-more appends. After
 * either, opreateLoadMore advances page only when a full page came back. Pull-down refresh, the
 * adapter's load-more callback and a tap on the error layout all lead into getNewestPutAway, whose
 * subscription is handed to addCancelRequest.
 */
package com.cyrofen.mkshop.homepage;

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
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.cyrofen.mkshop.R;
import com.cyrofen.mkshop.base.BaseBarActivity;
import com.cyrofen.mkshop.model.BaseProductModel;
import com.cyrofen.mkshop.net.AccountClient;
import com.cyrofen.mkshop.net.OnRequestCallback;
import com.cyrofen.mkshop.widget.CustomToast;
import com.cyrofen.mkshop.widget.EmptyLayout;
import com.github.mzule.activityrouter.annotation.Router;
import com.github.mzule.activityrouter.router.Routers;
import com.umeng.analytics.MobclickAgent;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;

import rx.Subscription;

//推荐商品更多页面
@Router({"tjsp?:id&:title", "homepagecustom?:tid&:title"})
public class NewestPutawayActivity extends BaseBarActivity {

    @BindView(R.id.rv_homepage)
    RecyclerView rvHomepage;
    @BindView(R.id.ptr_refresh)
    PtrFrameLayout ptrRefresh;
    @BindView(R.id.error_layout)
    EmptyLayout errorLayout;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_back)
    TextView tvBack;
    // Page size sent with each request; it is also compared with the reply's item count to decide
    // whether more pages remain. It is set to 10 in onCreate.
    private int length;
    // Zero-based index of the next page to request. doRefresh resets it, and opreateLoadMore
    // increments it only after a full page arrives.
    private int page;
    private ArrayList<BaseProductModel> tempData = new ArrayList<>();
    private NewestPutawayAdapter newestPutawauAdapter;
    private String title;
    private static final long DELAY_MILLS = 2000;
    private String id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_newest_putaway);
        ButterKnife.bind(this);
        page = 0;
        length = 10;
        // Two routes reach this screen, one passing tid and one passing id. When tid is present it
        // takes precedence, so both routes feed the same request.
        id = getIntent().hasExtra("tid") ? getIntent().getStringExtra("tid") : getIntent().getStringExtra("id");
        title = getIntent().getStringExtra("title");
        tvTitle.setText(title);
        // The adapter must exist before doRefresh and loadMore run, because the response callback
        // and the load-more listener both use newestPutawauAdapter.
        initRecyclerView();
        doRefresh();

        //creat ptr
        ptrRefresh.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                doRefresh();
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                return checkContentCanBePulledDown(frame, content, header);
            }
        });
        loadMore();
    }

    // Resetting page first makes a refresh fetch page 0 again, so setNewData replaces every page
    // appended earlier.
    private void doRefresh() {
        page = 0;
        getNewestPutAway(true);
    }

    private void loadMore() {
        newestPutawauAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Requests the current page value, which opreateLoadMore already moved past the
                // last full page.
                getNewestPutAway(false);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Analytics page tracking starts here and is closed by the matching calls in onPause.
        MobclickAgent.onPageStart("推荐商品页");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("推荐商品页");
        MobclickAgent.onPause(this);
    }

    // isRefresh chooses between replacing and appending on success. On an exception it also
    // decides whether to show the network error layout or mark load-more as failed.
    private void getNewestPutAway(final boolean isRefresh) {
        Subscription subscription = AccountClient.getRecommendMore(page, length, id, new OnRequestCallback<ArrayList<BaseProductModel>>() {
            @Override
            protected void onResponse(ArrayList<BaseProductModel> data) {
                Log.e("tag", "" + data.size());
                if (isRefresh) {
                    newestPutawauAdapter.setNewData(data);
                    // With length 10, a reply of 10 items moves page from 0 to 1 and keeps
                    // load-more open. A reply of 7 items calls loadMoreEnd and leaves page
                    // unchanged.
                    opreateLoadMore(data);
                } else {
                    newestPutawauAdapter.addData(data);
                    opreateLoadMore(data);
                }
            }
            @Override
            protected void onFailed(String code, String message) {
                CustomToast.showToastCenter(getBaseContext(), message, Toast.LENGTH_SHORT);
                // On a refresh no load-more is pending, so only the toast is shown.
                if (!isRefresh) {
                    newestPutawauAdapter.loadMoreFail();
                }
            }

            @Override
            protected void onException(String message) {
                Log.e("tag", message);
                ptrRefresh.refreshComplete();
                if (isRefresh) {
                    errorLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
                } else {
                    newestPutawauAdapter.loadMoreFail();
                }
            }

            @Override
            protected void onFinish() {
                ptrRefresh.refreshComplete();
                errorLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
            }
        });
        addCancelRequest(subscription);
    }

    //处理加载更多
    private void opreateLoadMore(ArrayList<BaseProductModel> data) {
        if (data.size() < length) {
            newestPutawauAdapter.loadMoreEnd();
        } else {
            page++;
            newestPutawauAdapter.loadMoreComplete();
        }
    }

    private void initRecyclerView() {
        LinearLayoutManager manager = new LinearLayoutManager(getBaseContext());
        rvHomepage.setLayoutManager(manager);
        rvHomepage.addItemDecoration(new HorizontalDividerItemDecoration.Builder(getBaseContext()).color(getResources().getColor(R.color.divider_color)).sizeResId(R.dimen.divider_height).marginResId(R.dimen.divider_mgleft, R.dimen.divider_mgleft).build());
        newestPutawauAdapter = new NewestPutawayAdapter(new ArrayList<BaseProductModel>());
        rvHomepage.setAdapter(newestPutawauAdapter);
        rvHomepage.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                Routers.open(getBaseContext(), "cyrofen://productdetail?pdid" + "=" + newestPutawauAdapter.getData().get(i).pdid);
            }
        });
    }


    @OnClick(R.id.error_layout)
    public void onClick() {
        // Shows the loading state first, then requests in refresh mode so a successful reply
        // replaces the list.
        errorLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
        getNewestPutAway(true);
    }

}
