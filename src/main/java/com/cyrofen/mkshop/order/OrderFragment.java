/*
 * Shows one tab of the user's orders as a paged list filtered by the type argument, and runs the
 * actions that each order row's buttons offer. A refresh sets page to 0 and replaces the adapter's
 * data through getData(true), while the adapter's load-more callback appends the next page through
 * getData(false); opreateLoadMore advances page only after a full page arrives. Button clicks map
 * the header's order status to an action, some behind a confirmation dialog whose right button
 * dispatches on the same status. Successful actions, returns from detail or evaluation screens
 * and, through the PAY flag, returns from payment all trigger a refresh.
 */
package com.cyrofen.mkshop.order;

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

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.SimpleClickListener;
import com.cyrofen.mkshop.R;
import com.cyrofen.mkshop.base.BasePagerFragment;
import com.cyrofen.mkshop.fragment.OrderPayFragment;
import com.cyrofen.mkshop.model.EmptyModel;
import com.cyrofen.mkshop.model.GlobalModel;
import com.cyrofen.mkshop.model.OrderModel;
import com.cyrofen.mkshop.net.OnRequestCallback;
import com.cyrofen.mkshop.net.ShoppingClient;
import com.cyrofen.mkshop.router.RouterUtil;
import com.cyrofen.mkshop.util.NumberUtil;
import com.cyrofen.mkshop.widget.CustomToast;
import com.cyrofen.mkshop.widget.EmptyLayout;
import com.github.mzule.activityrouter.router.Routers;
import com.wevey.selector.dialog.DialogOnClickListener;
import com.wevey.selector.dialog.NormalAlertDialog;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;

import rx.Subscription;

public class OrderFragment extends BasePagerFragment {

    /**
     * Bundle key under which newInstance stores the order type; onCreate reads it back into type.
     */
    private static final String ORDERTYPE = "order_type";

    /**
     * Zero-based index of the next page to request, shared by refresh and load-more; only
     * opreateLoadMore increments it, and refresh or extendedReceipt reset it to 0.
     */
    private int page = 0;
    /**
     * Page size sent with every list request and also the threshold for ending load-more: a page
     * with fewer items marks the list as complete.
     */
    private int pagesize = 10;

    /**
     * Filter sent to orderList; stays null if the fragment was created without arguments.
     */
    private String type;

    private OrderAdapter mOrderAdapter;
    /**
     * Recomputed in getData from type: "0" only when type is "5,6", otherwise the empty string,
     * and left as it was when type is null.
     */
    private String isevaluate = "";
    /**
     * Holds the most recently built dialog; both dialog builders overwrite it and their button
     * listeners dismiss through this field.
     */
    private NormalAlertDialog normalAlertDialog;
    /**
     * Set once a payment flow is launched from the first button, so onStart reloads the list when
     * the user comes back; refresh clears it only on its logged-in path.
     */
    private boolean PAY = false;
    @BindView(R.id.rv_orders)
    RecyclerView rvOrders;
    @BindView(R.id.error_layout)
    EmptyLayout errorLayout;
    @BindView(R.id.ptr_refresh)
    PtrFrameLayout ptrRefresh;

    public OrderFragment() {
        // Required empty public constructor
    }


    /**
     * Preferred factory: the type travels in the arguments Bundle so it can be read again in
     * onCreate.
     */
    public static OrderFragment newInstance(String type) {
        OrderFragment fragment = new OrderFragment();
        Bundle args = new Bundle();
        args.putString(ORDERTYPE, type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            type = getArguments().getString(ORDERTYPE);
            Log.e("tag","type"+type);
        }
    }

