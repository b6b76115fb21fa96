/*
 * Shows a paged list of crowdfunding orders filtered by the status and scfstate strings given to
 * newInstance, and runs per-order actions from it. refresh resets the page to 0 and reloads
 * through getData, which replaces or appends the adapter data and then lets opreateLoadMore decide
 * whether more pages exist. Pull-to-refresh, a tap on the error layout, a RESULT_OK from the
 * detail screen and a successful delete, cancel or receipt confirmation all lead back into
 * refresh. Row action buttons are dispatched on the order status string, some directly and others
 * through a confirmation dialog whose right button picks the request by the same status. Every
 * request subscription is handed to addCancelRequest.
 */
package com.cyrofen.mkshop.crowdfunding.order;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.SimpleClickListener;
import com.cyrofen.mkshop.R;
import com.cyrofen.mkshop.base.BaseFragment;
import com.cyrofen.mkshop.crowdfunding.adapter.CrowdFundingOrderAdapter;
import com.cyrofen.mkshop.crowdfunding.model.CrowdFundingOrderModel;
import com.cyrofen.mkshop.model.GlobalModel;
import com.cyrofen.mkshop.net.OnRequestCallback;
import com.cyrofen.mkshop.net.ZcClient;
import com.cyrofen.mkshop.widget.CustomToast;
import com.cyrofen.mkshop.widget.EmptyLayout;
import com.cyrofen.mkshop.widget.PtrMkFrameLayout;
import com.github.mzule.activityrouter.router.Routers;
import com.wevey.selector.dialog.DialogOnClickListener;
import com.wevey.selector.dialog.NormalAlertDialog;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;

import rx.Subscription;

public class CrowdfundingOrderFragment extends BaseFragment {
    private static final String STATUS = "status";
    private static final String SCFSTATE = "scfstate";
    @BindView(R.id.rv_orders)
    RecyclerView rvOrders;
    Unbinder unbinder;
    @BindView(R.id.ptr_refresh)
    PtrMkFrameLayout ptrRefresh;
    @BindView(R.id.error_layout)
    EmptyLayout errorLayout;
    private String mStatus;
    private String mScfstate;
    private CrowdFundingOrderAdapter crowFundingOrderApdater;
    /**
     * Zero-based page index sent to scfOrderList; it advances only when a full page of length rows
     * comes back, so the next load-more asks for the following page.
     */
    private int page = 0;
    private int length = 10;
    /**
     * Set to true once the pay route is opened for an order, so that onStart reloads the list when
     * the fragment starts again; refresh clears it when it issues a fetch.
     */
    private boolean PAY=false;
    /**
     * Holds the most recently built dialog; the dialog's own button listener dismisses it through
     * this field.
     */
    private NormalAlertDialog normalAlertDialog;
    /**
     * Order type tag sent with the receipt extension, reminder, delete, confirm and cancel
     * requests.
     */
    private String type="SCF";

    public CrowdfundingOrderFragment() {
        // Required empty public constructor
    }

