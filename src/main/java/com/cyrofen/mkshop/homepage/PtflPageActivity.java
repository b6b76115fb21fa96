/*
 * Lists the products of one category id (pptid) from the routed intent, with pull-to-refresh and
 * paged load-more. A row tap opens a detail route, and a child-view tap opens a SKU picker. A
 * refresh resets page to 0, scrolls to the top and replaces the data, while load-more appends.
 * opreateLoadMore advances page only after a full page. The child tap runs a login check and then
 * getGoodDetail, which fetches the product and shows SKU_1Fragment or SKU_2Fragment depending on
 * sku_type. Both requests pass their subscriptions to addCancelRequest.
 */
package com.cyrofen.mkshop.homepage;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.SimpleClickListener;
import com.cyrofen.mkshop.R;
import com.cyrofen.mkshop.base.BaseBarActivity;
import com.cyrofen.mkshop.fragment.SKU_1Fragment;
import com.cyrofen.mkshop.fragment.SKU_2Fragment;
import com.cyrofen.mkshop.main.adapter.ProductAdapter;
import com.cyrofen.mkshop.model.ProductModel;
import com.cyrofen.mkshop.model.TypeProductModel;
import com.cyrofen.mkshop.net.OnRequestCallback;
import com.cyrofen.mkshop.net.ShoppingClient;
import com.cyrofen.mkshop.widget.CustomToast;
import com.cyrofen.mkshop.widget.EmptyLayout;
import com.github.mzule.activityrouter.annotation.Router;
import com.github.mzule.activityrouter.router.Routers;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;

import rx.Subscription;

/**
 * intParams makes the router deliver pptid as an int, which onCreate reads with getIntExtra and a
 * default of 0.
 */
@Router(value = "ptflPage?:pptid&:title", intParams = {"pptid"})
public class PtflPageActivity extends BaseBarActivity {

    @BindView(R.id.ptr_refresh)
    PtrFrameLayout ptrRefresh;
    @BindView(R.id.error_layout)
    EmptyLayout errorLayout;
    @BindView(R.id.rv_content)
    RecyclerView rvContent;
    @BindView(R.id.tv_title)
    TextView tvTitle;


    // Zero-based index of the next page. It is shared by refresh and load-more, and only refresh
    // and opreateLoadMore change it.
    private int page = 0;
    private int pagesize = 10;
    private int pptid;
    // Fragment tag used when showing either SKU dialog.
    public static final String skuShow = "sku";