    @Override
    public View onNewCreate(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binding must come first because initRecyclerView uses rvOrders, and loadMore must follow
        // initRecyclerView because it registers on mOrderAdapter, which is created there;
        // reordering these calls would dereference null fields.
        View view = inflater.inflate(R.layout.fragment_order, container, false);
        ButterKnife.bind(this, view);
        initRecyclerView();
        loadMore();
        pullToRefresh();
        return view;
    }

    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        super.onFragmentVisibleChange(isVisible);
        // Reloads every time the tab becomes visible, so each tab shows current data when switched
        // to.
        if(isVisible) {
            refresh();
        }
    }

    @Override
    protected void onFragmentFirstVisible() {
        super.onFragmentFirstVisible();
        refresh();
    }





    private void pullToRefresh() {
        // Pull-to-refresh runs the same refresh as the other triggers; checkCanDoRefresh defers to
        // the library's default test of whether the content can be pulled down.
        ptrRefresh.setPtrHandler(new PtrDefaultHandler() {

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                refresh();

            }
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header );
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        // Only reloads after a payment was started from this list; ordinary restarts do not
        // trigger a request.
        if (PAY){
            refresh();
        }

    }

    /**
     * When the login status is anything but "-1" this resets paging and reloads with replacement;
     * otherwise it only shows the error layout with the type GlobalModel supplies and sends no
     * request, leaving PAY as it was.
     */
    private void refresh() {
        if(!GlobalModel.loginStatus(getContext()).equals("-1")){
            page=0;
            getData(true);
            PAY = false;
        }else {
            errorLayout.setErrorType(GlobalModel.getErrorType(getContext()));
        }
    }

    @Override
    public void onResume() {
        super.onResume();

    }


    /**
     * Vertical list whose adapter starts with an empty list; the inflated empty view is what the
     * adapter shows while it has no items.
     */
    private void initRecyclerView() {
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rvOrders.setLayoutManager(manager);
        mOrderAdapter = new OrderAdapter(new ArrayList<OrderModel>());
        rvOrders.setAdapter(mOrderAdapter);
        mOrderAdapter.setEmptyView(getEmptyView());
        rvOrders.addOnItemTouchListener(new SimpleClickListener(){

            // Only items whose type is 2 open the detail screen, using goodModel's order id;
            // request code 0 makes onActivityResult refresh the list when that screen returns
            // RESULT_OK.
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                OrderModel orderModel = (OrderModel) baseQuickAdapter.getData().get(i);
                if (orderModel.getItemType() == 2){
                    Log.e("url","cyrofen://order_detail?id="+orderModel.goodModel.orderid);
                    Intent intent = new Intent(getActivity(), OrderDetail1Activity.class);
                    intent.putExtra("id",orderModel.goodModel.orderid);
                    startActivityForResult(intent,0);
                }
            }

            @Override
            public void onItemLongClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {

            }

            // Clicks on child views inside a row, such as the tv_op buttons, go to
            // recyclerViewItemClick.
            @Override
            public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                recyclerViewItemClick(baseQuickAdapter,view,i);

            }

            @Override
            public void onItemChildLongClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {

            }
        });
    }

    private View getEmptyView() {
        // The RecyclerView's parent is passed only for layout parameters; attachToRoot is false so
        // the adapter can place the view itself.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_order_list_empty, (ViewGroup) rvOrders.getParent(), false);
        return view;
    }

    /**
     * Reads order id, pay id and status from the clicked item's headerModel, so the item must
     * carry a non-null headerModel, then picks an action from the clicked button's id and the
     * status string.
     */
    private void recyclerViewItemClick( BaseQuickAdapter baseQuickAdapter, View view, int i) {
        OrderModel orderModel = (OrderModel) baseQuickAdapter.getData().get(i);
        final String orderId = orderModel.headerModel.orderid;
        final String payid = orderModel.headerModel.payid;
        final String orderStatus = orderModel.headerModel.orderstatus;

        switch (view.getId()) {
            case R.id.tv_op1:

                // order status -> action of the first button
                int op1Action = -1;
                // Maps status to an action code; status "11" or any unlisted value leaves -1,
                // which the second switch ignores, so the button does nothing. For example "3"
                // becomes 4 and "12" becomes 3.
                switch (orderStatus){
                    case "0":
                        op1Action = 0;
                        break;
                    case "1":
                        op1Action = 1;
                        break;
                    case "2":
                        op1Action = 2;
                        break;
                    case "3":
                        op1Action = 4;
                        break;
                    case "4":
                        op1Action = 5;
                        break;
                    case "5":
                        op1Action = 6;
                        break;
                    case "6":
                        op1Action = 7;
                        break;
                    case "7":
                        op1Action = 8;
                        break;
                    case "8":
                        op1Action = 9;
                        break;
                    case "9":
                        op1Action = 10;
                        break;
                    case "10":
                        op1Action = 11;
                        break;
                    case "12":
                        op1Action = 3;
                        break;
                    case "13":
                        op1Action = 12;
                        break;
                }

                switch (op1Action){
                    case 0:
                        // Payment needs a non-null payarray: with more than one entry a chooser
                        // dialog opens, otherwise the pay route is opened directly with payid and
                        // the amount from totalPrice. With a null payarray nothing happens and PAY
                        // stays unset.
                        if(null!=orderModel.headerModel.payarray){
                            if(orderModel.headerModel.payarray.size()>1) {//选择支付方式
                                OrderPayFragment.newInstance(0,orderModel,null).show(getFragmentManager(),
                                        "orderpay");
                            }else {
                                Routers.open(getContext(), "cyrofen://pay/"+payid+"/"+totalPrice(orderModel)+"/OS/1"+"/"+null);
                            }
                            //支付
                            PAY = true;

                        }
                        break;
                    // Statuses "1", "2" and "12" all send a delivery reminder.
                    case 1:
                    case 2:
                    case 3:
                        deliveryReminder(orderId);
                        //提醒发货
                        break;
                    case 4:
                        // Status "3": when isshowremindbtn is "0" the button shows logistics,
                        // otherwise it sends a delivery reminder.
                        if(orderModel.headerModel.isshowremindbtn.equals("0")){
                            Routers.open(getContext(), "cyrofen://logistics_detail/" + orderId);
                            //查看物流
                        }else {
                            //提醒发货
                            deliveryReminder(orderId);
                        }
                        break;

                    // Status "4": the confirmation dialog's right button reaches confirmReceipt
                    // because showDialog dispatches on the same status "4".
                    case 5:
                        //确认收货
                        showDialog(orderId,payid,orderStatus,getContext().getResources().getString(
                       R.string.mk_order_detail_dialog_hint1)).show();

                        break;
                    // Statuses "5" and "6": an order not yet evaluated opens the evaluation screen
                    // with request code 1, whose RESULT_OK triggers a refresh; otherwise logistics
                    // is shown.
                    case 6:
                    case 7:
                        if(orderModel.headerModel.isevaluate.equals("0")){//未评价
                        Intent intent = new Intent(getActivity(),EvaluateActivity.class);
                        intent.putExtra("orderid",orderId);
                        startActivityForResult(intent,1);
                        //评价
                    }else {
                        Routers.open(getContext(), "cyrofen://logistics_detail/" + orderId);
                        //查看物流
                    }

                        break;
                    // Statuses "7" to "10" and "13" open the delete confirmation, and showDialog's
                    // right button calls delOrder for exactly these statuses.
                    case 8:
                    case 9:
                    case 10:
                    case 11:
                    case 12:
                        showDialog(orderId,payid,orderStatus, getContext().getResources().getString(
                        R.string.mk_order_detail_dialog_hint)).show();
                        //删除订单
                        break;
                }
                break;
            case R.id.tv_op2:

                // order status -> action of the second button
                int op2Action = 0;

                switch (orderStatus){
                    case "0":
                        break;
                    case "3":
                        op2Action = 1;
                        break;
                    case "4":
                        op2Action = 2;
                        break;
                    case "5":
                        op2Action = 3;
                        break;
                    case "6":
                        op2Action = 4;
                        break;
                    default:
                        op2Action = -1;
                        break;
                }

                switch (op2Action){
                    case 0:
                        // Cancelling with several pay entries shows the chooser in mode 1 on the
                        // child fragment manager, and its onOK passes the chosen pay id to
                        // cancelOrder; with a single entry a confirmation dialog whose status "0"
                        // branch cancels this header's payid is shown instead.
                        if(null!=orderModel.headerModel.payarray){
                            if(orderModel.headerModel.payarray.size()>1) {//选择支付方式
                                OrderPayFragment.newInstance(1,orderModel,null)
                                        .setCancelInterface(new OrderPayFragment.OrderCancelInterface() {
                                            @Override
                                            public void onCancel() {

                                            }

                                            @Override
                                            public void onOK(String payid) {
                                                cancelOrder(payid);
                                            }
                                        }).show(getChildFragmentManager(), "ordercancel");
                            }else {
                                //取消订单
                                showDialog(orderId,payid,orderStatus,getContext().getResources().getString(
                           R.string.mk_order_detail_dialog_hint2)).show();
                           }
                        }
                        break;
                    case 1:
                    case 2:
                    case 3:
                    case 4:
                        Routers.open(getContext(), "cyrofen://logistics_detail/" + orderId);
                        //查看物流
                        break;
                }

                break;
            case R.id.tv_op3:
                // The third button only acts for status "4", where it asks before extending the
                // receipt period.
                if (orderStatus.equals("4")){
                    //延长收货
                    showTitleDialog(orderId).show();
                }

                break;
        }

    }

    /**
     * Builds but does not show the dialog; the caller calls show. The right button dismisses first
     * and then starts extendedReceipt for the captured order id.
     */
    private NormalAlertDialog showTitleDialog(final String orderid) {
        normalAlertDialog = new NormalAlertDialog.Builder(getContext())
                .setWidth(0.68f)
                .setHeight(0.16f)
                .setTitleVisible(true)
                .setTitleTextSize(14)
                .setTitleTextColor(R.color.mk_text1)
                .setTitleText("确认延长收货时间？")
                .setContentTextSize(12)
                .setContentTextColor(R.color.mk_text2)
                .setContentText("每笔订单只能延迟一次哦")
                .setButtonTextSize(15)
                .setLeftButtonTextColor(R.color.mk_text3)
                .setLeftButtonText("取消")
                .setRightButtonTextColor(R.color.mk_corner_mark)
                .setRightButtonText("确认")
                .setOnclickListener(new DialogOnClickListener() {
                    @Override
                    public void clickLeftButton(View view) {
                        normalAlertDialog.dismiss();
                    }

                    @Override
                    public void clickRightButton(View view) {
                        normalAlertDialog.dismiss();
                        extendedReceipt(orderid);

                    }
                })
                .build();

        return normalAlertDialog;
    }

    /**
     * The String parameter named context is the message text, not an Android Context; the caller
     * calls show on the returned dialog.
     */
    private NormalAlertDialog showDialog(final String orderId, final String payid, final String ororderStatus, String context){
          normalAlertDialog = new NormalAlertDialog.Builder(getContext())
                .setWidth(0.68f)
                .setHeight(0.16f)
                .setTitleVisible(false)
                .setContentText(context)
                .setContentTextSize(14)
                .setButtonTextSize(15)
                .setContentTextColor(R.color.mk_text2)
                .setLeftButtonText("取消")
                .setLeftButtonTextColor(R.color.mk_text3)
                .setRightButtonText("确定")
                .setRightButtonTextColor(R.color.mk_corner_mark)
                .setOnclickListener(new DialogOnClickListener() {
                    @Override
                    public void clickLeftButton(View view) {
                        normalAlertDialog.dismiss();

                    }

                    @Override
                    public void clickRightButton(View view) {
                        // Dispatches on the status captured when the dialog was built; "0" cancels
                        // by pay id, "4" confirms receipt, "7" to "10" and "13" delete, and any
                        // other status only dismisses.
                        switch (ororderStatus) {
                            case "0":
                                cancelOrder(payid);//取消
                                break;
                            case "4":
                                //确认收货
                                confirmReceipt(orderId);
                                break;
                            case "7":
                                delOrder(orderId);//删除
                                break;
                            case "8":
                            case "9":
                            case "10":
                            case "13":
                                delOrder(orderId);//删除
                                break;
                        }
                        normalAlertDialog.dismiss();
                    }
                })
                .build();
        return normalAlertDialog;
    }

    private void cancelOrder(String payid) {
        // Shows the loading state over the list while the cancel request runs; onFinish hides it
        // again.
        errorLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
        Subscription subscription = ShoppingClient.cancelOrder(payid, new OnRequestCallback<String>() {
            @Override
            protected void onResponse(String data) {
                // A successful cancel reloads the list from the first page so the order's new
                // status appears.
                refresh();
            }

            @Override
            protected void onFailed(String code, String message) {
                CustomToast.showToastCenter(getContext(),message,Toast.LENGTH_SHORT);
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
        // The subscription is registered through addCancelRequest, as with every action request
        // here; the list request in getData is not registered this way.
        addCancelRequest(subscription);
    }

    private void delOrder(String orderid) {
        // Unlike cancelOrder, deletion shows no loading state first, but a successful delete still
        // reloads from the first page.
        Subscription subscription = ShoppingClient.delOrder(orderid, new OnRequestCallback<String>() {
            @Override
            protected void onResponse(String data) {
                refresh();
            }

            @Override
            protected void onFailed(String code, String message) {
                CustomToast.showToastCenter(getContext(),message,Toast.LENGTH_SHORT);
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

    @Override
    public void doSomething(boolean isCan) {

    }


    private void loadMore() {
        // The adapter calls this when the user scrolls to the end; getData(false) requests the
        // current page and appends it.
        mOrderAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                getData(false);
            }
        });
    }

    /**
     * isRefresh chooses between replacing the adapter's data and appending to it; either way
     * opreateLoadMore then updates paging. Failures show the server message and mark load-more as
     * failed only when appending; exceptions show the network error on a refresh and mark
     * load-more failed otherwise.
     */
    private void getData(final boolean isRefresh) {


        // For example type "5,6" sends isevaluate "0" with the request, while type "0" sends the
        // empty string.
        if(null!=type){
            if(type.equals("5,6")){
                isevaluate = "0";
            }else {
                isevaluate = "";
            }
        }

        ShoppingClient.orderList(page,pagesize,type,isevaluate,new OnRequestCallback<ArrayList<OrderModel>>() {
            @Override
            protected void onResponse(ArrayList<OrderModel> data) {
                Log.e("tag",""+data.size());
                if(isRefresh){
                    mOrderAdapter.setNewData(data);
                    opreateLoadMore(data);
                }
                else {
                    mOrderAdapter.addData(data);
                    opreateLoadMore(data);
                }
            }

            @Override
            protected void onFailed(String code, String message) {
                CustomToast.showToastCenter(getContext(),message,Toast.LENGTH_SHORT);
                if(!isRefresh)
                    mOrderAdapter.loadMoreFail();
            }

            @Override
            protected void onException(String message) {
                // Stops the pull-to-refresh indicator even when the request ends in an exception.
                ptrRefresh.refreshComplete();
                Log.e("error",message);
                if(isRefresh)
                    errorLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
                else
                    mOrderAdapter.loadMoreFail();
            }

            @Override
            protected void onFinish() {
                // Ends the pull indicator and hides the error or loading layout once the request
                // completes.
                ptrRefresh.refreshComplete();
                errorLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
            }
        });
    }

    /**
     * With pagesize 10, a page of 10 items moves page from 0 to 1 and allows another load, while a
     * page of 7 ends load-more and leaves page unchanged, so no further requests are made until a
     * refresh resets it.
     */
    private void opreateLoadMore(ArrayList<OrderModel> data) {
        if(data.size() < pagesize){
            mOrderAdapter.loadMoreEnd();
        }
        else {
            page++;
            mOrderAdapter.loadMoreComplete();
        }
    }

    @OnClick(R.id.error_layout)
    public void onClick() {
        // Tapping the error layout shows the loading state and retries the refresh; if the user is
        // not logged in, refresh replaces it with the error type instead.
        errorLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
        refresh();
    }

    /**
     * 延长收货
     */
    private void extendedReceipt(final String orderid) {
        // Shows the loading state while the request runs; on success the list reloads directly
        // through getData(true), skipping the login check and the PAY reset done by refresh.
        errorLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
        Subscription subscription = ShoppingClient.extendedReceipt(orderid, new OnRequestCallback<String>() {
            @Override
            protected void onResponse(String data) {
                // Reloads from the first page.
                page = 0;
                getData(true);
                CustomToast.showToastCenter(getContext(), getString(R.string.mk_order_detail_extendedReceipt_hint), Toast.LENGTH_SHORT);
            }

            @Override
            protected void onFailed(String code, String message) {
                CustomToast.showToastCenter(getContext(),message,Toast.LENGTH_SHORT);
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

    private void confirmReceipt(final String orderid) {
        // On success the list reloads first, then the confirm_receipt route opens with the order
        // id as a query parameter.
        Subscription subscription = ShoppingClient.confirmReceipt(orderid, new OnRequestCallback<EmptyModel>() {
            @Override
            protected void onResponse(EmptyModel data) {
                refresh();
                RouterUtil.open(getContext(), "cyrofen://confirm_receipt?orderid=" + orderid);
            }

            @Override
            protected void onFailed(String code, String message) {
                CustomToast.showToastCenter(getContext(),message,Toast.LENGTH_SHORT);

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
     * Amount passed in the direct pay route: NumberUtil.sub applied to the header's orderamount
     * and paycoupon.
     */
    private double totalPrice(OrderModel data){
        double totalPrice = NumberUtil.sub(data.headerModel.orderamount, data.headerModel.paycoupon);
        return totalPrice;
    }

    /**
     * 提醒发货
     */
    private void deliveryReminder(String orderid) {
        // A successful reminder only shows a confirmation toast; the list is not reloaded.
        Subscription subscription = ShoppingClient.deliveryReminder(orderid, new OnRequestCallback<String>() {
            @Override
            protected void onResponse(String data) {
                CustomToast.showToastCenter(getContext(),getString(R.string.mk_order_detail_delivReminder_hint),Toast.LENGTH_SHORT);
            }

            @Override
            protected void onFailed(String code, String message) {
                CustomToast.showToastCenter(getContext(),message,Toast.LENGTH_SHORT);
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

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK matters: request code 0 (order detail) or 1 (evaluation) reloads the
        // list, and any other code or result is ignored.
        switch (resultCode){
            case Activity.RESULT_OK:
                switch (requestCode){
                    case 0:
                        refresh();
                        break;
                    case 1:
                        refresh();
                        break;
                }
                break;
        }
    }
}
