/*
 * Shows the user's collected products as a paged, pull-to-refresh list, lets the user tick items
 * and remove the ticked ones, and opens a SKU picker to add an item to the cart. Server replies
 * from ShoppingClient callbacks fill CollectProductAdapter, while page and pagesize drive paging
 * and each full page advances page. Edit mode arrives as a CollectActivity.MessageEvent over
 * EventBus while the fragment is started, and the loaded item count goes back as MessageEvent1
 * while the fragment is visible. updateCancleButton rebuilds cancelIds from the ticked rows, and
 * the cancel button sends them to the server, whose reply replaces the list.
 */
package com.cyrofen.mkshop.me.collect;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.SimpleClickListener;
import com.cyrofen.mkshop.R;
import com.cyrofen.mkshop.base.BaseFragment;
import com.cyrofen.mkshop.fragment.SKU_1Fragment;
import com.cyrofen.mkshop.fragment.SKU_2Fragment;
import com.cyrofen.mkshop.me.adapter.CollectProductAdapter;
import com.cyrofen.mkshop.model.CollectProductModel;
import com.cyrofen.mkshop.model.ProductModel;
import com.cyrofen.mkshop.net.OnRequestCallback;
import com.cyrofen.mkshop.net.ShoppingClient;
import com.cyrofen.mkshop.widget.CustomToast;
import com.cyrofen.mkshop.widget.EmptyLayout;
import com.github.mzule.activityrouter.router.Routers;
import com.umeng.analytics.MobclickAgent;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Subscription;

public class ProductCollectFragment extends BaseFragment {
    private static final String TAG = ProductCollectFragment.class.getSimpleName();
    @BindView(R.id.rv_product)
    RecyclerView rvProduct;
    @BindView(R.id.tv_cancel_collect)
    TextView tvCancelCollect;
    @BindView(R.id.ptr_refresh)
    PtrFrameLayout ptrRefresh;
    @BindView(R.id.error_layout)
    EmptyLayout errorLayout;
    @BindView(R.id.ll_delete)
    LinearLayout llDelete;
    private CollectProductAdapter mCollectProductAdapter;
    /**
     * Zero-based index of the next page to request. refresh resets it to 0, and opreateLoadMore
     * advances it only after a full page.
     */
    private int page = 0;
    /**
     * Page length. A reply shorter than this ends paging, and the same value is sent as the page
     * size when removing items.
     */
    private int pagesize = 10;
    /**
     * Tag under which either SKU dialog is shown in the child fragment manager.
     */
    private static final String skuShow = "skuShow";
    /**
     * Set by setUserVisibleHint. Item counts are posted from getData only while this is true.
     */
    public boolean isShow;
    /**
     * Comma-joined cid values of ticked rows, rebuilt by updateCancleButton with a trailing comma,
     * for example "5,9,". It is empty when nothing is ticked.
     */
    String cancelIds;

