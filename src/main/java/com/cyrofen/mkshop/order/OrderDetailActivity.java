/*
 * Shows one shop order in detail and offers the actions that fit its status. The screen loads the
 * order named by the intent's "id" extra through ShoppingClient.orderDetail and fills the item
 * list. uploadData then redraws the views for the order's status code and wires tvOp1 and tvOp2 to
 * payment, receipt confirmation, deletion, evaluation or logistics. For unpaid ("0") and shipped
 * ("4") orders, a countdown from the base class updates a label every second. When the countdown
 * ends, the screen asks the server to close the order or to confirm receipt. The status and
 * evaluation flag from the first load are kept as a baseline, so the back paths can report
 * RESULT_OK to the caller when a later reload shows a change.
 */
package com.cyrofen.mkshop.order;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cyrofen.mkshop.R;
import com.cyrofen.mkshop.base.BaseCountDownActivity;
import com.cyrofen.mkshop.fragment.OrderPayFragment;
import com.cyrofen.mkshop.model.EmptyModel;
import com.cyrofen.mkshop.model.OrderDetailLogisticsInfoModel;
import com.cyrofen.mkshop.model.OrderDetailModel;
import com.cyrofen.mkshop.net.OnRequestCallback;
import com.cyrofen.mkshop.net.ShoppingClient;
import com.cyrofen.mkshop.util.NumberUtil;
import com.cyrofen.mkshop.util.StringUtil;
import com.cyrofen.mkshop.widget.CustomToast;
import com.cyrofen.mkshop.widget.EmptyLayout;
import com.github.mzule.activityrouter.router.Routers;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.wevey.selector.dialog.DialogOnClickListener;
import com.wevey.selector.dialog.NormalAlertDialog;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * Builds on hooks from BaseCountDownActivity: it supplies the timer through createTimeCount,
 * receives ticks in onSecondTick and the end of the countdown in onCountDownFinish, and overrides
 * back(). mTimeCount and addCancelRequest also come from that base class, and each ShoppingClient
 * Subscription here is handed to addCancelRequest.
 */
public class OrderDetailActivity extends BaseCountDownActivity {


    /**
     * Holds the dialog most recently built by showDialog. The button listeners dismiss the dialog
     * through this field, so each showDialog call replaces it.
     */
    private NormalAlertDialog normalAlertDialog;
    /**
     * Number dialed by the call dialog's confirm button. It is set from agmobile on each
     * successful orderDetail response, so it stays null until the first load completes.
     */
    private String phone;

    /**
     * Every view field is injected by ButterKnife.bind in onCreate and is unusable before that
     * call.
     */
    @BindView(R.id.iv_order_state_logo)
    ImageView ivOrderStateLogo;
    @BindView(R.id.tv_order_state)
    TextView tvOrderState;
    @BindView(R.id.tv_order_commit_time)
    TextView tvOrderCommitTime;
    @BindView(R.id.ll_order_state)
    LinearLayout llOrderState;

    @BindView(R.id.iv_logistics_state)
    ImageView ivLogisticsState;
    @BindView(R.id.ll_logistics_state)
    LinearLayout llLogisticsState;
    @BindView(R.id.rl_logistics_state)
    RelativeLayout rlLogisticsState;
    @BindView(R.id.tv_order_state_time1_name)
    TextView tvOrderStateTime1Name;
    @BindView(R.id.tv_order_state_time1_value)
    TextView tvOrderStateTime1Value;

    @BindView(R.id.rl_order_state_time1)
    RelativeLayout rlOrderStateTime1;
    @BindView(R.id.tv_order_state_time2_name)
    TextView tvOrderStateTime2Name;
    @BindView(R.id.tv_order_state_time2_value)
    TextView tvOrderStateTime2Value;
    @BindView(R.id.rl_order_state_time2)
    RelativeLayout rlOrderStateTime2;

    @BindView(R.id.tv_order_state_time3_name)
    TextView tvOrderStateTime3Name;
    @BindView(R.id.tv_order_state_time3_value)
    TextView tvOrderStateTime3Value;
    @BindView(R.id.rl_order_state_time3)
    RelativeLayout rlOrderStateTime3;

    @BindView(R.id.tv_bd_cellphone)
    TextView tvBdCellphone;
    @BindView(R.id.tv_logistics_name)
    TextView tvLogisticsName;