    private ProductAdapter mProductAdapter;
    // Holds the latest detail reply, from which the SKU fragment is built.
    private ProductModel productModel;
    private String title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ptfl_page);
        ButterKnife.bind(this);
        pptid = getIntent().getIntExtra("pptid", 0);
        title = getIntent().getStringExtra("title");
        tvTitle.setText(title);
        initRecyclerProduct();

        ptrRefresh.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                refresh();
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                return checkContentCanBePulledDown(frame, content, header);
            }
        });

        // Retrying from the error layout goes through refresh, so it also resets page to 0.
        errorLayout.setOnLayoutClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                errorLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
                refresh();
            }
        });
        // The initial load is issued after the adapter and handlers exist, because its reply
        // writes into mProductAdapter.
        refresh();
    }

    private void refresh() {
        page = 0;
        getProductList(true);
    }

    //初始化product
    private void initRecyclerProduct() {
        LinearLayoutManager manager = new LinearLayoutManager(getApplicationContext());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rvContent.setLayoutManager(manager);
        rvContent.addItemDecoration(new HorizontalDividerItemDecoration.Builder(getApplicationContext())
                .color(getResources().getColor(R.color.divider_color))
                .sizeResId(R.dimen.divider_height)
                .marginResId(R.dimen.divider_mgleft, R.dimen.divider_mgleft)
                .build());
        mProductAdapter = new ProductAdapter(new ArrayList<TypeProductModel>());
        rvContent.setAdapter(mProductAdapter);
        rvContent.addOnItemTouchListener(new SimpleClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                Routers.open(getBaseContext(), "cyrofen://productdetail?pdid" + "=" + mProductAdapter.getData().get(i).pdid);
            }

            @Override
            public void onItemLongClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {

            }

            @Override
            public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                // The null check keeps equals from throwing on items with no buystate. Items with
                // buystate "142" call checkLoginStatusDialog(true), and the rest use the
                // no-argument form. In both cases the detail is fetched only when the check
                // returns true.
                if (mProductAdapter.getData().get(i).buystate != null && mProductAdapter.getData().get(i).buystate.equals("142")) {
                    if (checkLoginStatusDialog(true)) {
                        getGoodDetail("" + mProductAdapter.getData().get(i).pdid);
                    }
                } else {
                    if (checkLoginStatusDialog()) {
                        getGoodDetail("" + mProductAdapter.getData().get(i).pdid);
                    }
                }
            }

            @Override
            public void onItemChildLongClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {

            }
        });
        // Needs mProductAdapter, so it has to stay after the adapter is created.
        loadMore();
    }

    private void loadMore() {
        mProductAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                getProductList(false);
            }
        });
    }

    private void getProductList(final boolean isRefresh) {
        Subscription mSignSub = ShoppingClient.productListByPtfl(pptid, page, pagesize, new OnRequestCallback<ArrayList<TypeProductModel>>() {
            @Override
            protected void onResponse(ArrayList<TypeProductModel> data) {
                if (isRefresh) {
                    // Scrolling to position 0 keeps the first item of the replaced list in view.
                    rvContent.scrollToPosition(0);
                    mProductAdapter.setNewData(data);
                } else {
                    mProductAdapter.addData(data);
                }
                // With pagesize 10, a reply of 10 items raises page from 0 to 1. A reply of fewer
                // than 10 calls loadMoreEnd and stops further load-more requests.
                opreateLoadMore(data);
                // Set after every success, so a reply with zero items shows the good_empty layout.
                // A fresh view is inflated each time.
                mProductAdapter.setEmptyView(getEmptyView());
            }

            @Override
            protected void onFailed(String code, String message) {
                CustomToast.showToast(getBaseContext(), message, Toast.LENGTH_SHORT);
                // Called for refresh and load-more failures alike, after the server's message is
                // shown.
                mProductAdapter.loadMoreFail();
            }

            @Override
            protected void onException(String message) {
                CustomToast.showToast(getBaseContext(), R.string.internet_error, Toast.LENGTH_SHORT);
                mProductAdapter.loadMoreFail();
                ptrRefresh.refreshComplete();
                // Shows the network error layout, whose tap listener retries through refresh.
                errorLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
            }

            @Override
            protected void onFinish() {
                ptrRefresh.refreshComplete();
                errorLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
            }
        });
        addCancelRequest(mSignSub);
    }

    //处理加载更多
    private void opreateLoadMore(ArrayList<TypeProductModel> data) {
        if (data.size() < pagesize) {
            mProductAdapter.loadMoreEnd();
        } else {
            page++;
            mProductAdapter.loadMoreComplete();
        }
    }

    private View getEmptyView() {
        // Inflated with the RecyclerView's parent for layout parameters but not attached to it,
        // leaving attachment to the adapter.
        View view = LayoutInflater.from(getBaseContext()).inflate(R.layout.good_empty, (ViewGroup) rvContent.getParent(), false);
        return view;
    }

    private void getGoodDetail(String pdId) {
        showLoadingFragment();
        Subscription subscription = ShoppingClient.goodDetail(pdId, "OS", null, new OnRequestCallback<ProductModel>() {
            @Override
            protected void onResponse(ProductModel data) {
                productModel = data;
                if (productModel != null) {
                    // sku_type 1 and 2 open SKU_1Fragment and 3 opens SKU_2Fragment. Any other
                    // type, or a null reply, shows nothing.
                    switch (productModel.sku_type) {
                        case 1:
                        case 2:
                            SKU_1Fragment
                                    .newInstance(productModel, 1)
                                    .show(getSupportFragmentManager(), skuShow);
                            break;
                        case 3:
                            SKU_2Fragment
                                    .newInstance(productModel, 1)
                                    .show(getSupportFragmentManager(), skuShow);
                            break;
                    }
                }
            }

            @Override
            protected void onFailed(String code, String message) {
                CustomToast.showToast(getBaseContext(), message, Toast.LENGTH_SHORT);
            }

            @Override
            protected void onException(String message) {
                // Hides the loading fragment here as well as in onFinish.
                hideLoadingFragment();
                CustomToast.showToast(getBaseContext(), R.string.internet_error, Toast.LENGTH_SHORT);
            }

            @Override
            protected void onFinish() {
                hideLoadingFragment();
            }
        });
        addCancelRequest(subscription);
    }

}
