/*
 * Shows the user's browsing history as an expandable list of TimeModel headers with
 * FootPrintProductModel items, loaded by footprintlist on create, on pull-to-refresh and on a tap
 * on the error layout. An edit toggle shows the delete bar, and onMessageEvent, subscribed on the
 * main thread, enables the delete button only while some item is selected. Deleting sends the
 * selected items' fids joined by commas, and the server's reply replaces the list through
 * updateFootList. Tapping add-to-cart on an item checks login, fetches the product detail and
 * opens one of two SKU dialogs according to sku_type.
 */
package com.cyrofen.mkshop.me;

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
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.cyrofen.mkshop.R;
import com.cyrofen.mkshop.base.BaseBarActivity;
import com.cyrofen.mkshop.fragment.SKU_1Fragment;
import com.cyrofen.mkshop.fragment.SKU_2Fragment;
import com.cyrofen.mkshop.me.adapter.FootPrintAdapter;
import com.cyrofen.mkshop.model.ProductModel;
import com.cyrofen.mkshop.model.TimeModel;
import com.cyrofen.mkshop.model.footprint.FootPrintProductModel;
import com.cyrofen.mkshop.net.OnRequestCallback;
import com.cyrofen.mkshop.net.ShoppingClient;
import com.cyrofen.mkshop.widget.CustomToast;
import com.cyrofen.mkshop.widget.EmptyLayout;
import com.github.mzule.activityrouter.annotation.Router;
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

/**
 * Desc 足迹
 **/
