/*
 * Shows the user's saved brands as a paged, pull-to-refresh list and lets them select and remove
 * entries in an edit mode. The view is built in order: the adapter is created, the load-more
 * listener is attached to it, and the first page is requested. Each response either replaces or
 * appends rows and advances the page counter. CollectActivity and this fragment talk over EventBus
 * in both directions. The activity posts MessageEvent to switch edit mode on or off. While the
 * fragment is visible, it posts MessageEvent1 with its row count so the activity can hide its edit
 * button. In edit mode the checked rows are gathered into cancelIds, and the cancel button sends
 * them to AccountClient.cancelBrandCollect.
 */
package com.cyrofen.mkshop.me.collect;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import com.cyrofen.mkshop.me.adapter.BrandProductAdapter;
import com.cyrofen.mkshop.model.BrandModel;
import com.cyrofen.mkshop.net.AccountClient;
import com.cyrofen.mkshop.net.OnRequestCallback;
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

public class BrandCollectFragment extends BaseFragment {


    @BindView(R.id.rv_brand)
    RecyclerView rvBrand;
    @BindView(R.id.ptr_refresh)
    PtrFrameLayout ptrRefresh;
    @BindView(R.id.error_layout)
    EmptyLayout errorLayout;
    @BindView(R.id.tv_cancel_brand_collect)
    TextView tvCancelBrandCollect;
    @BindView(R.id.ll_delete)
    LinearLayout llDelete;

    /**
     * Zero-based index of the next page to request; refresh resets it to 0, and opreateLoadMore
     * advances it only after a full page arrives.
     */
    private int page = 0;
    /**
     * Page size, used both as the request length and as the threshold for deciding that no more
     * pages exist.
     */
    private int length = 10;
    /**
     * Tracks setUserVisibleHint so row counts are only posted while this tab is the one showing.
     */
    private boolean isShow;
    /**
     * Comma-joined cids of the checked rows with a trailing comma, for example "5,8,"; rebuilt by
     * updateCancleButton.
     */
    String cancelIds;
    private BrandProductAdapter brandProductAdapter;