    public static ProductCollectFragment newInstance() {
        ProductCollectFragment fragment = new ProductCollectFragment();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected View onNewCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_product_collect, container, false);
        ButterKnife.bind(this, view);
        // The adapter must exist before loadMore attaches its listener and before the reply to
        // refresh fills it, so initRecyclerView runs first.
        initRecyclerView();
        loadMore();
        refresh();
        // Pulling down reloads page 0. A pull is allowed only when the list content can be pulled
        // down, that is, when it is scrolled to its top.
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
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registered only between onStart and onStop, so edit-mode events sent while the fragment
        // is stopped are not received.
        EventBus.getDefault().register(this);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The adapter is null until the view is created, so a visibility change before that only
        // records the flag.
        if (isVisibleToUser) {
            isShow = true;
            if (mCollectProductAdapter != null) {
                sendCount();
            }
        } else {
            isShow = false;
        }
    }

    private void sendCount() {
        // Posts the number of rows loaded so far, not a server-side total.
        EventBus.getDefault().post(new CollectActivity.MessageEvent1(mCollectProductAdapter.getData().size()));
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Analytics page timing here is paired with onPageEnd in onPause under the same page name.
        MobclickAgent.onPageStart("商品收藏");
        MobclickAgent.onResume(getContext());
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("商品收藏");
        MobclickAgent.onPause(getContext());
    }

    @Override
    public void doSomething(boolean isCan) {
        if (mCollectProductAdapter != null) {
            mCollectProductAdapter.isEdit = isCan;
            mCollectProductAdapter.notifyDataSetChanged();
        }
    }

    private void initRecyclerView() {
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rvProduct.setLayoutManager(manager);
        rvProduct.addItemDecoration(new HorizontalDividerItemDecoration.Builder(getContext())
                .color(getResources().getColor(R.color.divider_color))
                .sizeResId(R.dimen.divider_height)
                .marginResId(R.dimen.divider_mgleft, R.dimen.divider_mgleft)
                .build());

        mCollectProductAdapter = new CollectProductAdapter(new ArrayList<>());
        rvProduct.setAdapter(mCollectProductAdapter);
        mCollectProductAdapter.setEmptyView(getEmptyView());
        rvProduct.addOnItemTouchListener(new SimpleClickListener() {

            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                // Opens the product page for the tapped row through the router, keyed by its pdid.
                CollectProductModel productModel = mCollectProductAdapter.getData().get(position);
                Routers.open(getContext(), "cyrofen://productdetail?pdid=" + productModel.pdid);
            }

            @Override
            public void onItemLongClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {

            }

            @Override
            public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                CollectProductModel productModel = mCollectProductAdapter.getData().get(position);
                switch (view.getId()) {
                    case R.id.cb_default:
                        // Flips the tick and redraws. The bottom bar and cancelIds are refreshed
                        // here only in edit mode, so ticks made outside it are picked up when
                        // onMessageEvent next calls updateCancleButton.
                        productModel.isCheck = !productModel.isCheck;
                        mCollectProductAdapter.notifyDataSetChanged();
                        if (mCollectProductAdapter.isEdit) {
                            updateCancleButton(mCollectProductAdapter.isEdit);
                        }
                        break;
                    case R.id.tv_add_shopcart:
                        // Rows whose buystate is "142" use the login check with true, and the rest
                        // use the no-argument check. Either way, the detail is fetched only when
                        // the check returns true.
                        if (productModel.buystate != null && productModel.buystate.equals("142")) {
                            if (checkLoginStatusDialog(true)) {
                                getGoodDetail(productModel.pdid + "");
                            }
                        } else {
                            if (checkLoginStatusDialog()) {
                                getGoodDetail(productModel.pdid + "");
                            }
                        }
                        break;
                }
            }

            @Override
            public void onItemChildLongClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {

            }
        });
    }

    private void getGoodDetail(String pdid) {
        // Shows a loading overlay that onFinish or onException hides.
        showLoadingFragment();
        Subscription subscription = ShoppingClient.goodDetail(pdid, "OS", null, new OnRequestCallback<ProductModel>() {
            @Override
            protected void onResponse(ProductModel data) {
                if (data != null) {
                    // sku_type 1 and 2 share SKU_1Fragment and 3 uses SKU_2Fragment, while any
                    // other value shows nothing. Both dialogs get 1 as their second argument.
                    switch (data.sku_type) {
                        case 1:
                        case 2:
                            SKU_1Fragment.newInstance(data, 1).show(getChildFragmentManager(), skuShow);
                            break;
                        case 3:
                            SKU_2Fragment.newInstance(data, 1).show(getChildFragmentManager(), skuShow);
                            break;
                        default:
                            break;
                    }
                }
            }

            @Override
            protected void onFailed(String code, String message) {
                CustomToast.showToast(getContext(), message, Toast.LENGTH_SHORT);
            }

            @Override
            protected void onException(String message) {
                hideLoadingFragment();
                CustomToast.showToast(getContext(), R.string.internet_error, Toast.LENGTH_SHORT);
            }

            @Override
            protected void onFinish() {
                hideLoadingFragment();
            }
        });
        // The request's subscription is handed to addCancelRequest from BaseFragment, as in the
        // other requests here.
        addCancelRequest(subscription);
    }

    private View getEmptyView() {
        // Inflated against the RecyclerView's parent without attaching, so its layout params suit
        // that parent. A fresh view is built on every call.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.activity_collec_empty, (ViewGroup) rvProduct.getParent(), false);
        TextView tview = (TextView) view.findViewById(R.id.tv_empty_title);
        tview.setText("您还未收藏商品");
        view.findViewById(R.id.btn_gohome).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Routers.open(getContext(), "cyrofen://homepage");
            }
        });
        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(CollectActivity.MessageEvent event) {
        mCollectProductAdapter.isEdit = event.isEdit;
        updateCancleButton(event.isEdit);
        mCollectProductAdapter.notifyDataSetChanged();
    }

    private void loadMore() {
        // Reaching the list end requests the current page without clearing existing rows.
        mCollectProductAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                getData(false);
            }
        });
    }

    private void refresh() {
        // Resetting page first makes getData fetch the first page and replace the list.
        page = 0;
        getData(true);
    }

    private void getData(final boolean isRefresh) {
        Subscription subscription = ShoppingClient.collectPdList(page, pagesize, new OnRequestCallback<ArrayList<CollectProductModel>>() {
            @Override
            protected void onResponse(ArrayList<CollectProductModel> data) {
                Log.e("tag", "size:" + data.size());
                if (isRefresh) {
                    // A refresh replaces all rows and a load-more appends them. Either way,
                    // opreateLoadMore then decides whether more pages follow.
                    mCollectProductAdapter.setNewData(data);
                    opreateLoadMore(data);
                } else {
                    mCollectProductAdapter.addData(data);
                    opreateLoadMore(data);
                }
                // The empty view is attached again after each reply, so an empty result shows the
                // go-home prompt.
                mCollectProductAdapter.setEmptyView(getEmptyView());
                if (isShow) {
                    sendCount();
                }
            }

            @Override
            protected void onFailed(String code, String message) {
                CustomToast.showToastCenter(getContext(), message, Toast.LENGTH_SHORT);
                // A failed refresh leaves the current rows in place, and only a failed load-more
                // marks the footer as failed.
                if (!isRefresh) {
                    mCollectProductAdapter.loadMoreFail();
                }
            }

            @Override
            protected void onException(String message) {
                // On a refresh, the error layout shows the network error, and tapping it retries
                // through onClick.
                ptrRefresh.refreshComplete();
                if (isRefresh) {
                    errorLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
                } else {
                    mCollectProductAdapter.loadMoreFail();
                }
            }

            @Override
            protected void onFinish() {
                // Ends the pull-to-refresh animation and hides the error layout.
                ptrRefresh.refreshComplete();
                errorLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
            }
        });
        addCancelRequest(subscription);
    }

    private void opreateLoadMore(ArrayList<CollectProductModel> data) {
        // Example with pagesize 10: 10 rows move page from 0 to 1 and allow another load, while 7
        // rows end paging and leave page unchanged. An empty reply also ends paging.
        if (data.size() < pagesize) {
            mCollectProductAdapter.loadMoreEnd();
        } else {
            page++;
            mCollectProductAdapter.loadMoreComplete();
        }
    }

    private void cancelCollect(String cids) {
        showLoadingFragment();
        // Sends the ids with page 0 and pagesize, and the reply is taken as the new first page, so
        // both the list and paging restart from it.
        Subscription subscription = ShoppingClient.goodCollectDel(cids, 0, pagesize, new OnRequestCallback<ArrayList<CollectProductModel>>() {
            @Override
            protected void onResponse(ArrayList<CollectProductModel> data) {
                mCollectProductAdapter.setNewData(data);
                opreateLoadMore(data);
                // Passing true keeps the bottom bar shown unless the list is now empty, and
                // rebuilds cancelIds from the new rows, so removed rows drop out.
                updateCancleButton(true);
            }

            @Override
            protected void onFailed(String code, String message) {
                CustomToast.showToastCenter(getContext(), message, Toast.LENGTH_SHORT);
            }

            @Override
            protected void onException(String message) {
                hideLoadingFragment();
                CustomToast.showToastCenter(getContext(), R.string.internet_error, Toast.LENGTH_SHORT);
            }

            @Override
            protected void onFinish() {
                hideLoadingFragment();
            }
        });
        addCancelRequest(subscription);
    }

    /**
     * 更新底部栏状态
     */
    private void updateCancleButton(boolean isShow) {
        // The parameter, not the isShow field, decides visibility. Even in edit mode the bar is
        // hidden while the list is empty.
        if (isShow) {
            if (mCollectProductAdapter.getData().size() == 0) {
                llDelete.setVisibility(View.GONE);
                tvCancelCollect.setVisibility(View.GONE);
            } else {
                llDelete.setVisibility(View.VISIBLE);
                tvCancelCollect.setVisibility(View.VISIBLE);
            }
        } else {
            llDelete.setVisibility(View.GONE);
            tvCancelCollect.setVisibility(View.GONE);
        }

        // Example: rows with cid 5 and 9 ticked give "5,9,", which enables the button, while no
        // ticks give "" and disable it.
        cancelIds = "";
        for (CollectProductModel product : mCollectProductAdapter.getData()) {
            if (product.isCheck) {
                cancelIds += product.cid;
                cancelIds += ",";
            }
        }
        if (cancelIds.isEmpty()) {
            tvCancelCollect.setEnabled(false);
        } else {
            tvCancelCollect.setEnabled(true);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binds the views and click handlers of the view returned by BaseFragment.onCreateView to
        // this fragment's fields.
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @OnClick({R.id.error_layout, R.id.tv_cancel_collect})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.error_layout:
                // Shows the loading state and reloads the first page.
                errorLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
                refresh();
                break;
            case R.id.tv_cancel_collect:
                // drop the trailing separator only once, so a retry keeps the ids intact
                if (cancelIds != null && cancelIds.endsWith(",")) {
                    cancelIds = cancelIds.substring(0, cancelIds.length() - 1);
                }
                cancelCollect(cancelIds);
                break;
        }
    }
}