@Router("foot_print")
public class FootPrintActivity extends BaseBarActivity {
    /**
     * Fragment tag used for both SKU dialogs.
     */
    public static final String skuShow = "sku";
    /**
     * Product row whose child view was tapped most recently; set for every child tap except
     * cb_time.
     */
    private FootPrintProductModel footPrintProductModel;
    private TimeModel timeModel;
    /**
     * Detail from the latest getGoodDetail response, passed to the SKU dialog.
     */
    public ProductModel productModel;
    private FootPrintAdapter footPrintAdapter;
    @BindView(R.id.rv_product_history)
    RecyclerView rvProductHistory;
    @BindView(R.id.edit)
    TextView edit;
    @BindView(R.id.ll_delete)
    LinearLayout llDelete;
    @BindView(R.id.tv_del)
    TextView tvDel;
    @BindView(R.id.ptr_refresh)
    PtrFrameLayout ptrRefresh;
    @BindView(R.id.error_layout)
    EmptyLayout errorLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_foot_print);
        ButterKnife.bind(this);
        initRecyclerView();
        // First load; the same request runs again on pull-to-refresh and on a tap on the error
        // layout.
        footprintlist();
        // Registered after the list and adapter exist, because events read footPrintAdapter. It
        // is unregistered in onDestroy.
        EventBus.getDefault().register(this);
        errorClick();
        doPullRefresh();
    }

    private void doPullRefresh() {
        ptrRefresh.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                refresh();
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A pull starts a refresh only when the list content is at its top, as checked by
                // PtrDefaultHandler.
                return checkContentCanBePulledDown(frame, content, header);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Analytics page timing; onPageStart here and onPageEnd in onPause use the same page name
        // so the two pair up.
        MobclickAgent.onPageStart("足迹");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("足迹");
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        // Pairs with the register in onCreate, so EventBus no longer delivers events to this
        // activity after it is destroyed.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    private void initRecyclerView() {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rvProductHistory.setLayoutManager(manager);
        rvProductHistory.addItemDecoration(new HorizontalDividerItemDecoration.Builder(getBaseContext()).color(getResources().getColor(R.color.divider_color)).margin(R.dimen.divider_mgleft, R.dimen.divider_mgright).sizeResId(R.dimen.divider_height).build());
        // Starts empty; footprintlist fills it with setNewData.
        footPrintAdapter = new FootPrintAdapter(new ArrayList<MultiItemEntity>());
        footPrintAdapter.setEmptyView(getEmptyView());
        rvProductHistory.setAdapter(footPrintAdapter);
        rvProductHistory.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The tapped child decides the item's type: cb_time belongs to a header, and every
                // other child is treated as part of a product row, so the casts rely on the
                // adapter's layouts.
                if (view.getId() == R.id.cb_time) {
                    timeModel = (TimeModel) footPrintAdapter.getData().get(position);
                } else {
                    footPrintProductModel = (FootPrintProductModel) footPrintAdapter.getData().get(position);
                }
                switch (view.getId()) {
                    case R.id.tv_add_shopcart:
                        // Items whose buystate equals "142" use checkLoginStatusDialog(true), all
                        // others (including a null buystate) the no-argument form; either way the
                        // detail is fetched only when the check returns true.
                        if (footPrintProductModel.buystate != null && footPrintProductModel.buystate.equals("142")){
                            if (checkLoginStatusDialog(true)) {
                                getGoodDetail(footPrintProductModel.pdid);
                            }
                        } else {
                            if (checkLoginStatusDialog()) {
                                getGoodDetail(footPrintProductModel.pdid);
                            }
                        }
                        break;
                    default:
                        break;
                }
            }
        });
    }

    // 有选中项时才允许删除
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(FootPrintAdapter.MessageEvent event) {
        // Stops at the first selected product or header, e.g. with only one header selected the
        // loop ends there and delete is enabled; with nothing selected or an empty list the button
        // is disabled.
        boolean isCanClick = false;
        for (int i = 0; i < footPrintAdapter.getData().size(); i++) {
            if (footPrintAdapter.getData().get(i) instanceof FootPrintProductModel &&
                    ((FootPrintProductModel) footPrintAdapter.getData().get(i)).isSelect) {
                isCanClick = true;
                break;
            }
            if (footPrintAdapter.getData().get(i) instanceof TimeModel &&
                    ((TimeModel) footPrintAdapter.getData().get(i)).isSelect) {
                isCanClick = true;
                break;
            }
        }
        tvDel.setEnabled(isCanClick);
    }

    // 拼接选中足迹的id
    public String del() {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < footPrintAdapter.getData().size(); i++) {
            if (footPrintAdapter.getData().get(i) instanceof FootPrintProductModel) {
                FootPrintProductModel pro = (FootPrintProductModel) footPrintAdapter.getData().get(i);
                if (pro.isSelect) {
                    sb.append(pro.fid).append(",");
                }
            }
        }
        return sb.toString().substring(0, sb.toString().length() - 1);
    }

    // 获取商品详情
    private void getGoodDetail(String pdid) {
        // The loading view is hidden in onFinish.
        showLoadingFragment();
        Subscription subscription = ShoppingClient.goodDetail(pdid, "OS", null, new OnRequestCallback<ProductModel>() {
            @Override
            protected void onResponse(ProductModel data) {
                productModel = data;
                if (productModel != null) {
                    // sku_type 1 and 2 open SKU_1Fragment and 3 opens SKU_2Fragment; any other
                    // value, or a null response, opens no dialog.
                    switch (productModel.sku_type) {
                        case 1:
                        case 2:
                            SKU_1Fragment.newInstance(productModel, 1).show(getSupportFragmentManager(), skuShow);
                            break;
                        case 3:
                            SKU_2Fragment.newInstance(productModel, 1).show(getSupportFragmentManager(), skuShow);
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
                Log.e("tag", message);
                CustomToast.showToast(getBaseContext(), R.string.internet_error, Toast.LENGTH_SHORT);
            }

            @Override
            protected void onFinish() {
                hideLoadingFragment();
            }
        });
        addCancelRequest(subscription);
    }

    private void refresh() {
        footprintlist();
    }

    private View getEmptyView() {
        // Inflated with the RecyclerView's parent for layout params but not attached; its button
        // opens the home page route.
        View view = LayoutInflater.from(getBaseContext()).inflate(R.layout.foot_print_empty, (ViewGroup) rvProductHistory.getParent(), false);
        view.findViewById(R.id.btn_gohome).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Routers.open(getBaseContext(), "cyrofen://homepage");
            }
        });
        return view;
    }

    @OnClick({R.id.edit, R.id.tv_del})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.edit:
                // After the flag is toggled, the delete bar ends up visible only when entering
                // edit mode with items in the list; leaving edit mode always hides it, and the
                // label switches between 完成 and 编辑.
                footPrintAdapter.isEdit = !footPrintAdapter.isEdit;
                if (footPrintAdapter.getData().size() == 0) {
                    llDelete.setVisibility(View.GONE);
                    tvDel.setVisibility(View.GONE);
                } else {
                    llDelete.setVisibility(View.VISIBLE);
                    tvDel.setVisibility(View.VISIBLE);
                }
                // 改变编辑删除状态
                if (footPrintAdapter.isEdit) {
                    if (footPrintAdapter.getData().size() == 0) {
                        llDelete.setVisibility(View.GONE);
                        tvDel.setVisibility(View.GONE);
                    } else {
                        llDelete.setVisibility(View.VISIBLE);
                        tvDel.setVisibility(View.VISIBLE);
                    }
                    edit.setText("完成");
                } else {
                    if (footPrintAdapter.getData().size() == 0) {
                        llDelete.setVisibility(View.GONE);
                        tvDel.setVisibility(View.GONE);
                    } else {
                        llDelete.setVisibility(View.VISIBLE);
                        tvDel.setVisibility(View.VISIBLE);
                    }
                    llDelete.setVisibility(View.GONE);
                    tvDel.setVisibility(View.GONE);
                    edit.setText("编辑");
                }
                footPrintAdapter.notifyDataSetChanged();
                break;
            case R.id.tv_del:
                // Shows the loading layout; delFootPrint's onFinish sets it back to hidden.
                errorLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
                delFootPrint();
                break;
        }
    }

    // 删除足迹
    private void delFootPrint() {
        // The reply is the updated list, which replaces the adapter data; the delete button stays
        // disabled until a new selection event enables it.
        Subscription subscription = ShoppingClient.delFootPrint(del(), new OnRequestCallback<ArrayList<MultiItemEntity>>() {
            @Override
            protected void onResponse(ArrayList<MultiItemEntity> data) {
                tvDel.setEnabled(false);
                updateFootList(data);
            }

            @Override
            protected void onFailed(String code, String message) {
                CustomToast.showToastCenter(getBaseContext(), message, Toast.LENGTH_SHORT);
            }

            @Override
            protected void onException(String message) {
                errorLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
            }

            @Override
            protected void onFinish() {
                errorLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
            }
        });
        addCancelRequest(subscription);
    }

    // 获取所有的足迹
    public void footprintlist() {
        ShoppingClient.footprintlist(new OnRequestCallback<ArrayList<MultiItemEntity>>() {
            @Override
            protected void onResponse(ArrayList<MultiItemEntity> data) {
                // Each response replaces the whole list, and the empty view is set again so that
                // an empty reply shows it.
                updateFootList(data);
                footPrintAdapter.setEmptyView(getEmptyView());
            }

            @Override
            protected void onFailed(String code, String message) {
                CustomToast.showToastCenter(getBaseContext(), message, Toast.LENGTH_SHORT);
            }

            @Override
            protected void onException(String message) {
                // Stops the pull-to-refresh indicator and switches to the error layout, whose tap
                // reloads the list.
                ptrRefresh.refreshComplete();
                errorLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
            }

            @Override
            protected void onFinish() {
                // Stops the refresh indicator and hides the loading or error layout.
                ptrRefresh.refreshComplete();
                errorLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
            }
        });
    }

    private void updateFootList(ArrayList<MultiItemEntity> data) {
        // Edit is offered only when the reply contains items.
        if (data.size() > 0) {
            edit.setVisibility(View.VISIBLE);
        } else {
            edit.setVisibility(View.GONE);
        }
        footPrintAdapter.setNewData(data);
        // Expands every group without animation, walking from the end so that children inserted by
        // expand(i) do not shift the indices still to visit; expanding index 0 first would push
        // the header at index 1 further down.
        for (int i = footPrintAdapter.getData().size() - 1; i >= 0; i--) {
            footPrintAdapter.expand(i, false, false);
        }
        // The edit label doubles as the mode flag: while it reads 编辑 (not editing), the delete
        // button stays hidden; in edit mode it shows only when the list is not empty.
        if (edit.getText().toString().equals("编辑")) {
            tvDel.setVisibility(View.GONE);
        } else {
            if (footPrintAdapter.getData().size() == 0) {
                tvDel.setVisibility(View.GONE);
            } else {
                tvDel.setVisibility(View.VISIBLE);
            }
        }
    }

    // 点击错误页重新加载
    private void errorClick() {
        // A tap on the error layout shows the loading state and reloads the list.
        errorLayout.setOnLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                errorLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
                refresh();
            }
        });
    }
}