    /**
     * param1 becomes the status filter and param2 the scfstate filter; both are read back in
     * onCreate and passed unchanged to scfOrderList.
     */
    public static CrowdfundingOrderFragment newInstance(String param1, String param2) {
        CrowdfundingOrderFragment fragment = new CrowdfundingOrderFragment();
        Bundle args = new Bundle();
        args.putString(STATUS, param1);
        args.putString(SCFSTATE, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments both filters stay null and are still passed to the list request.
        if (getArguments() != null) {
            mStatus = getArguments().getString(STATUS);
            mScfstate=getArguments().getString(SCFSTATE);
        }
    }

    @Override
    public void onStart() {
        super.onStart();

        // Reloads only after a payment route was opened from this list, so other returns to the
        // screen keep the pages already loaded.
        if (PAY){
            refresh();
        }
    }

    @Override
    protected View onNewCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_crowdfunding_order, container, false);
        ButterKnife.bind(this, view);
        // The adapter must exist before loadMore registers its listener on it and before refresh's
        // response is delivered into it, so initRecyclerView runs first.
        initRecyclerView();
        loadMore();
        refresh();
        pullToRefresh();
        return view;
    }

    private void pullToRefresh() {
        ptrRefresh.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                refresh();
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Pull-to-refresh may start only when the library's default check finds the list
                // content can be pulled down.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }
        });
    }

    private void refresh() {
        // Only a login status of "1" triggers a fetch; otherwise the spinner is stopped and the
        // error layout shows whatever type GlobalModel derives for the current context.
        if (GlobalModel.loginStatus(getContext()).equals("1")) {
            page = 0;
            getData(true);
            // Cleared right after the request is issued, not when it completes, so a later onStart
            // does not refresh again even while this load is still running.
            PAY = false;
        } else {
            ptrRefresh.refreshComplete();
            errorLayout.setErrorType(GlobalModel.getErrorType(getContext()));
        }
    }

    private void getData(final boolean isRefresh) {
        Subscription sub = ZcClient.scfOrderList(mStatus, mScfstate, page, length, new OnRequestCallback<ArrayList<CrowdFundingOrderModel>>() {
            @Override
            protected void onResponse(ArrayList<CrowdFundingOrderModel> data) {
                // A refresh replaces the whole list with page 0; a load-more appends the new page
                // after the existing rows.
                if (isRefresh) {
                    crowFundingOrderApdater.setNewData(data);
                } else {
                    crowFundingOrderApdater.addData(data);
                }

                opreateLoadMore(data);
            }

            @Override
            protected void onFailed(String code, String message) {
                CustomToast.showToastCenter(getContext(), message, Toast.LENGTH_SHORT);
                // A failed refresh keeps the current rows and only shows the message; a failed
                // load-more also marks the load-more footer as failed.
                if (!isRefresh) {
                    crowFundingOrderApdater.loadMoreFail();
                }
            }

            @Override
            protected void onException(String message) {
                Log.e("err",message);
                // A network exception during refresh shows the network error layout, whose tap
                // runs onViewClicked to retry.
                if (isRefresh) {
                    errorLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
                } else {
                    crowFundingOrderApdater.loadMoreFail();
                }
            }

            @Override
            protected void onFinish() {
                ptrRefresh.refreshComplete();
                errorLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
            }
        });
        addCancelRequest(sub);
    }

    private void opreateLoadMore(ArrayList<CrowdFundingOrderModel> data) {
        // A short page ends paging: with length 10, a response of 7 rows (or none) calls
        // loadMoreEnd and leaves page as is, while 10 rows moves page from 0 to 1 and re-enables
        // load-more for the next request.
        if (data.size() < length) {
            crowFundingOrderApdater.loadMoreEnd();
        } else {
            page++;
            crowFundingOrderApdater.loadMoreComplete();
        }
    }

    private void loadMore() {
        // Load-more never resets page, so it fetches whatever page opreateLoadMore last advanced
        // to.
        crowFundingOrderApdater.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                getData(false);
            }
        });
    }

    private void initRecyclerView() {
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rvOrders.setLayoutManager(manager);

        crowFundingOrderApdater = new CrowdFundingOrderAdapter(new ArrayList<CrowdFundingOrderModel>());
        rvOrders.setAdapter(crowFundingOrderApdater);
        crowFundingOrderApdater.setEmptyView(getEmptyView());
        rvOrders.addOnItemTouchListener(new SimpleClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                CrowdFundingOrderModel crowdFundingOrderModel = (CrowdFundingOrderModel) adapter.getData().get(position);
                // only goods rows open the order detail
                if (crowdFundingOrderModel.getItemType() == 2) {
                    Intent intent = new Intent(getActivity(), CrowdfundingOrderDetailActivity.class);
                    intent.putExtra("id", crowdFundingOrderModel.crowdFundingOrderGoodModel.orderid);
                    // Started for a result with request code 0; onActivityResult reloads the list
                    // when the detail screen returns RESULT_OK.
                    startActivityForResult(intent, 0);
                }
            }

            @Override
            public void onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
            }

            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Taps on the action buttons inside a row are routed by view ID and order status
                // in recyclerViewItemClick.
                recyclerViewItemClick(adapter, view, position);

            }

            @Override
            public void onItemChildLongClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });
    }

    @SuppressWarnings("all")
    private void recyclerViewItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        // The order ID, pay ID and status come from the row's head model, and the status string
        // decides what each of the three buttons does.
        CrowdFundingOrderModel crowdFundingOrderModel = (CrowdFundingOrderModel) baseQuickAdapter.getData().get(position);
        final String orderid = crowdFundingOrderModel.crowdFundingOrderHeadModel.orderid;
        final String payid = crowdFundingOrderModel.crowdFundingOrderHeadModel.payid;
        final String orderStatus = crowdFundingOrderModel.crowdFundingOrderHeadModel.orderstatus;
        switch (view.getId()) {
            case R.id.tv_op1:
                switch (orderStatus){
                    case "1":
                        // Direct payment opens only when the order has exactly one pay entry; with
                        // none, several or a null list the tap does nothing and PAY stays
                        // unchanged. The route carries payid, orderamount, the SCF tag, a fixed 1
                        // and the orderid.
                        if (crowdFundingOrderModel.crowdFundingOrderHeadModel.payarray!=null&&crowdFundingOrderModel.crowdFundingOrderHeadModel.payarray.size() == 1) {
                            Routers.open(getContext(),"cyrofen://pay/"+payid+"/"+
                                    crowdFundingOrderModel.crowdFundingOrderHeadModel.orderamount+"/SCF/1/"+crowdFundingOrderModel.crowdFundingOrderHeadModel.orderid);
                            PAY=true;
                        }
                        break;
                    case "14":
                        // For status 14, statuses 10 to 13, and status 4 with scfstate "3", the
                        // first button asks for confirmation and the dialog's right button then
                        // deletes the order.
                        showDialog(crowdFundingOrderModel,orderid,payid,orderStatus,getContext().getResources().getString(R.string.mk_order_detail_dialog_hint)).show();
                        break;
                    case "4":
                        //删除订单
                        if (crowdFundingOrderModel.crowdFundingOrderHeadModel.scfstate.
                                equals("3"))
                            showDialog(crowdFundingOrderModel,orderid,payid,orderStatus,getContext().getResources().getString(R.string.mk_order_detail_dialog_hint)).show();
                        break;
                    case "5":
                    case "6":
                        // Statuses 5 and 6 send a delivery reminder right away, without a dialog.
                        deliveryReminder(orderid);
                        break;

                    case "7":
                        //确认收货
                        showDialog(crowdFundingOrderModel,orderid,payid,orderStatus,getContext().getResources().getString(R.string.mk_order_detail_dialog_hint1)).show();
                        break;
                    case"8":case"9":
                        //物流
                        Routers.open(getContext(),"cyrofen://scf_logistics_detail/"+orderid);
                        break;
                    case"10":
                    case "11":
                    case "12":
                        showDialog(crowdFundingOrderModel,orderid,payid,orderStatus,getContext().getResources().getString(R.string.mk_order_detail_dialog_hint)).show();
                        break;
                    case"13":
                        showDialog(crowdFundingOrderModel,orderid,payid,orderStatus,getContext().getResources().getString(R.string.mk_order_detail_dialog_hint)).show();
                        break;
                }
                break;
            case R.id.tv_op2:
                switch (orderStatus){
                    case "1":
                        // The second button on status 1 opens a dialog whose right button cancels
                        // the order using both payid and orderid.
                        showDialog(crowdFundingOrderModel,orderid,payid,orderStatus,getContext().getResources().getString(R.string.mk_order_detail_dialog_hint2)).show();
                        break;
                    case "6":
                    case "7":
                        // Statuses 6 and 7 open the logistics route from the second button, as
                        // statuses 8 and 9 do from the first.
                        Routers.open(getContext(),"cyrofen://scf_logistics_detail/"+orderid);
                        break;
                }
                break;
            case R.id.tv_op3:
                switch (orderStatus){
                    case "7":
                        // Only status 7 gives the third button an action: a receipt extension
                        // request that shows a toast on success and does not reload the list.
                        extendedReceipt(orderid);
                        break;
                }
                break;
        }
    }

    private void extendedReceipt(String orderid) {
        Subscription subscription = ZcClient.extendedReceipt(orderid, type, new OnRequestCallback<String>() {
            @Override
            protected void onResponse(String data) {
                CustomToast.showToastCenter(getContext(),getString(R.string.mk_order_detail_extendedReceipt_hint), Toast.LENGTH_SHORT);
            }

            @Override
            protected void onFailed(String code, String message) {
                CustomToast.showToastCenter(getContext(),message, Toast.LENGTH_SHORT);
            }

            @Override
            protected void onException(String message) {
                // A network exception here covers the list with the network error layout; a
                // business failure only shows the server message.
                errorLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
            }

            @Override
            protected void onFinish() {
                errorLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
            }
        });
        addCancelRequest(subscription);
    }

    private void deliveryReminder(String orderid) {
        Subscription subscription = ZcClient.deliveryReminder(orderid, type, new OnRequestCallback<String>() {
            @Override
            protected void onResponse(String data) {
                CustomToast.showToastCenter(getContext(),getString(R.string.mk_order_detail_delivReminder_hint), Toast.LENGTH_SHORT);
            }

            @Override
            protected void onFailed(String code, String message) {
                CustomToast.showToastCenter(getContext(),message, Toast.LENGTH_SHORT);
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

    /**
     * Builds the dialog but does not show it; callers chain show(). ororderStatus selects the
     * request made by the right button, and the model is captured so scfstate can be checked again
     * when that button is pressed.
     */
    private NormalAlertDialog showDialog(final CrowdFundingOrderModel model, final String orderId, final String payid, final String ororderStatus, String context){
        normalAlertDialog = new NormalAlertDialog.Builder(getContext())
                .setWidth(0.68f)
                .setHeight(0.16f)
                .setTitleVisible(false)
                .setContentText(context)
                .setContentTextSize(14)
                .setButtonTextSize(15)
                .setContentTextColor(R.color.mk_text2)
                .setLeftButtonText("取消")
                .setLeftButtonTextColor(R.color.mk_text1)
                .setRightButtonText("确定")
                .setRightButtonTextColor(R.color.mk_text1)
                .setOnclickListener(new DialogOnClickListener(){
                    @Override
                    public void clickLeftButton(View view) {
                        normalAlertDialog.dismiss();
                    }

                    @Override
                    public void clickRightButton(View view) {
                        // A status not listed here, such as 5, only closes the dialog; for 2, 3
                        // and 4 deletion also needs scfstate "3".
                        switch (ororderStatus) {
                            case "1":
                                cancelOrder(payid, orderId);
                                break;
                            case "7":
                                confirmReceipt(orderId);
                                break;
                            case "2":case"3":case"4":
                                if (model.crowdFundingOrderHeadModel.scfstate.equals("3"))
                                    delOrder(orderId);
                                break;
                            case"10":case "11":case "12":case "13":case "14":
                                delOrder(orderId);
                                break;
                        }
                        // The dialog is closed right after the request is issued, without waiting
                        // for its response.
                        normalAlertDialog.dismiss();
                    }
                }).build();
        return normalAlertDialog;
    }

    private void delOrder(String orderId) {
        Subscription subscription = ZcClient.delOrder(orderId, type, new OnRequestCallback<String>() {
            @Override
            protected void onResponse(String data) {
                // A successful delete reloads from page 0, so the removed order disappears and
                // paging restarts.
                refresh();
            }

            @Override
            protected void onFailed(String code, String message) {
                CustomToast.showToastCenter(getContext(),message, Toast.LENGTH_SHORT);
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

    private void confirmReceipt(String orderId) {
        Subscription subscription = ZcClient.confirmReceipt(orderId, type, new OnRequestCallback<String>() {
            @Override
            protected void onResponse(String data) {
                // After a confirmed receipt the list reloads from page 0 so the order shows its
                // new status and buttons.
                refresh();
            }

            @Override
            protected void onFailed(String code, String message) {
                CustomToast.showToastCenter(getContext(),message, Toast.LENGTH_SHORT);
            }

            @Override
            protected void onException(String message) {
                Log.e("error",message);
                errorLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
            }

            @Override
            protected void onFinish() {
                errorLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
            }
        });
        addCancelRequest(subscription);
    }

    /**
     * Cancellation sends the pay ID as well as the order ID; on success the list reloads from page
     * 0.
     */
    private void cancelOrder(String payid, String orderid) {
        Subscription subscription = ZcClient.cancelOrder(payid, type, orderid, new OnRequestCallback<String>() {
            @Override
            protected void onResponse(String data) {
                refresh();
            }

            @Override
            protected void onFailed(String code, String message) {
                CustomToast.showToastCenter(getContext(),message, Toast.LENGTH_SHORT);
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

    private View getEmptyView() {
        // Inflated with the list's parent for layout parameters but not attached; the adapter
        // shows it when it has no rows.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_order_list_empty, (ViewGroup) rvOrders.getParent(), false);
        return view;
    }

    @Override
    public void doSomething(boolean uservisible) {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // The returned Unbinder is kept so onDestroyView can release the bound views.
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding after the view is destroyed drops the view references held in the bound
        // fields.
        unbinder.unbind();
    }

    @OnClick(R.id.error_layout)
    public void onViewClicked() {
        // Shows the loading state first so the tap gives feedback; if login status is not "1",
        // refresh replaces it with GlobalModel's error type.
        errorLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
        refresh();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any request code is accepted; only a RESULT_OK result triggers the reload.
        if (resultCode == Activity.RESULT_OK) {
            refresh();
        }
    }
}