    public static BrandCollectFragment newInstance() {
        BrandCollectFragment fragment = new BrandCollectFragment();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected View onNewCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_brand_collect, container, false);
        // initRecyclerView must run before loadMore and refresh, because it creates
        // brandProductAdapter, which both of them use.
        ButterKnife.bind(this, view);
        initRecyclerView();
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
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registration is paired with the unregister in onStop, so edit-mode events only arrive
        // between onStart and onStop.
        EventBus.getDefault().register(this);
    }
    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("品牌收藏");
        MobclickAgent.onResume(getContext());
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("品牌收藏");
        MobclickAgent.onPause(getContext());
    }
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // This can be called before onNewCreateView has created the adapter, hence the null check
        // before posting the count.
        if (isVisibleToUser) {
            isShow = true;
            if (brandProductAdapter != null) {
                sendCount();
            }
        } else {
            isShow = false;
        }
    }

    private void sendCount() {
        // CollectActivity makes its edit button invisible when this count is 0.
        EventBus.getDefault().post(new CollectActivity.MessageEvent1(brandProductAdapter.getData().size()));
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void doSomething(boolean isCan) {
        if (brandProductAdapter != null) {
            // Switches edit mode from a call through the BaseFragment hook; notifyDataSetChanged
            // redraws every row so the adapter can show or hide its edit controls.
            brandProductAdapter.isEdit = isCan;
            brandProductAdapter.notifyDataSetChanged();

        }
    }
    //    初始化品牌
    private void initRecyclerView() {
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rvBrand.setLayoutManager(manager);
        rvBrand.addItemDecoration(new HorizontalDividerItemDecoration.Builder(getContext())
                .color(getResources().getColor(R.color.divider_color))
                .sizeResId(R.dimen.divider_height)
                .marginResId(R.dimen.mk_divider_mgleft, R.dimen.mk_divider_mgleft)
                .build());
        brandProductAdapter = new BrandProductAdapter(new ArrayList<>());
        rvBrand.setAdapter(brandProductAdapter);

        rvBrand.addOnItemTouchListener(new SimpleClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                BrandModel brandModel = (BrandModel) brandProductAdapter.getData().get(i);
                switch (view.getId()) {
                    case R.id.cb_default:
                        // Toggles the row's selection and, only in edit mode, rebuilds cancelIds
                        // and the enabled state of the cancel button.
                        brandModel.isCheck = !brandModel.isCheck;
                        brandProductAdapter.notifyDataSetChanged();
                        if (brandProductAdapter.isEdit)
                            updateCancleButton(brandProductAdapter.isEdit);

                        break;
                }
            }

            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                // Opens the brand page through the activity router, passing the tapped row's brid
                // as a query parameter.
                Routers.open(getContext(), "cyrofen://brandpage?brid=" + brandProductAdapter.getData().get(i).brid);
            }

            @Override
            public void onItemLongClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {

            }

            @Override
            public void onItemChildLongClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {

            }
        });
    }

    private View getEmptyView() {
        // A new empty view is inflated on every successful response, and the adapter shows it only
        // when the data list is empty.
        View emptyView = LayoutInflater.from(getContext()).inflate(R.layout.activity_collec_empty, (ViewGroup) rvBrand.getParent(), false);
        TextView tvIsEmpty = (TextView) emptyView.findViewById(R.id.tv_empty_title);
        tvIsEmpty.setText("您还未收藏品牌");
        emptyView.findViewById(R.id.btn_gohome).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Routers.open(getContext(), "cyrofen://homepage");
            }
        });
        return emptyView;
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
        // Reacts to the activity's edit toggle: it applies the mode, shows or hides the delete
        // bar, and then redraws the rows.
        brandProductAdapter.isEdit = event.isEdit;
        updateCancleButton(event.isEdit);
        brandProductAdapter.notifyDataSetChanged();
    }

    private void loadMore() {
        brandProductAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Paging requests use the current page value without resetting it, so they
                // continue from the last full page.
                getBrandList(false);
            }
        });
    }

    private void refresh() {
        page = 0;
        getBrandList(true);
    }

    /**
     * With isRefresh true the response replaces the list; otherwise it is appended. For example,
     * page 0 returns 10 rows, so page becomes 1. The next load-more requests page 1 and gets 4
     * rows, so loadMoreEnd is called and page stays at 1.
     */
    private void getBrandList(boolean isRefresh) {
        Subscription subscription = AccountClient.getBrandList(page, length, new OnRequestCallback<ArrayList<BrandModel>>() {
            @Override
            protected void onResponse(ArrayList<BrandModel> data) {
                if (isRefresh) {
                    brandProductAdapter.setNewData(data);
                    opreateLoadMore(data);
                } else {
                    brandProductAdapter.addData(data);
                    opreateLoadMore(data);
                }
                // The empty view is set after the data, so a refresh that returns no rows shows
                // the "no saved brands" layout.
                brandProductAdapter.setEmptyView(getEmptyView());
                if (isShow) {
                    sendCount();
                }
            }

            @Override
            protected void onFailed(String code, String message) {
                CustomToast.showToastCenter(getContext(), message, Toast.LENGTH_SHORT);
                // A failed refresh only shows a toast; just a paging request reports failure to
                // the adapter, so the footer can offer to retry.
                if (!isRefresh)
                    brandProductAdapter.loadMoreFail();
            }

            @Override
            protected void onException(String message) {
                ptrRefresh.refreshComplete();
                // An exception during refresh replaces the page with the network error layout,
                // which the user can tap to retry through onClick.
                if (isRefresh)
                    errorLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
                else {
                    brandProductAdapter.loadMoreFail();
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

    private void opreateLoadMore(ArrayList<BrandModel> data) {
        // A page shorter than length means the server has no more rows. With length 10, a response
        // of 9 rows ends paging, while a response of exactly 10 advances page and allows another
        // load.
        if (data.size() < length) {
            brandProductAdapter.loadMoreEnd();
        } else {
            page++;
            brandProductAdapter.loadMoreComplete();
        }
    }

    /**
     * Sends the selected cids along with page 0 and length. The response is treated as a fresh
     * first page that replaces the whole list, so paging restarts from there.
     */
    private void CancelBrandCollect(String cid) {

        showLoadingFragment();
        Subscription subscription = AccountClient.cancelBrandCollect(cid, 0, length, new OnRequestCallback<ArrayList<BrandModel>>() {
            @Override
            protected void onResponse(ArrayList<BrandModel> data) {
                brandProductAdapter.setNewData(data);
                opreateLoadMore(data);
                // Passing true keeps the delete bar shown unless the new list is empty, and
                // rebuilds cancelIds from the fresh rows.
                updateCancleButton(true);
            }

            @Override
            protected void onFailed(String code, String message) {
                CustomToast.showToastCenter(getContext(), message, Toast.LENGTH_SHORT);
            }

            @Override
            protected void onException(String message) {
                hideLoadingFragment();
                CustomToast.showToastCenter(getContext(), message, Toast.LENGTH_SHORT);
            }

            @Override
            protected void onFinish() {
                hideLoadingFragment();
            }
        });
        addCancelRequest(subscription);
    }


    /**
     * The parameter shadows the isShow field and means edit mode here. The delete bar shows only
     * in edit mode with at least one row.
     */
    private void updateCancleButton(boolean isShow) {
//        判断是否可以点击
        if (isShow) {
            if (brandProductAdapter.getData().size() == 0) {
                llDelete.setVisibility(View.GONE);
                tvCancelBrandCollect.setVisibility(View.GONE);
            } else {
                llDelete.setVisibility(View.VISIBLE);
                tvCancelBrandCollect.setVisibility(View.VISIBLE);
            }
        } else {
            llDelete.setVisibility(View.GONE);
            tvCancelBrandCollect.setVisibility(View.GONE);
        }
        cancelIds = "";
        for (BrandModel productModel : brandProductAdapter.getData()) {
            if (productModel.isCheck) {
                cancelIds += productModel.cid;
                cancelIds += ",";
            }
        }
        // The cancel button is enabled only when at least one row is checked.
        if (cancelIds.isEmpty()) {
            tvCancelBrandCollect.setEnabled(false);
        } else {
            tvCancelBrandCollect.setEnabled(true);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the fields again against the root view that the base class returns.
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @OnClick({R.id.error_layout, R.id.tv_cancel_brand_collect})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel_brand_collect://取消收藏
                // Strips the trailing comma, so "5,8," becomes "5,8". A value of length 1 or less,
                // such as an empty string, is sent unchanged.
                String ids = cancelIds;
                if (ids != null && ids.length() > 1)
                    ids = ids.substring(0, ids.length() - 1);
                CancelBrandCollect(ids);
                break;
            case R.id.error_layout://加载失败 点击重新加载
                // Shows the loading state on the error layout before requesting page 0 again.
                errorLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
                refresh();
                break;
        }
    }
}