    @BindView(R.id.tv_contacts_name)
    TextView tvContactsName;
    @BindView(R.id.tv_cellphone)
    TextView tvCellphone;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_brand_provider)
    TextView tvBrandProvider;
    @BindView(R.id.tv_invoice_title)
    TextView tvInvoiceTitle;
    @BindView(R.id.rl_invoice_title)
    RelativeLayout rlInvoiceTitle;
    @BindView(R.id.tv_product_price)
    TextView tvProductPrice;
    @BindView(R.id.tv_postage)
    TextView tvPostage;
    @BindView(R.id.tv_total_price)
    TextView tvTotalPrice;
    @BindView(R.id.tv_leave_word)
    TextView tvLeaveWord;
    @BindView(R.id.ll_leave_word)
    LinearLayout llLeaveWord;
    @BindView(R.id.tv_order_reference)
    TextView tvOrderReference;
    @BindView(R.id.rl_order_reference)
    RelativeLayout rlOrderReference;
    @BindView(R.id.tv_order_date)
    TextView tvOrderDate;
    @BindView(R.id.tv_divider)
    View tvDivider;
    @BindView(R.id.tv_bdname)
    TextView tvBdname;

    @BindView(R.id.tv_pay_time)
    TextView tvPayTime;
    @BindView(R.id.ll_order_state_oblication)
    LinearLayout llOrderStateOblication;
    @BindView(R.id.rv_orders)
    RecyclerView rvOrders;
    @BindView(R.id.rl_paycoupon)
    RelativeLayout rlPaycoupon;

    @BindView(R.id.error_layout)
    EmptyLayout errorLayout;
    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.activity_order_detail)
    LinearLayout activityOrderDetail;

    /**
     * Starts empty; each successful load swaps in the order's item array through setNewData.
     */
    private OrderDetailAdapter orderDetailAdapter;
    /**
     * Order id from the launching intent's "id" extra. The detail, countdown and courier requests
     * send it, and so do the logistics and evaluate routes.
     */
    private String id;
    /**
     * Order from the latest getData response, or null before the first one. back(), onBackPressed,
     * onCountDownFinish, the pay click and the call button all read it.
     */
    OrderDetailModel orderDetailModel;
    /**
     * Length handed to the next TimeCount. uploadData copies closeorderlefttime for unpaid orders,
     * or receivegoodslefttime for shipped ones, into it just before createTimeCount.
     */
    private long TOTALTIME;
    /**
     * Tick interval passed with TOTALTIME to the TimeCount constructor.
     */
    private final int TIMEINTERVAL = 1000;
    /**
     * Primary action button. The status cases that show it replace its text, background, colour
     * and click listener each time.
     */
    @BindView(R.id.tv_op1)
    TextView tvOp1;
    /**
     * Secondary action button. It holds the logistics link beside confirm receipt or evaluate, and
     * is made INVISIBLE when only one action applies.
     */
    @BindView(R.id.tv_op2)
    TextView tvOp2;
    @BindView(R.id.rl_pay_detail)
    RelativeLayout rlPayDetail;
    @BindView(R.id.tv_pay_detail)
    TextView tvPayDetail;
    @BindView(R.id.tv_pay_detail_price)
    TextView tvPayDetailPrice;
    @BindView(R.id.tv_pay_detail_line)
    TextView tvPayDetailLine;
    /**
     * Bottom action bar. refresh hides it and a successful load shows it again, while onException
     * and the end of the countdown hide it.
     */
    @BindView(R.id.rl_order_result)
    RelativeLayout rlOrderResult;
    @BindView(R.id.tv_total_price2)
    TextView tvTotalPrice2;
    /**
     * Sent as the second argument of cancelordertime and confirmreceipttime. Nothing in this class
     * assigns it after this initializer.
     */
    private String iscanevaluate = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_detail);
        // Binding must happen before initRecyclerView and getData touch the views.
        ButterKnife.bind(this);

        id = getIntent().getStringExtra("id");
        initRecyclerView();
        // The first load uses isRefresh false so its result becomes the baseline. onStart's
        // refresh follows with a second load that only updates the current values.
        getData(false);
    }

    /**
     * Cancels the previous timer before building a new one from the current TOTALTIME, so a redraw
     * never leaves the old countdown ticking. The new timer is stored in mTimeCount, which getData
     * starts after uploadData returns.
     */
    @Override
    protected TimeCount createTimeCount() {
        if (mTimeCount != null) {
            mTimeCount.cancel();
        }
        mTimeCount = new TimeCount(TOTALTIME, TIMEINTERVAL);
        return mTimeCount;
    }

    /**
     * Closes the screen, first deciding whether to report RESULT_OK. For statuses 5 and 6 it
     * compares the first load's evaluation flag with the latest refresh's; for other statuses it
     * compares the order status the same way. If either value is null, the screen simply finishes.
     * Example: the first load shows "0", the user pays elsewhere, and onStart's refresh returns
     * "1"; "1" differs from "0", so RESULT_OK is set.
     */
    @Override
    protected void back() {

        if(orderDetailModel == null){
            finish();
        }else{
            if(orderDetailModel.orderstatus==null){
                finish();
            }
            if(orderDetailModel.orderstatus.equals("5")||orderDetailModel.orderstatus.equals("6")){
                if(inittempOrderisevaluate != null && tempIsevaluate != null)
                    if(!inittempOrderisevaluate.equals(tempIsevaluate)){
                        setResult(RESULT_OK);
                        finish();
                    }else{
                        finish();
                    }
                else
                    finish();
            }else{

                // tempOrderStatus also receives the first load's value, so until a refresh changes
                // it the two match and no result is set.
                if(tempOrderStatus!=null&&inittempOrderStatus!=null)
                    if(!tempOrderStatus.equals(inittempOrderStatus)){
                        setResult(RESULT_OK);
                        finish();
                    }else {
                        finish();
                    }
                else
                    finish();

            }
        }

    }

    /**
     * Baseline (init...) and current (temp...) copies of orderstatus and isevaluate.
     * getData(false) writes the baseline and tempOrderStatus, and getData(true) writes only the
     * temp pair, so tempIsevaluate stays null until a refresh.
     */
    private String tempOrderStatus, inittempOrderStatus, tempIsevaluate, inittempOrderisevaluate;

    /**
     * System back differs from back(). For statuses 5 and 6 it reports RESULT_OK whenever the
     * loaded order's isevaluate is "1", without comparing against the baseline. For other statuses
     * it compares the current status with the baseline as back() does, and super.onBackPressed
     * then closes the screen.
     */
    @Override
    public void onBackPressed() {
        if(orderDetailModel!=null){
            if(orderDetailModel.orderstatus.equals("5")||orderDetailModel.orderstatus.equals("6")){
                if(orderDetailModel.isevaluate.equals("1")){
                    setResult(RESULT_OK);
                }
            }else{
                if(tempOrderStatus!=null&&inittempOrderStatus!=null)
                    if(!tempOrderStatus.equals(inittempOrderStatus)){
                        setResult(RESULT_OK);
                    }
            }
        }

        super.onBackPressed();
    }

    /**
     * Acts on the last loaded order when the timer runs out. Status "0" asks the server to close
     * the unpaid order and "4" asks it to confirm receipt, and the action bar is hidden before
     * either request. Other statuses ignore the end of the countdown.
     */
    @Override
    protected void onCountDownFinish() {
        if (orderDetailModel != null) {
            switch (orderDetailModel.orderstatus) {
                case "0":
                    rlOrderResult.setVisibility(View.GONE);
                    cancelOrderTime();
                    break;
                case "4":
                    rlOrderResult.setVisibility(View.GONE);
                    updateConfirmTime();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Every return to the screen reloads as a refresh, including the first start right after
     * onCreate's load.
     */
    @Override
    protected void onStart() {
        super.onStart();
        refresh();
    }

    /**
     * Reports the expired payment window, sending the order id, iscanevaluate and
     * orderDetailModel's payid, so that field must be set before this call. The returned order is
     * drawn through uploadData, but orderDetailModel and the baseline fields are not updated from
     * it.
     */
    private void cancelOrderTime() {
        errorLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
        Subscription subscription = ShoppingClient.cancelordertime(
                id,
                iscanevaluate,
                orderDetailModel.payid,
                new OnRequestCallback<OrderDetailModel>() {
                    @Override
                    protected void onResponse(OrderDetailModel data) {
                        uploadData(data);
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
                }
        );
        addCancelRequest(subscription);
    }

    /**
     * Reports the expired receipt window. The returned order is drawn as received through
     * updateTakeProduct whatever status it carries, and orderDetailModel is left unchanged.
     */
    private void updateConfirmTime() {
        errorLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
        Subscription subscription = ShoppingClient.confirmreceipttime(
                id,
                iscanevaluate,
                new OnRequestCallback<OrderDetailModel>() {
                    @Override
                    protected void onResponse(OrderDetailModel data) {
                        updateTakeProduct(data);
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
                }
        );
        addCancelRequest(subscription);
    }

    /**
     * Called by the base countdown with the remaining seconds; each tick rewrites both countdown
     * labels.
     */
    @Override
    protected void onSecondTick(long second) {
        formatLongToTimeStr(second);
    }

    /**
     * Splits the seconds into hours, minutes and seconds by integer division and remainder.
     * Example: 3725 gives minute 62 and second 5, then hour 1 and minute 2, shown as 01时02分05秒.
     * Both the payment label and the receipt label receive the text, and the visibility set in
     * uploadData decides which one the user sees.
     */
    private void formatLongToTimeStr(long second) {
        long hour = 0;
        long minute = 0;
        if (second > 60) {
            minute = second / 60;         //取整
            second = second % 60;         //取余
        }
        if (minute > 60) {
            hour = minute / 60;
            minute = minute % 60;
        }

        tvPayTime.setText("支付剩余时间" + getTwoLength(hour) + "时" + getTwoLength(minute) + "分" + getTwoLength(second) + "秒");

        tvOrderCommitTime.setText("确认收货剩余时间：" + getTwoLength(hour) + "小时" + getTwoLength(minute)
                + "分" + getTwoLength(second) + "秒");
    }

    /**
     * Pads single digits with a leading zero: 7 becomes "07", 12 stays "12", and values above 99
     * keep all their digits.
     */
    private static String getTwoLength(final long data) {
        return data < 10 ? "0" + data : data + "";
    }

    /**
     * Sets up a vertical list with an empty adapter, so getData only has to swap in the items.
     */
    private void initRecyclerView() {
        LinearLayoutManager manager = new LinearLayoutManager(getBaseContext());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rvOrders.setLayoutManager(manager);
        orderDetailAdapter = new OrderDetailAdapter(new ArrayList<>());
        rvOrders.setAdapter(orderDetailAdapter);
    }

    /**
     * Loads the order and redraws everything. isRefresh picks whether the result updates only the
     * current values used by back(), or also the baseline. orderDetailModel is assigned after
     * uploadData, except when an expired unpaid order is closed at once, so other code running
     * inside uploadData still sees the previous order, or null on the first load.
     */
    private void getData(final boolean isRefresh) {
        // The loading overlay stays up until the callback's onFinish hides it.
        errorLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
        Subscription subscription = ShoppingClient.orderDetail(
                id,
                "",
                new OnRequestCallback<OrderDetailModel>() {
                    @Override
                    protected void onResponse(final OrderDetailModel data) {
                        // Shows the action bar that refresh hid. uploadData hides it again for
                        // statuses 1 and 2.
                        rlOrderResult.setVisibility(View.VISIBLE);
                        orderDetailAdapter.setNewData(data.array);

                        // uploadData must run before the timer starts, because it sets TOTALTIME
                        // and, when time is left, builds the new mTimeCount through
                        // createTimeCount.
                        uploadData(data);
                        totalPrice(data);
                        // Statuses 0 and 4 are the only ones with a countdown, matching the cases
                        // in onCountDownFinish.
                        if (data.orderstatus.equals("0") || data.orderstatus.equals("4")) {
                            mTimeCount.start();
                        }

                        orderDetailModel = data;

                        phone = data.agmobile;
                        if (isRefresh) {
                            tempOrderStatus = data.orderstatus;
                            tempIsevaluate = data.isevaluate;
                        } else {
                            tempOrderStatus = data.orderstatus;
                            inittempOrderStatus = data.orderstatus;
                            inittempOrderisevaluate = data.isevaluate;
                        }
                        // Fetches courier text after every successful load.
                        getOrderinfo();

                    }

                    @Override
                    protected void onFailed(String code, String message) {
                        CustomToast.showToastCenter(getBaseContext(), message, Toast.LENGTH_SHORT);
                    }

                    // Network-level errors show the error layout, which a tap retries through
                    // onClick, and hide the action bar.
                    @Override
                    protected void onException(String message) {
                        errorLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
                        rlOrderResult.setVisibility(View.GONE);

                    }

                    @Override
                    protected void onFinish() {
                        errorLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
                    }
                }
        );
        addCancelRequest(subscription);
    }

    /**
     * Payable amount, derived from orderamount and paycoupon through NumberUtil.sub. Every
     * displayed total and the pay route's amount come from here, while tvProductPrice shows
     * orderamount unchanged.
     */
    private double totalPrice(final OrderDetailModel data) {
        double totalPrice = NumberUtil.sub(data.orderamount, data.paycoupon);
        return totalPrice;
    }

    /**
     * Redraws the screen for one order. The status switch picks the badge, labels, time rows and
     * the actions on tvOp1 and tvOp2. Next come the fields common to all statuses, such as
     * address, invoice, coupon and totals. Last, the countdown for unpaid or shipped orders is
     * prepared. Called from getData and from cancelOrderTime's response.
     */
    private void uploadData(final OrderDetailModel data) {
        // Each case changes only the views it names, and views set by an earlier draw keep their
        // state, so a new or changed case must hide anything it should not show. A null
        // orderstatus makes this switch throw NullPointerException.
        switch (data.orderstatus) {
            // Unpaid: shows the payment countdown line and the total to pay, and turns tvOp1 into
            // the pay button.
            case "0":
                tvPayTime.setVisibility(View.VISIBLE);
                llOrderState.setVisibility(View.GONE);
                llOrderStateOblication.setVisibility(View.VISIBLE);
                tvPayDetailLine.setVisibility(View.GONE);
                rlPayDetail.setVisibility(View.GONE);
                tvTotalPrice2.setVisibility(View.VISIBLE);
                rlOrderResult.setVisibility(View.VISIBLE);
                tvTotalPrice2.setText("合计：" + StringUtil.moneyFormat(totalPrice(data)) + "元");
                tvOp1.setVisibility(View.VISIBLE);
                tvOp1.setText("立即付款");
                tvOp1.setBackgroundDrawable(getResources().getDrawable(R.drawable.order_op3_bg));
                tvOp1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Reads payarray from orderDetailModel at click time. With more than one
                        // payment option a chooser fragment opens; with one or none, the pay route
                        // opens directly. A null payarray makes the tap do nothing.
                        if (orderDetailModel.payarray != null) {
                            if (orderDetailModel.payarray.size() > 1) {
                                OrderPayFragment
                                        .newInstance(0, null, orderDetailModel)
                                        .show(getSupportFragmentManager(), "orderpay");
                            } else {
                                // The route's segments are payid, the payable total and the text
                                // "null" produced by concatenating a null reference.
                                Routers.open(getBaseContext(), "cyrofen://pay/" + data.payid
                                        + "/" + totalPrice(data) + "/" + null);
                            }
                        }

                    }
                });
                break;
            // Statuses 1 and 2 share the awaiting-shipment layout, with the action bar hidden and
            // only the payment-time row filled.
            case "2":
            case "1":
                llOrderStateOblication.setVisibility(View.GONE);
                tvPayTime.setVisibility(View.GONE);
                tvDivider.setVisibility(View.GONE);
                ivOrderStateLogo.setImageDrawable(getResources().getDrawable(R.drawable.order_state_commited));
                tvOrderState.setText("待发货");
                llOrderState.setVisibility(View.VISIBLE);
                tvOrderCommitTime.setVisibility(View.GONE);
                rlOrderResult.setVisibility(View.GONE);
                rlPayDetail.setVisibility(View.VISIBLE);
                tvPayDetailPrice.setText(StringUtil.moneyFormat(totalPrice(data)));
                rlOrderStateTime1.setVisibility(View.VISIBLE);
                tvOrderStateTime1Name.setText("付款时间");
                tvOrderStateTime1Value.setText(data.paydate);

                break;
            // Partly shipped: shows the payment and shipping times, and tvOp1 opens the logistics
            // page.
            case "3":
                llOrderState.setVisibility(View.VISIBLE);
                ivOrderStateLogo.setImageDrawable(getResources().getDrawable(R.drawable.order_state_commit));
                tvOrderState.setText("部分发货");
                llLogisticsState.setVisibility(View.VISIBLE);
                rlOrderResult.setVisibility(View.VISIBLE);
                rlPayDetail.setVisibility(View.VISIBLE);
                tvPayDetailPrice.setText(StringUtil.moneyFormat(totalPrice(data)));
                ivLogisticsState.setImageDrawable(getResources().getDrawable(R.drawable.iv_order_pack));
                tvOp1.setVisibility(View.VISIBLE);
                tvOp1.setBackgroundDrawable(getResources().getDrawable(R.drawable.order_op1_bg));
                tvOp1.setTextColor(getResources().getColor(R.color.gray_8));
                tvOp1.setText("查看物流");
                rlOrderStateTime1.setVisibility(View.VISIBLE);
                tvOrderStateTime1Name.setText("付款时间");
                tvOrderStateTime1Value.setText(data.paydate);
                rlOrderStateTime2.setVisibility(View.VISIBLE);
                tvOrderStateTime2Name.setText("发货时间");
                tvOrderStateTime2Value.setText(data.sendtime);
                tvOp1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Routers.open(getBaseContext(), "cyrofen://logistics_detail/" + id);
                    }
                });

                break;
            // Shipped: tvOp1 asks for receipt confirmation, tvOp2 opens logistics, and the receipt
            // countdown label is shown. The timer for that label is set up after the switch.
            case "4":
                llOrderState.setVisibility(View.VISIBLE);
                ivOrderStateLogo.setImageDrawable(getResources().getDrawable(R.drawable.order_state_commit));
                tvOrderState.setText("已发货");
                llLogisticsState.setVisibility(View.VISIBLE);
                ivLogisticsState.setImageDrawable(getResources().getDrawable(R.drawable.iv_order_pack));
                tvOrderCommitTime.setVisibility(View.VISIBLE);
                rlPayDetail.setVisibility(View.VISIBLE);
                tvPayDetailPrice.setText(StringUtil.moneyFormat(totalPrice(data)));
                tvOp1.setVisibility(View.VISIBLE);
                tvOp1.setBackgroundDrawable(getResources().getDrawable(R.drawable.order_op3_bg));
                tvOp1.setText("确认收货");
                tvOp1.setTextColor(getResources().getColor(R.color.white));
                rlOrderResult.setVisibility(View.VISIBLE);
                tvOp1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Passes the status captured with this draw, which routes the dialog's
                        // confirm button to confirmReceipt.
                        showDialog(data.orderid, data.orderstatus, "您确认收货吗？", false).show();
                    }
                });
                rlOrderStateTime1.setVisibility(View.VISIBLE);
                tvOrderStateTime1Name.setText("付款时间");
                tvOrderStateTime1Value.setText(data.paydate);
                rlOrderStateTime2.setVisibility(View.VISIBLE);
                tvOrderStateTime2Name.setText("发货时间");
                tvOrderStateTime2Value.setText(data.sendtime);
                tvOp2.setVisibility(View.VISIBLE);
                tvOp2.setBackgroundDrawable(getResources().getDrawable(R.drawable.order_op1_bg));
                tvOp2.setText("查看物流");
                tvOp2.setTextColor(getResources().getColor(R.color.gray_8));
                tvOp2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Routers.open(getBaseContext(), "cyrofen://logistics_detail/" + id);
                    }
                });
                break;
            // Status 5 uses the same received layout that is drawn after the automatic receipt
            // confirmation.
            case "5":
                updateTakeProduct(data);
                break;
            // Closed with a cancel-time row: the payment detail is hidden and tvOp1 offers
            // deletion through the confirm dialog.
            case "7":
                tvPayTime.setVisibility(View.GONE);
                llOrderStateOblication.setVisibility(View.GONE);
                llOrderState.setVisibility(View.VISIBLE);
                ivOrderStateLogo.setImageDrawable(getResources().getDrawable(R.drawable.order_state_close));
                tvOrderState.setText("已关闭");
                rlLogisticsState.setVisibility(View.GONE);
                rlPayDetail.setVisibility(View.GONE);
                tvPayDetailLine.setVisibility(View.GONE);
                tvPayDetailPrice.setText(StringUtil.moneyFormat(totalPrice(data)));

                rlOrderStateTime1.setVisibility(View.VISIBLE);
                tvOrderStateTime1Name.setText("取消时间");
                tvOrderStateTime1Value.setText(data.canceltime);

                tvOp1.setVisibility(View.VISIBLE);
                rlOrderResult.setVisibility(View.VISIBLE);
                tvOp1.setBackgroundDrawable(getResources().getDrawable(R.drawable.order_op1_bg));
                tvOp1.setText("删除订单");
                tvOp1.setTextColor(getResources().getColor(R.color.gray_8));
                tvOp1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showDialog(data.orderid, data.orderstatus, "您确认要删除订单吗？", false).show();
                    }
                });
                break;
            // Completed: fills all three time rows. The action buttons below follow the same
            // isevaluate rule as updateTakeProduct.
            case "6":
                llOrderState.setVisibility(View.VISIBLE);
                ivOrderStateLogo.setImageDrawable(getResources().getDrawable(R.drawable.order_state_finish));
                tvOrderState.setText("已完成");
                tvOrderCommitTime.setVisibility(View.GONE);
                llLogisticsState.setVisibility(View.VISIBLE);
                rlLogisticsState.setVisibility(View.VISIBLE);
                ivLogisticsState.setImageDrawable(getResources().getDrawable(R.drawable.iv_order_signin));
                tvOp1.setVisibility(View.VISIBLE);
                rlPayDetail.setVisibility(View.VISIBLE);
                tvPayDetailPrice.setText(StringUtil.moneyFormat(totalPrice(data)));

                rlOrderResult.setVisibility(View.VISIBLE);

                rlOrderStateTime1.setVisibility(View.VISIBLE);
                tvOrderStateTime1Name.setText("付款时间");
                tvOrderStateTime1Value.setText(data.paydate);
                rlOrderStateTime2.setVisibility(View.VISIBLE);
                tvOrderStateTime2Name.setText("发货时间");
                tvOrderStateTime2Value.setText(data.sendtime);
                rlOrderStateTime3.setVisibility(View.VISIBLE);
                tvOrderStateTime3Name.setText("收货时间");
                tvOrderStateTime3Value.setText(data.taketime);
                // isevaluate must be non-null here because equals is called on it. "0" shows
                // evaluate plus logistics; any other value shows logistics alone on tvOp1, with
                // tvOp2 INVISIBLE so it keeps its space.
                if (data.isevaluate.equals("0")) {
                    tvOp1.setVisibility(View.VISIBLE);
                    tvOp1.setBackgroundDrawable(getResources().getDrawable(R.drawable.order_op2_bg));
                    tvOp1.setText("评价");
                    tvOp1.setTextColor(getResources().getColor(R.color.order_bg2));
                    tvOp1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Routers.open(getBaseContext(), "cyrofen://evaluate/" + id);
                        }
                    });

                    tvOp2.setVisibility(View.VISIBLE);
                    tvOp2.setBackgroundDrawable(getResources().getDrawable(R.drawable.order_op1_bg));
                    tvOp2.setText("查看物流");
                    tvOp2.setTextColor(getResources().getColor(R.color.gray_8));
                    tvOp2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Routers.open(getBaseContext(), "cyrofen://logistics_detail/" + id);
                        }
                    });

                } else {
                    tvOp2.setVisibility(View.INVISIBLE);
                    tvOp1.setVisibility(View.VISIBLE);
                    tvOp1.setBackgroundDrawable(getResources().getDrawable(R.drawable.order_op1_bg));
                    tvOp1.setText("查看物流");
                    tvOp1.setTextColor(getResources().getColor(R.color.gray_1));
                    tvOp1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Routers.open(getBaseContext(), "cyrofen://logistics_detail/" + id);
                        }
                    });
                }
                break;
            // Statuses 8 and 9: closed, with payment-time and cancel-time rows and a delete
            // action.
            case "8":
            case "9":
                llOrderState.setVisibility(View.VISIBLE);
                ivOrderStateLogo.setImageDrawable(getResources().getDrawable(R.drawable.order_state_close));
                tvOrderState.setText("已关闭");
                rlLogisticsState.setVisibility(View.GONE);
                rlOrderStateTime2.setVisibility(View.VISIBLE);
                tvOp1.setVisibility(View.VISIBLE);
                tvOp1.setBackgroundDrawable(getResources().getDrawable(R.drawable.order_op1_bg));
                tvOp1.setText("删除订单");
                rlOrderResult.setVisibility(View.VISIBLE);
                tvOp1.setTextColor(getResources().getColor(R.color.gray_8));
                tvOp1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showDialog(data.orderid, data.orderstatus, "您确认要删除订单吗？", false).show();
                    }
                });
                rlLogisticsState.setVisibility(View.GONE);
                rlPayDetail.setVisibility(View.VISIBLE);
                tvPayDetailPrice.setText(StringUtil.moneyFormat(totalPrice(data)));
                rlOrderStateTime1.setVisibility(View.VISIBLE);
                tvOrderStateTime1Name.setText("付款时间");
                tvOrderStateTime1Value.setText(data.paydate);
                rlOrderStateTime2.setVisibility(View.VISIBLE);
                tvOrderStateTime2Name.setText("取消时间");
                tvOrderStateTime2Value.setText(data.canceltime);
                break;
            // Status 10: closed, with the cancel row filled from closeorderdate instead of
            // canceltime.
            case "10":
                tvPayTime.setVisibility(View.GONE);
                llOrderStateOblication.setVisibility(View.GONE);
                llOrderState.setVisibility(View.VISIBLE);
                ivOrderStateLogo.setImageDrawable(getResources().getDrawable(R.drawable.order_state_close));
                tvOrderState.setText("已关闭");
                rlLogisticsState.setVisibility(View.GONE);
                rlPayDetail.setVisibility(View.GONE);
                tvPayDetailPrice.setText(StringUtil.moneyFormat(totalPrice(data)));
                rlOrderStateTime1.setVisibility(View.VISIBLE);
                tvOrderStateTime1Name.setText("取消时间");
                tvOrderStateTime1Value.setText(data.closeorderdate);
                tvOp1.setVisibility(View.VISIBLE);
                rlOrderResult.setVisibility(View.VISIBLE);
                tvOp1.setBackgroundDrawable(getResources().getDrawable(R.drawable.order_op1_bg));
                tvOp1.setText("删除订单");
                tvOp1.setTextColor(getResources().getColor(R.color.gray_8));
                tvOp1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showDialog(data.orderid, data.orderstatus, "您确认要删除订单吗？", false).show();
                    }
                });
                break;
            // Unknown statuses hide the state header, the payment detail and all time rows, but
            // leave the action bar and buttons as they were.
            default:
                rlLogisticsState.setVisibility(View.GONE);
                llOrderState.setVisibility(View.GONE);
                tvOrderCommitTime.setVisibility(View.GONE);
                rlPayDetail.setVisibility(View.GONE);
                rlOrderStateTime1.setVisibility(View.GONE);
                rlOrderStateTime2.setVisibility(View.GONE);
                rlOrderStateTime3.setVisibility(View.GONE);
                break;
        }
        // Runs for every status. The address parts are joined without separators.
        comment(data);
        tvContactsName.setText(data.recipients);
        tvCellphone.setText(data.cellphone);
        tvAddress.setText(data.province + data.city + data.area + data.adress);
        tvBrandProvider.setText(data.bdname);

        // isinvoice values other than "0" and "1" leave the invoice row as it was, and a null
        // value throws.
        switch (data.isinvoice) {
            case "0":
                rlInvoiceTitle.setVisibility(View.GONE);
                break;
            case "1":
                rlInvoiceTitle.setVisibility(View.VISIBLE);
                tvInvoiceTitle.setText(data.invoicetitle);
                break;
        }

        // Item count and the amount before the coupon.
        tvProductPrice.setText("共" + data.totalnumber + "件，" + StringUtil.moneyFormat(data.orderamount));

        // The coupon row shows only when paycouponid is non-null and non-empty, and tvPostage then
        // holds the coupon with a leading minus sign.
        if (data.paycouponid != null) {
            if (!data.paycouponid.equals("")) {
                rlPaycoupon.setVisibility(View.VISIBLE);
                tvPostage.setText("-" + StringUtil.moneyFormat(data.paycoupon));
            } else {
                rlPaycoupon.setVisibility(View.GONE);
            }
        } else {
            rlPaycoupon.setVisibility(View.GONE);
        }


        tvTotalPrice.setText(StringUtil.moneyFormat(totalPrice(data)));
        tvOrderReference.setText(data.orderid);
        tvOrderDate.setText(data.underdate);
        tvBdname.setText(data.agname);

        // Countdown setup. The timer length comes from closeorderlefttime or receivegoodslefttime.
        // A date string that sdf cannot parse raises ParseException, which is caught below, so
        // setup stops at that point.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            long nowDate = System.currentTimeMillis();
            // A null closeorderdate hides the payment countdown whatever the status.
            if (data.closeorderdate == null) {
                tvPayTime.setVisibility(View.GONE);
            } else {
                // Unpaid order with a deadline. A remaining time of zero or less closes the order
                // at once through cancelOrderTime; otherwise a new timer is built for getData to
                // start. The return skips the receipt branch.
                if ("0".equals(data.orderstatus)) {
                    tvPayTime.setVisibility(View.VISIBLE);
                    tvOrderCommitTime.setVisibility(View.GONE);
                    long cancelDate = sdf.parse(data.closeorderdate).getTime();

                    TOTALTIME = data.closeorderlefttime;
                    if (TOTALTIME <= 0) {
                        // cancelOrderTime reads payid from orderDetailModel, so the field is
                        // filled before the call; on a first load it would otherwise still be
                        // null.
                        orderDetailModel = data;
                        cancelOrderTime();
                    } else {
                        createTimeCount();
                    }
                    return;
                }
            }
            // A null receivegoodsdate hides the receipt countdown.
            if (data.receivegoodsdate == null) {
                tvOrderCommitTime.setVisibility(View.GONE);
            } else {
                // Shipped order: same rule as the unpaid branch, using receivegoodslefttime. Zero
                // or less confirms receipt at once through updateConfirmTime.
                if (data.orderstatus.equals("4")) {
                    tvOrderCommitTime.setVisibility(View.VISIBLE);
                    tvPayTime.setVisibility(View.GONE);
                    long cancelDate = sdf.parse(data.receivegoodsdate).getTime();
                    TOTALTIME = data.receivegoodslefttime;
                    if (TOTALTIME <= 0) {
                        updateConfirmTime();
                    } else {
                        createTimeCount();
                    }

                }
            }
        } catch (ParseException e) {

        }
    }

    /**
     * Draws the received layout: finished badge, signed-in logistics icon and all three time rows.
     * While isevaluate is "0" it shows evaluate plus logistics actions; otherwise logistics goes
     * on tvOp1 alone. Used for status 5 and for the server reply after the receipt timer ends.
     */
    private void updateTakeProduct(final OrderDetailModel data) {
        llOrderState.setVisibility(View.VISIBLE);
        ivOrderStateLogo.setImageDrawable(getResources().getDrawable(R.drawable.order_state_finish));
        tvOrderState.setText("已收货");
        llLogisticsState.setVisibility(View.VISIBLE);
        rlLogisticsState.setVisibility(View.VISIBLE);
        rlPayDetail.setVisibility(View.VISIBLE);
        tvOrderCommitTime.setVisibility(View.GONE);
        tvPayDetailPrice.setText(StringUtil.moneyFormat(totalPrice(data)));
        ivLogisticsState.setImageDrawable(getResources().getDrawable(R.drawable.iv_order_signin));
        rlOrderResult.setVisibility(View.VISIBLE);
        if (data.isevaluate.equals("0")) {
            tvOp1.setVisibility(View.VISIBLE);
            tvOp1.setBackgroundDrawable(getResources().getDrawable(R.drawable.order_op2_bg));
            tvOp1.setText("评价");
            tvOp1.setTextColor(getResources().getColor(R.color.order_bg2));
            tvOp1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Routers.open(getBaseContext(), "cyrofen://evaluate/" + id);

                }
            });

            tvOp2.setVisibility(View.VISIBLE);
            tvOp2.setBackgroundDrawable(getResources().getDrawable(R.drawable.order_op1_bg));
            tvOp2.setText("查看物流");
            tvOp2.setTextColor(getResources().getColor(R.color.gray_8));
            tvOp2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Routers.open(getBaseContext(), "cyrofen://logistics_detail/" + id);
                }
            });

        } else {
            tvOp2.setVisibility(View.INVISIBLE);
            tvOp1.setVisibility(View.VISIBLE);
            tvOp1.setBackgroundDrawable(getResources().getDrawable(R.drawable.order_op1_bg));
            tvOp1.setText("查看物流");
            tvOp1.setTextColor(getResources().getColor(R.color.gray_1));
            tvOp1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Routers.open(getBaseContext(), "cyrofen://logistics_detail/" + id);
                }
            });
        }

        rlOrderStateTime1.setVisibility(View.VISIBLE);
        tvOrderStateTime1Name.setText("付款时间");
        tvOrderStateTime1Value.setText(data.paydate);
        rlOrderStateTime2.setVisibility(View.VISIBLE);
        tvOrderStateTime2Name.setText("发货时间");
        tvOrderStateTime2Value.setText(data.sendtime);
        rlOrderStateTime3.setVisibility(View.VISIBLE);
        tvOrderStateTime3Name.setText("收货时间");
        tvOrderStateTime3Value.setText(data.taketime);
    }

    /**
     * Confirms receipt for the given order. On success, refresh reloads with isRefresh true so
     * tempOrderStatus picks up the new status for the back handlers, and the countdown label is
     * hidden.
     */
    private void confirmReceipt(final String orderid) {
        Subscription subscription = ShoppingClient.confirmReceipt(
                orderid, new OnRequestCallback<EmptyModel>() {

            @Override
            protected void onResponse(EmptyModel data) {
                refresh();
                tvOrderCommitTime.setVisibility(View.GONE);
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


    /**
     * Deletes the order. On success the screen closes with RESULT_OK, since there is no longer an
     * order to display.
     */
    private void delOrder(final String orderid) {
        Subscription subscription = ShoppingClient.delOrder(
                orderid, new OnRequestCallback<String>() {
                    @Override
                    protected void onResponse(String data) {
                        setResult(RESULT_OK);
                        finish();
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

    /**
     * Reloads without touching the baseline, and the action bar stays hidden until the response
     * shows it. Called from onStart, after receipt confirmation and on an error-layout tap.
     */
    private void refresh() {
        rlOrderResult.setVisibility(View.GONE);
        getData(true);
    }

    /**
     * Shows the leave-word row only for a non-empty comment. data.comment must be non-null because
     * equals is called on it.
     */
    private void comment(final OrderDetailModel data) {
        if (data.comment.equals("")) {
            llLeaveWord.setVisibility(View.GONE);
        } else {
            llLeaveWord.setVisibility(View.VISIBLE);
            tvLeaveWord.setText(data.comment);
        }
    }


    /**
     * Builds one of two dialogs without showing it. isCallPhone true gives a call dialog whose
     * confirm button dials phone; false gives a confirm dialog whose confirm button acts on
     * ororderStatus, and only that variant uses order_id. The dialog is stored in
     * normalAlertDialog and returned for the caller to show.
     */
    private NormalAlertDialog showDialog(final String order_id, final String ororderStatus, String content, boolean isCallPhone) {
        if (isCallPhone) {

            normalAlertDialog = new NormalAlertDialog.Builder(this)
                    .setWidth(0.68f)
                    .setHeight(0.16f)
                    .setTitleVisible(false)
                    .setContentText(content)
                    .setContentTextColor(R.color.black)
                    .setLeftButtonText("取消")
                    .setLeftButtonTextColor(R.color.call_phone)
                    .setRightButtonText("呼叫")
                    .setRightButtonTextColor(R.color.call_phone)
                    .setOnclickListener(new DialogOnClickListener() {
                        @Override
                        public void clickLeftButton(View view) {
                            normalAlertDialog.dismiss();
                        }

                        @Override
                        public void clickRightButton(View view) {
                            // Dismisses first, then requests CALL_PHONE at runtime and handles the
                            // answer on the main thread. A grant starts an ACTION_CALL to phone; a
                            // refusal shows a toast.
                            normalAlertDialog.dismiss();
                            RxPermissions.getInstance(getBaseContext())
                                    .request(Manifest.permission.CALL_PHONE)
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(new Action1<Boolean>() {
                                        @Override
                                        public void call(final Boolean aBoolean) {
                                            if (aBoolean) {
                                                Intent phoneIntent = new Intent(Intent.ACTION_CALL,
                                                        Uri.parse("tel:" + phone));
                                                startActivity(phoneIntent);
                                            } else {
                                                CustomToast.showToast(getBaseContext(), "没有给权限", Toast.LENGTH_SHORT);
                                            }
                                        }
                                    });

                        }

                    })
                    .build();
        } else {
            normalAlertDialog = new NormalAlertDialog.Builder(this)
                    .setWidth(0.68f)
                    .setHeight(0.16f)
                    .setTitleVisible(false)
                    .setContentText(content)
                    .setContentTextColor(R.color.black)
                    .setLeftButtonText("取消")
                    .setLeftButtonTextColor(R.color.black_4)
                    .setRightButtonText("确认")
                    .setRightButtonTextColor(R.color.black_4)
                    .setOnclickListener(new DialogOnClickListener() {
                        @Override
                        public void clickLeftButton(View view) {
                            normalAlertDialog.dismiss();

                        }

                        @Override
                        public void clickRightButton(View view) {
                            normalAlertDialog.dismiss();

                            // Status 4 confirms receipt and statuses 7 to 10 delete the order. For
                            // any other status the confirm button only closes the dialog.
                            switch (ororderStatus) {
                                case "4":
                                    confirmReceipt(order_id);

                                    break;
                                case "7":
                                case "8":
                                case "9":
                                case "10":
                                    delOrder(order_id);
                                    break;
                            }
                        }


                    })
                    .build();
        }

        return normalAlertDialog;
    }

    /**
     * Picks the courier line. Null input gives an empty string, and status "0" gives the status
     * text of the first entry in result.list, which must then be non-empty. Any other status gives
     * msg.
     */
    public String logisticsMsg(OrderDetailLogisticsInfoModel data) {
        if (data == null)
            return "";
        String temp;
        if (data.status.equals("0")) {
            temp = data.result.list.get(0).status;
        } else {
            temp = data.msg;
        }
        return temp;
    }

    /**
     * An error-layout tap retries the load as a refresh; the logistics row opens the logistics
     * page for this order.
     */
    @OnClick({R.id.error_layout, R.id.rl_logistics_state})
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.error_layout:
                errorLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
                refresh();
                break;
            case R.id.rl_logistics_state:
                Routers.open(getBaseContext(), "cyrofen://logistics_detail/" + id);
                break;
        }
    }


    @OnClick(R.id.tv_back)
    public void onClick() {
        // orderDetailModel is null until the first load completes. A tap before that point does
        // nothing.
        if (orderDetailModel == null) {
            return;
        }
        // The dialog text is agmobile and the number dialed is phone; both come from agmobile in
        // the same response.
        showDialog(orderDetailModel.orderid, orderDetailModel.orderstatus, orderDetailModel.agmobile, true).show();
    }

    /**
     * Requests courier information for the order and writes it into tvLogisticsName only if that
     * view is visible when the response arrives. Failures and exceptions are ignored, leaving the
     * previous text in place.
     */
    public void getOrderinfo() {
        Subscription subscription = ShoppingClient.orderKuaidi(id, new OnRequestCallback<OrderDetailLogisticsInfoModel>() {
            @Override
            protected void onResponse(OrderDetailLogisticsInfoModel data) {
                if (tvLogisticsName.getVisibility() == View.VISIBLE)
                    tvLogisticsName.setText(logisticsMsg(data));
            }

            @Override
            protected void onFailed(String code, String message) {

            }

            @Override
            protected void onException(String message) {

            }

            @Override
            protected void onFinish() {

            }
        });
        addCancelRequest(subscription);
    }
}
