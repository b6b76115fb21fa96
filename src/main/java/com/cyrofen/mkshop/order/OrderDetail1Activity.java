package com.cyrofen.mkshop.order;

import android.Manifest;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cyrofen.mkshop.R;
import com.cyrofen.mkshop.base.BaseCountDownActivity;
import com.cyrofen.mkshop.fragment.OrderPayFragment;
import com.cyrofen.mkshop.model.EmptyModel;
import com.cyrofen.mkshop.model.OrderDetailLogisticsInfoModel;
import com.cyrofen.mkshop.model.OrderDetailModel;
import com.cyrofen.mkshop.net.OnRequestCallback;
import com.cyrofen.mkshop.net.ShoppingClient;
import com.cyrofen.mkshop.router.RouterUtil;
import com.cyrofen.mkshop.util.NumberUtil;
import com.cyrofen.mkshop.util.StringUtil;
import com.cyrofen.mkshop.util.SuperStringUtil;
import com.cyrofen.mkshop.widget.CustomToast;
import com.cyrofen.mkshop.widget.EmptyLayout;
import com.github.mzule.activityrouter.annotation.Router;
import com.github.mzule.activityrouter.router.Routers;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.wevey.selector.dialog.DialogOnClickListener;
import com.wevey.selector.dialog.NormalAlertDialog;

import java.util.ArrayList;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * Registers this activity under the "order_detail" route; onCreate reads the order id from the
 * "id" intent extra, and every request and logistics or evaluate route below uses that id.
 */
@Router("order_detail?:id")
public class OrderDetail1Activity extends BaseCountDownActivity implements View.OnClickListener {

    /**
     * Order id from the "id" intent extra, read once in onCreate before the first request; the
     * detail, logistics, cancel and confirm-time calls and the logistics and evaluate routes all
     * use it.
     */
    private String id;
    private TextView tvOrderState, tvContactName;
    private TextView tvCountDown, tvLogisticsName;
    /**
     * Reloaded from resources on each render that uses them, then placed as the left compound
     * drawable of the state or logistics text.
     */
    private Drawable orderFinish, orderClose, orderRecipient;
    /**
     * Footer and header views, found by findViewById in getFootView and getHeadView rather than
     * bound by ButterKnife. They stay null until initRecyclerview inflates those layouts, so no
     * response may be rendered before that.
     */
    private TextView tvCellPhone, tvAddress, tvBrandProvider, tvProductPrice, tvProductPriceMethod, tvCoupon, tvAmount, tvPayDetail, tvPayDetailLine, tvPayDetailPrice;
    private TextView tvOrderReference, tvOrderDate, tvOrderStateTime1Name, tvOrderStateTime2Name, tvOrderStateTime3Name, tvOrderStateTime1Value,
            tvOrderStateTime2Value, tvOrderStateTime3Value, tvInvoiceTitle, tvLeaveWord, tvServiceProvider;
    /**
     * Header phone text; its click listener, set in updateView, shows a call dialog for the phone
     * field as it stands at tap time.
     */
    private TextView tvBdCellPhone;
    private OrderDetailAdapter orderDetailAdapter;
    private RelativeLayout rlOrderLogistics, rlCoupon, rlPayDetail, rlOrderStateTime1, rlOrderStateTime2, rlOrderStateTime3, rlInvoiceTitle, rlDonationPrice, rlServiceProvider;
    private LinearLayout llLeaveWord;
    /**
     * Holds the most recently built dialog. The button handlers dismiss through this field, so
     * building a second dialog before the first is closed makes the first one's buttons dismiss
     * the second.
     */
    private NormalAlertDialog normalAlertDialog;
    /**
     * Never reassigned in this class, so the empty string is what cancelordertime and
     * confirmreceipttime receive. getdata declares its own local of the same name.
     */
    private String iscanevaluate = "";
    /**
     * inittempOrderStatus and inittempOrderisevaluate come from the first, non-refresh load.
     * tempOrderStatus and tempIsevaluate come from later refresh loads. back() compares the two
     * pairs to decide whether to return RESULT_OK.
     */
    private String tempOrderStatus, tempIsevaluate, inittempOrderStatus, inittempOrderisevaluate;
    private TextView tvDonationPrice;
    /**
     * Header text for the brand's phone; updateView makes tapping it open a call dialog for
     * data.bdtelphone.
     */
    public TextView mTvBrandCellPhone;
    /**
     * Copied from data.agmobile on every successful load. tvBdCellPhone's listener reads this
     * field when tapped, not when it is set, so it dials the number from the newest load.
     */
    private String phone;
    public RelativeLayout mRlPostage;
    public TextView mTvPostage;

    /**
     * Views bound by ButterKnife.bind in onCreate; they are null before that call, so nothing may
     * touch them earlier.
     */
    @BindView(R.id.rl_order_result)
    RelativeLayout rlOrderResult;
    @BindView(R.id.fm_order_result)
    FrameLayout fmOrderResult;
    @BindView(R.id.rl_button)
    RelativeLayout rlButton;
    @BindView(R.id.tv_op1)
    TextView tvOp1;
    @BindView(R.id.tv_op2)
    TextView tvOp2;
    @BindView(R.id.tv_op3)
    TextView tvOp3;
    /**
     * Shown only in the status "0" pay bar, holding "合计：" plus the total with two decimals and
     * "元".
     */
    @BindView(R.id.tv_total_price)
    TextView tvTotalPrice;
    @BindView(R.id.tv_pay)
    TextView tvPay;
    @BindView(R.id.rv_orders)
    RecyclerView rvOrders;
    /**
     * Overlay switched between NETWORK_LOADING, NETWORK_ERROR and HIDE_LAYOUT by every request.
     * Tapping it runs onClick, which retries through refresh.
     */
    @BindView(R.id.error_layout)
    EmptyLayout errorLayout;
    @BindView(R.id.tv_back)
    TextView tvBack;

    /**
     * Cancels any existing timer first, so only one countdown runs. The new timer uses TOTALTIME
     * as it is now, so callers must assign TOTALTIME beforehand, as updateView does. It does not
     * start the timer; getdata calls mTimeCount.start() after updateView returns.
     */
    @Override
    protected TimeCount createTimeCount() {
        if (mTimeCount != null) mTimeCount.cancel();
        mTimeCount = new TimeCount(TOTALTIME, TIMEINTERVAL);
        return mTimeCount;
    }

    /**
     * Reads the orderDetailModel field, so the action follows the status stored at the last
     * successful load. Statuses other than "0" and "4", or a null model, do nothing when the timer
     * ends.
     */
    @Override
    protected void onCountDownFinish() {
        if (orderDetailModel != null) {
            switch (orderDetailModel.orderstatus) {
                case "0":
                    tvCountDown.setVisibility(View.GONE);
                    // Status "0": the countdown ran out, so the server is asked to cancel the
                    // order, and its reply redraws the whole screen.
                    cancelOrderTime();
                    break;
                case "4":
                    tvCountDown.setVisibility(View.GONE);
                    // Status "4": the countdown ran out, so the server is asked to confirm
                    // receipt, and its reply redraws only the received-state section.
                    updateConfirmTime();
                    break;
            }
        }
    }

    /**
     * Reads orderDetailModel.payid, so orderDetailModel must be non-null when this runs.
     * updateView assigns it just before its own immediate call for that reason. The reply goes
     * back through updateView, which re-runs the status switch and the countdown logic on the new
     * data.
     */
    private void cancelOrderTime() {
        errorLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
        Subscription subscribe = ShoppingClient.cancelordertime(id, iscanevaluate, orderDetailModel.payid, new OnRequestCallback<OrderDetailModel>() {
            @Override
            protected void onResponse(OrderDetailModel data) {
                updateView(data);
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
        // Passes the subscription to the base class so the request is tracked with the activity's
        // others.
        addCancelRequest(subscribe);
    }

    /**
     * The reply goes to updateTakeProduct, not updateView. Only the state, time and button section
     * changes; the orderDetailModel field, item list and totals keep the values from the last
     * getdata.
     */
    private void updateConfirmTime() {
        errorLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
        Subscription subscribe = ShoppingClient.confirmreceipttime(id, iscanevaluate, new OnRequestCallback<OrderDetailModel>() {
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
        });
        addCancelRequest(subscribe);
    }

    /**
     * Each tick passes the remaining seconds on to the formatter, which redraws tvCountDown.
     */
    @Override
    protected void onSecondTick(long second) {
        formatLongToTimeStr(second);
    }

    /**
     * Splits seconds into hours, minutes and seconds. Example: 3725 gives minute 62 and second 5,
     * then hour 1 and minute 2. For status "0" the label reads "支付剩余时间01时02分05秒".
     */
    private void formatLongToTimeStr(long second) {
        long hour = 0, minute = 0;
        if (second > 60) {
            minute = second / 60;
            second = second % 60;
        }
        if (minute > 60) {
            hour = minute / 60;
            minute = minute % 60;
        }
        // The label wording depends on the stored status; for any other status, or with no model
        // yet, the text is left unchanged.
        if (orderDetailModel != null) {
            switch (orderDetailModel.orderstatus) {
                case "0":
                    tvCountDown.setText("支付剩余时间" + getTwoLength(hour) + "时" + getTwoLength(minute) + "分" + getTwoLength(second) + "秒");
                    break;
                case "4":
                    tvCountDown.setText("确认收货剩余时间：" + getTwoLength(hour) + "小时" + getTwoLength(minute) + "分" + getTwoLength(second) + "秒");
                    break;
            }
        }
    }

    /**
     * Pads single digits to two characters: 5 becomes "05", 12 stays "12". Used for each part of
     * the countdown label.
     */
    private static String getTwoLength(final long data) {
        if (data < 10) {
            return "0" + data;
        } else {
            return "" + data;
        }
    }

    /**
     * Passed as the second argument of every TimeCount that createTimeCount builds.
     */
    private final int TIMEINTERVAL = 1 * 1000;
    /**
     * Countdown length, set by updateView from closeorderlefttime for status "0" or
     * receivegoodslefttime for status "4" just before createTimeCount reads it.
     */
    private long TOTALTIME;

    /**
     * The order matters. The layout must be set before ButterKnife.bind. Binding must come before
     * initRecyclerview, which uses rvOrders. initRecyclerview must come before initView, because
     * the header it inflates supplies rlOrderLogistics.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_detail1);
        id = getIntent().getStringExtra("id");
        ButterKnife.bind(this);
        initRecyclerview();
        initView();
        // First load, with isRefresh false, so its reply records the inittemp* values. onStart
        // runs after onCreate and starts a second, refresh load, so two requests are in flight on
        // first open.
        getdata(false);
    }

    /**
     * Only the logistics row and the error layout go to this activity's onClick; every other
     * button gets its own listener in updateView.
     */
    private void initView() {
        rlOrderLogistics.setOnClickListener(this);
        errorLayout.setOnClickListener(this);
    }

    /**
     * Without a model it just finishes. For statuses other than "5" and "6" it returns RESULT_OK
     * when the status differs from the first load. For "5" and "6" it returns RESULT_OK when the
     * evaluation flag differs. Every other path finishes with no result set.
     */
    @Override
    protected void back() {
        if (orderDetailModel == null) {
            finish();
        } else {
            if (orderDetailModel.orderstatus == null) finish();
            // Statuses "5" and "6" compare evaluation flags instead of statuses.
            if (!orderDetailModel.orderstatus.equals("5") && !orderDetailModel.orderstatus.equals("6")) {
                // If either side is still null, for example because the first load's reply has not
                // come back, no result is set.
                if (tempOrderStatus != null && inittempOrderStatus != null) {
                    if (!tempOrderStatus.equals(inittempOrderStatus)) {
                        setResult(RESULT_OK);
                        finish();
                    } else {
                        finish();
                    }
                } else {
                    finish();
                }
            } else {
                if (inittempOrderisevaluate != null && tempIsevaluate != null) {
                    if (!inittempOrderisevaluate.equals(tempIsevaluate)) {
                        setResult(RESULT_OK);
                        finish();
                    } else {
                        finish();
                    }
                } else {
                    finish();
                }
            }
        }

    }

    /**
     * Sets RESULT_OK before the default back handling finishes the screen. Unlike back(), statuses
     * "5" and "6" return RESULT_OK whenever isevaluate is "1", whether or not it changed while the
     * screen was open.
     */
    @Override
    public void onBackPressed() {
        if (orderDetailModel != null) {
            if (!orderDetailModel.orderstatus.equals("5") && !orderDetailModel.orderstatus.equals("6")) {
                if (tempOrderStatus != null && inittempOrderStatus != null) {
                    if (!tempOrderStatus.equals(inittempOrderStatus)) {
                        setResult(RESULT_OK);
                    }
                }
            } else {
                if (orderDetailModel.isevaluate.equals("1")) {
                    setResult(RESULT_OK);
                }
            }
        }
        super.onBackPressed();
    }

    OrderDetailModel orderDetailModel;

    /**
     * isRefresh picks which fields the reply fills. false fills inittempOrderStatus,
     * inittempOrderisevaluate and tempOrderStatus. true fills tempOrderStatus and tempIsevaluate
     * and keeps the first-load values for comparison.
     */
    private void getdata(final boolean isRefresh) {
        errorLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
        String iscanevaluate = "";
        Subscription subscribe = ShoppingClient.orderDetail(id, iscanevaluate, new OnRequestCallback<OrderDetailModel>() {
            @Override
            protected void onResponse(final OrderDetailModel data) {
                // The item list is replaced before the header and footer are redrawn; both live in
                // the same adapter.
                orderDetailAdapter.setNewData(data.array);
                updateView(data);
                // updateView has already built the timer from this reply's remaining time, so
                // starting it here begins that countdown. Other statuses never start it.
                if (data.orderstatus.equals("0") || data.orderstatus.equals("4")) {
                    mTimeCount.start();
                }
                // orderDetailModel is assigned only after updateView. Code that reads the field,
                // such as the tick, finish and back handlers, sees the previous order until this
                // line runs. updateView assigns it early only before an immediate cancel.
                orderDetailModel = data;
                // Stored for the header phone dialog, which reads the field when tapped.
                phone = data.agmobile;
                if (isRefresh) {
                    tempOrderStatus = data.orderstatus;
                    tempIsevaluate = data.isevaluate;
                } else {
                    tempOrderStatus = data.orderstatus;
                    inittempOrderStatus = data.orderstatus;
                    inittempOrderisevaluate = data.isevaluate;
                }
                // The logistics lookup runs only after a detail reply, so updateView has already
                // set up the logistics row before the logistics text arrives.
                getOrderinfo();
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
        addCancelRequest(subscribe);
    }

    /**
     * Fetches logistics for the same order id and writes the summary into tvLogisticsName. Its
     * failure paths also drive errorLayout, so a logistics error shows the network error overlay
     * over the whole detail.
     */
    private void getOrderinfo() {
        Subscription subscribe = ShoppingClient.orderKuaidi(id, new OnRequestCallback<OrderDetailLogisticsInfoModel>() {

            @Override
            protected void onResponse(OrderDetailLogisticsInfoModel data) {
                // Checks tvLogisticsName's own visibility flag, which is never changed in this
                // class; only its parent row, rlOrderLogistics, is shown or hidden per status.
                if (tvLogisticsName.getVisibility() == View.VISIBLE) {
                    tvLogisticsName.setText(logisticsMsg(data));
                }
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
        addCancelRequest(subscribe);
    }

    /**
     * Builds the one-line logistics text. A null reply gives "". Status "0" with an empty list
     * gives "正在获取物流信息...". Status "0" with entries gives the first entry's status text. Any other
     * status gives data.msg.
     */
    public String logisticsMsg(OrderDetailLogisticsInfoModel data) {
        String temp;
        if (data == null) {
            temp = "";
        } else {
            if ("0".equals(data.status)) {
                if (data.result.list.size() == 0) {
                    temp = "正在获取物流信息...";
                } else {
                    temp = data.result.list.get(0).status;
                }
            } else {
                temp = data.msg;
            }
        }
        return temp;
    }

    /**
     * Redraws the header and footer for one order. It fills the fields every status shares, then
     * switches on orderstatus for state rows and buttons, then sets up the countdown. The click
     * listeners capture this data object, so they act on the order as it was at this render.
     */
    private void updateView(final OrderDetailModel data) {
        tvProductPriceMethod.setText(data.getPayType());
        tvContactName.setText(data.recipients);
        tvCellPhone.setText(data.cellphone);
        // The four address parts are joined with no separator.
        tvAddress.setText(data.province + data.city + data.area + data.adress);
        tvBrandProvider.setText(data.bdname);
        mTvPostage.setText("+" + StringUtil.moneyFormat(data.postage));
        if (data.agname == null) {
            rlServiceProvider.setVisibility(View.GONE);
        } else {
            rlServiceProvider.setVisibility(View.VISIBLE);
            tvServiceProvider.setText(data.agname);
        }
        // Tapping the brand phone shows the call dialog with data.bdtelphone as both the text
        // shown and the number dialled. The orderprestatus argument plays no part in the call
        // branch of showDialog.
        mTvBrandCellPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showDialog(data.orderid, data.orderprestatus, data.bdtelphone, true).show();
            }
        });
        // Uses the phone field rather than data.agmobile, so the number comes from the newest load
        // at tap time.
        tvBdCellPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showDialog(data.orderid, data.orderstatus, phone, true).show();
            }
        });
        // Only an empty comment hides the leave-word block; any other value is shown as is.
        if ("".equals(data.comment)) {
            llLeaveWord.setVisibility(View.GONE);
        } else {
            llLeaveWord.setVisibility(View.VISIBLE);
            tvLeaveWord.setText(data.comment);
        }
        // Only "0" and "1" change the invoice row. Any other value leaves it as the previous
        // render set it.
        switch (data.isinvoice) {
            case "0":
                rlInvoiceTitle.setVisibility(View.GONE);
                break;
            case "1":
                rlInvoiceTitle.setVisibility(View.VISIBLE);
                tvInvoiceTitle.setText(data.invoicetitle);
                break;
        }
        // A missing or empty count is replaced by "0" on the model itself before display. The
        // amount is sub(orderamount, postage); for example, count "3" gives "共3件，" followed by
        // moneyFormat of that difference.
        if (data.totalnumber != null && !data.totalnumber.isEmpty()) {
            tvProductPrice.setText("共" + data.totalnumber + "件，" + StringUtil.moneyFormat(NumberUtil.sub(data.orderamount, data.postage)));
        } else {
            data.totalnumber = "0";
            tvProductPrice.setText("共" + data.totalnumber + "件，" + StringUtil.moneyFormat(NumberUtil.sub(data.orderamount, data.postage)));
        }
        // A coupon of exactly 0 hides the row; any other value is shown with a leading "-".
        if (data.paycoupon == 0) {
            rlCoupon.setVisibility(View.GONE);
        } else {
            rlCoupon.setVisibility(View.VISIBLE);
            tvCoupon.setText("-" + StringUtil.moneyFormat(data.paycoupon));
        }
        // When isopmcount is positive, the extra row shows totalnumber1 and mdetailtotal;
        // mdetailtotal is also added into totalPrice.
        if (data.isopmcount > 0) {
            rlDonationPrice.setVisibility(View.VISIBLE);
            tvDonationPrice.setText(String.format("共%s件，%s", data.totalnumber1, StringUtil.moneyFormat(data.mdetailtotal)));
        } else {
            rlDonationPrice.setVisibility(View.GONE);
        }


        tvAmount.setTextColor(getResources().getColor(R.color.mk_inshopcart_price));
        // The footer amount is totalPrice(data): orderamount plus mdetailtotal, minus paycoupon.
        tvAmount.setText(StringUtil.moneyFormat(totalPrice(data)));
        tvOrderReference.setText(data.orderid);
        tvOrderDate.setText(data.underdate);
        // Each branch sets state text, icon, logistics row, pay-detail rows, the three time rows
        // and the button bar. Statuses not listed here leave all of these as the previous render
        // set them.
        switch (data.orderstatus) {
            // Status "0" shows the pay bar (rlOrderResult) and hides the action buttons.
            // tvCountDown is made visible, and the countdown block at the end of this method sets
            // its timer.
            case "0":
                tvOrderState.setText(getResources().getString(R.string.mk_order_state_obligation));
                tvCountDown.setVisibility(View.VISIBLE);
                rlOrderLogistics.setVisibility(View.GONE);
                tvPayDetailLine.setVisibility(View.GONE);
                tvPayDetail.setVisibility(View.GONE);
                rlPayDetail.setVisibility(View.GONE);
                rlOrderStateTime1.setVisibility(View.GONE);
                rlOrderStateTime2.setVisibility(View.GONE);
                rlOrderStateTime3.setVisibility(View.GONE);
                rlOrderResult.setVisibility(View.VISIBLE);
                rlButton.setVisibility(View.GONE);
                // "%.2f" always gives two decimals, so a total of 105.5 reads "合计：105.50元".
                tvTotalPrice.setText(SuperStringUtil.getTextBold("合计：" + String.format("%.2f", totalPrice(data)) + "元"));
                tvPay.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Reads the orderDetailModel field at tap time, not the captured data.
                        // With a null payarray the tap does nothing. With more than one entry it
                        // shows the OrderPayFragment chooser. Otherwise it opens the pay route
                        // built from the captured payid and total.
                        if (orderDetailModel.payarray != null) {
                            if (orderDetailModel.payarray.size() > 1) {
                                OrderPayFragment.newInstance(0, null, orderDetailModel).show(getSupportFragmentManager(), "orderpay");
                            } else {
                                Routers.open(getBaseContext(), "cyrofen://pay/" + data.payid + "/" + totalPrice(data) + "/OS/1/" + null);
                            }
                        }
                    }
                });
                break;
            // Statuses "1", "2" and "12" show the pay detail and only the paid-time row. The
            // button bar depends on isshowremindbtn.
            case "1":
            case "2":
            case "12":
                tvOrderState.setText(getResources().getString(R.string.mk_order_state_committed_order));
                tvCountDown.setVisibility(View.GONE);
                Drawable commitedOrder = getResources().getDrawable(R.mipmap.mk_order_state_commited_order);
                tvOrderState.setCompoundDrawablesWithIntrinsicBounds(commitedOrder, null, null, null);
                rlOrderLogistics.setVisibility(View.GONE);
                tvPayDetailLine.setVisibility(View.VISIBLE);
                tvPayDetail.setVisibility(View.VISIBLE);
                rlPayDetail.setVisibility(View.VISIBLE);
                tvPayDetailPrice.setText(StringUtil.moneyFormat(totalPrice(data)));
                rlOrderStateTime1.setVisibility(View.VISIBLE);
                rlOrderStateTime2.setVisibility(View.GONE);
                rlOrderStateTime3.setVisibility(View.GONE);
                tvOrderStateTime1Name.setText(R.string.mk_order_detail_payed_time);
                tvOrderStateTime1Value.setText(data.paydate);
                //是否显示提醒发货信息框
                if (data.isshowremindbtn.equals("0")) {
                    // A remind flag of "0" hides the whole result frame. Any other value shows the
                    // frame with only tvOp1, as a reminder button that calls deliveryReminder.
                    fmOrderResult.setVisibility(View.GONE);
                } else {
                    fmOrderResult.setVisibility(View.VISIBLE);
                    rlOrderResult.setVisibility(View.GONE);
                    rlButton.setVisibility(View.VISIBLE);
                    tvOp1.setVisibility(View.VISIBLE);
                    tvOp2.setVisibility(View.GONE);
                    tvOp3.setVisibility(View.GONE);
                    tvOp1.setBackgroundDrawable(getResources().getDrawable(R.drawable.mk_myorder_btn2_selector));
                    tvOp1.setText(getResources().getString(R.string.mk_order_detail_btn_text1));
                    tvOp1.setTextColor(getResources().getColor(R.color.mk_text2));
                    tvOp1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            deliveryReminder(data.orderid);
                        }
                    });
                }
                break;
            // Status "3" shows logistics, paid and sent times, and always shows the button bar.
            // With a remind flag of "0" it has a single logistics button; otherwise a reminder
            // button first and logistics second.
            case "3"://部分发货
                tvOrderState.setText(getResources().getString(R.string.mk_order_state_portion_send_out_goods));
                tvCountDown.setVisibility(View.GONE);
                Drawable portionSendOutGoods = getResources().getDrawable(R.mipmap.mk_order_state_send_out_goods);
                tvOrderState.setCompoundDrawablesWithIntrinsicBounds(portionSendOutGoods, null, null, null);
                rlOrderLogistics.setVisibility(View.VISIBLE);
                tvPayDetailLine.setVisibility(View.VISIBLE);
                tvPayDetail.setVisibility(View.VISIBLE);
                rlPayDetail.setVisibility(View.VISIBLE);
                tvPayDetailPrice.setText(StringUtil.moneyFormat(totalPrice(data)));
                rlOrderStateTime1.setVisibility(View.VISIBLE);
                rlOrderStateTime2.setVisibility(View.VISIBLE);
                rlOrderStateTime3.setVisibility(View.GONE);
                tvOrderStateTime1Name.setText(R.string.mk_order_detail_payed_time);
                tvOrderStateTime1Value.setText(data.paydate);
                tvOrderStateTime2Name.setText(R.string.mk_order_detail_send_out_goods_time);
                tvOrderStateTime2Value.setText(data.sendtime);
                rlOrderResult.setVisibility(View.GONE);
                rlButton.setVisibility(View.VISIBLE);
                // 是否显示提醒发货按钮
                if (data.isshowremindbtn.equals("0")) {
                    tvOp1.setVisibility(View.VISIBLE);
                    tvOp2.setVisibility(View.GONE);
                    tvOp3.setVisibility(View.GONE);
                    tvOp1.setBackgroundDrawable(getResources().getDrawable(R.drawable.mk_myorder_btn2_selector));
                    tvOp1.setText(getResources().getString(R.string.mk_order_detail_btn_text3));
                    tvOp1.setTextColor(getResources().getColor(R.color.mk_text2));
                    tvOp1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Routers.open(getBaseContext(), "cyrofen://logistics_detail/" + id);
                        }
                    });
                } else {
                    tvOp1.setVisibility(View.VISIBLE);
                    tvOp2.setVisibility(View.VISIBLE);
                    tvOp3.setVisibility(View.GONE);
                    tvOp1.setBackgroundDrawable(getResources().getDrawable(R.drawable.mk_myorder_btn2_selector));
                    tvOp1.setText(getResources().getString(R.string.mk_order_detail_btn_text1));
                    tvOp1.setTextColor(getResources().getColor(R.color.mk_text2));
                    tvOp1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            deliveryReminder(data.orderid);
                        }
                    });
                    tvOp2.setBackgroundDrawable(getResources().getDrawable(R.drawable.mk_myorder_btn2_selector));
                    tvOp2.setText(getResources().getString(R.string.mk_order_detail_btn_text3));
                    tvOp2.setTextColor(getResources().getColor(R.color.mk_text2));
                    tvOp2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Routers.open(getBaseContext(), "cyrofen://logistics_detail/" + id);
                        }
                    });
                }

                break;
            // Status "4" shows the countdown label, logistics and two time rows. tvOp1 asks to
            // confirm receipt through showDialog, whose right button calls confirmReceipt for this
            // status. tvOp2 opens logistics. tvOp3 depends on isappdelay.
            case "4":
                tvOrderState.setText(getResources().getString(R.string.mk_order_state_send_out_goods));
                tvCountDown.setVisibility(View.VISIBLE);
                Drawable sendOutGoods = getResources().getDrawable(R.mipmap.mk_order_state_send_out_goods);
                tvOrderState.setCompoundDrawablesWithIntrinsicBounds(sendOutGoods, null, null, null);
                rlOrderLogistics.setVisibility(View.VISIBLE);
                tvPayDetailLine.setVisibility(View.VISIBLE);
                tvPayDetail.setVisibility(View.VISIBLE);
                rlPayDetail.setVisibility(View.VISIBLE);
                tvPayDetailPrice.setText(StringUtil.moneyFormat(totalPrice(data)));

                rlOrderStateTime1.setVisibility(View.VISIBLE);
                rlOrderStateTime2.setVisibility(View.VISIBLE);
                rlOrderStateTime3.setVisibility(View.GONE);
                tvOrderStateTime1Name.setText(R.string.mk_order_detail_payed_time);
                tvOrderStateTime2Name.setText(R.string.mk_order_detail_send_out_goods_time);
                tvOrderStateTime1Value.setText(data.paydate);
                tvOrderStateTime2Value.setText(data.sendtime);
                rlOrderResult.setVisibility(View.GONE);
                rlButton.setVisibility(View.VISIBLE);
                tvOp1.setVisibility(View.VISIBLE);
                tvOp2.setVisibility(View.VISIBLE);
                tvOp1.setBackgroundDrawable(getResources().getDrawable(R.drawable.mk_myorder_btn1_selector));
                tvOp1.setText(getResources().getString(R.string.mk_order_detail_btn_text2));
                tvOp1.setTextColor(getResources().getColor(R.color.mk_white));
                tvOp1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showDialog(data.orderid, data.orderstatus, getString(R.string.mk_order_detail_dialog_hint1), false).show();
                    }
                });
                tvOp2.setBackgroundDrawable(getResources().getDrawable(R.drawable.mk_myorder_btn2_selector));
                tvOp2.setText(getResources().getString(R.string.mk_order_detail_btn_text3));
                tvOp2.setTextColor(getResources().getColor(R.color.mk_text2));
                tvOp2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Routers.open(getBaseContext(), "cyrofen://logistics_detail/" + id);
                    }
                });

                //是否显示延迟收货按钮
                if (data.isappdelay.equals("0")) {
                    // Shown only when isappdelay is "0"; it opens the extension dialog, whose
                    // confirm button calls extendedReceipt.
                    tvOp3.setVisibility(View.VISIBLE);
                    tvOp3.setBackgroundDrawable(getResources().getDrawable(R.drawable.mk_myorder_btn2_selector));
                    tvOp3.setText(getResources().getString(R.string.mk_order_detail_btn_text4));
                    tvOp3.setTextColor(getResources().getColor(R.color.mk_text2));
                    tvOp3.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Only writes a log entry before the dialog opens.
                            Log.e("tag", "执行");
                            showTitleDialog(data.orderid).show();
                        }
                    });
                } else {
                    tvOp3.setVisibility(View.GONE);
                }
                break;
            // Status "5" uses the same layout as a receipt confirmed by the countdown, through the
            // same method.
            case "5":
                updateTakeProduct(data);
                break;
            // Status "6" matches updateTakeProduct except for the state title: three time rows,
            // logistics row with the recipient icon, and buttons chosen by isevaluate.
            case "6":
                tvOrderState.setText(getResources().getString(R.string.mk_order_state_finish));
                tvCountDown.setVisibility(View.GONE);
                orderFinish = getResources().getDrawable(R.mipmap.mk_order_detail_finish);
                tvOrderState.setCompoundDrawablesWithIntrinsicBounds(orderFinish, null, null, null);
                rlOrderLogistics.setVisibility(View.VISIBLE);
                orderRecipient = getResources().getDrawable(R.mipmap.mk_order_detail_recipient);
                tvLogisticsName.setCompoundDrawablesWithIntrinsicBounds(orderRecipient, null, null, null);
                tvPayDetailLine.setVisibility(View.VISIBLE);
                tvPayDetail.setVisibility(View.VISIBLE);
                rlPayDetail.setVisibility(View.VISIBLE);
                tvPayDetailPrice.setText(StringUtil.moneyFormat(totalPrice(data)));
                rlOrderStateTime1.setVisibility(View.VISIBLE);
                rlOrderStateTime2.setVisibility(View.VISIBLE);
                rlOrderStateTime3.setVisibility(View.VISIBLE);
                tvOrderStateTime1Name.setText(R.string.mk_order_detail_payed_time);
                tvOrderStateTime2Name.setText(R.string.mk_order_detail_send_out_goods_time);
                tvOrderStateTime3Name.setText(R.string.mk_order_detail_take_delivery_of_goods_time);
                tvOrderStateTime1Value.setText(data.paydate);
                tvOrderStateTime2Value.setText(data.sendtime);
                tvOrderStateTime3Value.setText(data.taketime);
                rlOrderResult.setVisibility(View.GONE);
                rlButton.setVisibility(View.VISIBLE);
                tvOp3.setVisibility(View.GONE);
                // isevaluate "0" shows evaluate and logistics buttons. Any other value leaves only
                // logistics, moved into tvOp1.
                if (data.isevaluate.equals("0")) {
                    tvOp1.setVisibility(View.VISIBLE);
                    tvOp2.setVisibility(View.VISIBLE);
                    tvOp1.setBackgroundDrawable(getResources().getDrawable(R.drawable.mk_myorder_btn3_selector));
                    tvOp1.setText(getResources().getString(R.string.mk_order_detail_btn_text5));
                    tvOp1.setTextColor(getResources().getColor(R.color.mk_corner_mark));
                    tvOp1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Routers.open(getBaseContext(), "cyrofen://evaluate/" + id);
                        }
                    });
                    tvOp2.setBackgroundDrawable(getResources().getDrawable(R.drawable.mk_myorder_btn2_selector));
                    tvOp2.setText(getResources().getString(R.string.mk_order_detail_btn_text3));
                    tvOp2.setTextColor(getResources().getColor(R.color.mk_text2));
                    tvOp2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Routers.open(getBaseContext(), "cyrofen://logistics_detail/" + id);
                        }
                    });

                } else {
                    tvOp1.setVisibility(View.VISIBLE);
                    tvOp2.setVisibility(View.GONE);
                    tvOp1.setBackgroundDrawable(getResources().getDrawable(R.drawable.mk_myorder_btn2_selector));
                    tvOp1.setText(getResources().getString(R.string.mk_order_detail_btn_text3));
                    tvOp1.setTextColor(getResources().getColor(R.color.mk_text2));
                    tvOp1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Routers.open(getBaseContext(), "cyrofen://logistics_detail/" + id);
                        }
                    });
                }
                break;
            // Statuses "7", "8", "9", "10" and "13" all use the closed title and icon, and a
            // single tvOp1 whose dialog maps to delOrder. They differ only in the pay-detail rows
            // and whether a paid time is shown before the cancel time.
            case "7":
                tvOrderState.setText(getResources().getString(R.string.mk_order_state_close));
                tvCountDown.setVisibility(View.GONE);
                rlOrderLogistics.setVisibility(View.GONE);
                // The pay-detail price is filled here even though the rows holding it are hidden a
                // few lines below.
                tvPayDetailPrice.setText(StringUtil.moneyFormat(totalPrice(data)));
                orderClose = getResources().getDrawable(R.mipmap.mk_order_detail_state_close);
                tvOrderState.setCompoundDrawablesWithIntrinsicBounds(orderClose, null, null, null);
                tvPayDetailLine.setVisibility(View.GONE);
                tvPayDetail.setVisibility(View.GONE);
                rlPayDetail.setVisibility(View.GONE);
                rlOrderStateTime1.setVisibility(View.VISIBLE);
                rlOrderStateTime2.setVisibility(View.GONE);
                rlOrderStateTime3.setVisibility(View.GONE);
                tvOrderStateTime1Name.setText(R.string.mk_order_detail_take_cancel_time);
                tvOrderStateTime1Value.setText(data.canceltime);
                rlOrderResult.setVisibility(View.GONE);
                rlButton.setVisibility(View.VISIBLE);
                tvOp1.setVisibility(View.VISIBLE);
                tvOp2.setVisibility(View.GONE);
                tvOp3.setVisibility(View.GONE);
                tvOp1.setBackgroundDrawable(getResources().getDrawable(R.drawable.mk_myorder_btn2_selector));
                tvOp1.setText(getResources().getString(R.string.mk_order_detail_btn_text6));
                tvOp1.setTextColor(getResources().getColor(R.color.mk_text2));
                tvOp1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showDialog(data.orderid, data.orderstatus, getString(R.string.mk_order_detail_dialog_hint), false).show();
                    }
                });
                break;
            // Statuses "8" and "9", like "13" below, keep the pay detail and show the paid time
            // followed by the cancel time.
            case "8":
            case "9":
                tvOrderState.setText(getResources().getString(R.string.mk_order_state_close));
                tvCountDown.setVisibility(View.GONE);
                rlOrderLogistics.setVisibility(View.GONE);
                orderClose = getResources().getDrawable(R.mipmap.mk_order_detail_state_close);
                tvOrderState.setCompoundDrawablesWithIntrinsicBounds(orderClose, null, null, null);
                tvPayDetailLine.setVisibility(View.VISIBLE);
                tvPayDetail.setVisibility(View.VISIBLE);
                rlPayDetail.setVisibility(View.VISIBLE);
                rlOrderStateTime1.setVisibility(View.VISIBLE);
                rlOrderStateTime2.setVisibility(View.VISIBLE);
                rlOrderStateTime3.setVisibility(View.GONE);
                tvOrderStateTime1Name.setText(R.string.mk_order_detail_payed_time);
                tvOrderStateTime1Value.setText(data.paydate);
                tvOrderStateTime2Name.setText(R.string.mk_order_detail_take_cancel_time);
                tvOrderStateTime2Value.setText(data.canceltime);
                rlOrderResult.setVisibility(View.GONE);
                rlButton.setVisibility(View.VISIBLE);
                tvOp1.setVisibility(View.VISIBLE);
                tvOp2.setVisibility(View.GONE);
                tvOp3.setVisibility(View.GONE);
                tvPayDetailPrice.setText(StringUtil.moneyFormat(totalPrice(data)));
                tvOp1.setBackgroundDrawable(getResources().getDrawable(R.drawable.mk_myorder_btn2_selector));
                tvOp1.setText(getResources().getString(R.string.mk_order_detail_btn_text6));
                tvOp1.setTextColor(getResources().getColor(R.color.mk_text2));
                tvOp1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showDialog(data.orderid, data.orderstatus, getString(R.string.mk_order_detail_dialog_hint), false).show();
                    }
                });
                break;
            // Status "10" is laid out like "7": pay detail hidden and only the cancel time shown.
            case "10":
                tvOrderState.setText(getResources().getString(R.string.mk_order_state_close));
                tvCountDown.setVisibility(View.GONE);
                rlOrderLogistics.setVisibility(View.GONE);
                orderClose = getResources().getDrawable(R.mipmap.mk_order_detail_state_close);
                tvOrderState.setCompoundDrawablesWithIntrinsicBounds(orderClose, null, null, null);
                tvPayDetailLine.setVisibility(View.GONE);
                tvPayDetail.setVisibility(View.GONE);
                rlPayDetail.setVisibility(View.GONE);
                rlOrderStateTime1.setVisibility(View.VISIBLE);
                rlOrderStateTime2.setVisibility(View.GONE);
                rlOrderStateTime3.setVisibility(View.GONE);
                tvOrderStateTime1Name.setText(R.string.mk_order_detail_take_cancel_time);
                tvOrderStateTime1Value.setText(data.canceltime);
                rlOrderResult.setVisibility(View.GONE);
                rlButton.setVisibility(View.VISIBLE);
                tvOp1.setVisibility(View.VISIBLE);
                tvOp2.setVisibility(View.GONE);
                tvOp3.setVisibility(View.GONE);
                tvPayDetailPrice.setText(StringUtil.moneyFormat(totalPrice(data)));
                tvOp1.setBackgroundDrawable(getResources().getDrawable(R.drawable.mk_myorder_btn2_selector));
                tvOp1.setText(getResources().getString(R.string.mk_order_detail_btn_text6));
                tvOp1.setTextColor(getResources().getColor(R.color.mk_text2));
                tvOp1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showDialog(data.orderid, data.orderstatus, getString(R.string.mk_order_detail_dialog_hint), false).show();
                    }
                });
                break;
            case "13":
                tvOrderState.setText(getResources().getString(R.string.mk_order_state_close));
                tvCountDown.setVisibility(View.GONE);
                rlOrderLogistics.setVisibility(View.GONE);
                orderClose = getResources().getDrawable(R.mipmap.mk_order_detail_state_close);
                tvOrderState.setCompoundDrawablesWithIntrinsicBounds(orderClose, null, null, null);
                tvPayDetailLine.setVisibility(View.VISIBLE);
                tvPayDetail.setVisibility(View.VISIBLE);
                rlPayDetail.setVisibility(View.VISIBLE);
                rlOrderStateTime1.setVisibility(View.VISIBLE);
                rlOrderStateTime2.setVisibility(View.VISIBLE);
                rlOrderStateTime3.setVisibility(View.GONE);
                tvOrderStateTime1Name.setText(R.string.mk_order_detail_payed_time);
                tvOrderStateTime1Value.setText(data.paydate);
                tvOrderStateTime2Name.setText(R.string.mk_order_detail_take_cancel_time);
                tvOrderStateTime2Value.setText(data.canceltime);
                rlOrderResult.setVisibility(View.GONE);
                rlButton.setVisibility(View.VISIBLE);
                tvOp1.setVisibility(View.VISIBLE);
                tvOp2.setVisibility(View.GONE);
                tvOp3.setVisibility(View.GONE);
                tvPayDetailPrice.setText(StringUtil.moneyFormat(totalPrice(data)));
                tvOp1.setBackgroundDrawable(getResources().getDrawable(R.drawable.mk_myorder_btn2_selector));
                tvOp1.setText(getResources().getString(R.string.mk_order_detail_btn_text6));
                tvOp1.setTextColor(getResources().getColor(R.color.mk_text2));
                tvOp1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showDialog(data.orderid, data.orderstatus, getString(R.string.mk_order_detail_dialog_hint), false).show();
                    }
                });
                break;
            // Status "11" hides the result frame and sets a refund title and icon. It never
            // touches the button bar, so whatever buttons a previous render showed stay in place.
            case "11":
                tvOrderState.setText(getResources().getString(R.string.mk_order_state_refund));
                tvCountDown.setVisibility(View.GONE);
                rlOrderLogistics.setVisibility(View.GONE);
                fmOrderResult.setVisibility(View.GONE);
                Drawable orderRefund = getResources().getDrawable(R.mipmap.mk_order_detail_refund);
                tvOrderState.setCompoundDrawablesWithIntrinsicBounds(orderRefund, null, null, null);
                // The rows for status "11" follow orderprestatus: paid time only for "1", "2",
                // "12" and "3"; paid and sent for "4"; all three times for "5". Other values leave
                // the rows unchanged.
                switch (data.orderprestatus) {
                    case "1":
                    case "2":
                    case "12":
                        tvPayDetailLine.setVisibility(View.VISIBLE);
                        tvPayDetail.setVisibility(View.VISIBLE);
                        rlPayDetail.setVisibility(View.VISIBLE);
                        tvPayDetailPrice.setText(StringUtil.moneyFormat(totalPrice(data)));
                        rlOrderStateTime1.setVisibility(View.VISIBLE);
                        rlOrderStateTime2.setVisibility(View.GONE);
                        rlOrderStateTime3.setVisibility(View.GONE);
                        tvOrderStateTime1Name.setText(R.string.mk_order_detail_payed_time);
                        tvOrderStateTime1Value.setText(data.paydate);
                        break;
                    case "3":
                        tvPayDetailLine.setVisibility(View.VISIBLE);
                        tvPayDetail.setVisibility(View.VISIBLE);
                        rlPayDetail.setVisibility(View.VISIBLE);
                        tvPayDetailPrice.setText(StringUtil.moneyFormat(totalPrice(data)));
                        rlOrderStateTime1.setVisibility(View.VISIBLE);
                        rlOrderStateTime2.setVisibility(View.GONE);
                        rlOrderStateTime3.setVisibility(View.GONE);
                        tvOrderStateTime1Name.setText(R.string.mk_order_detail_payed_time);
                        tvOrderStateTime1Value.setText(data.paydate);
                        break;
                    case "4":
                        tvPayDetailLine.setVisibility(View.VISIBLE);
                        tvPayDetail.setVisibility(View.VISIBLE);
                        rlPayDetail.setVisibility(View.VISIBLE);
                        tvPayDetailPrice.setText(StringUtil.moneyFormat(totalPrice(data)));
                        rlOrderStateTime1.setVisibility(View.VISIBLE);
                        rlOrderStateTime2.setVisibility(View.VISIBLE);
                        rlOrderStateTime3.setVisibility(View.GONE);
                        tvOrderStateTime1Name.setText(R.string.mk_order_detail_payed_time);
                        tvOrderStateTime2Name.setText(R.string.mk_order_detail_send_out_goods_time);
                        tvOrderStateTime1Value.setText(data.paydate);
                        tvOrderStateTime2Value.setText(data.sendtime);
                        break;
                    case "5":
                        tvPayDetailLine.setVisibility(View.VISIBLE);
                        tvPayDetail.setVisibility(View.VISIBLE);
                        rlPayDetail.setVisibility(View.VISIBLE);
                        tvPayDetailPrice.setText(StringUtil.moneyFormat(totalPrice(data)));
                        rlOrderStateTime1.setVisibility(View.VISIBLE);
                        rlOrderStateTime2.setVisibility(View.VISIBLE);
                        rlOrderStateTime3.setVisibility(View.VISIBLE);
                        tvOrderStateTime1Name.setText(R.string.mk_order_detail_payed_time);
                        tvOrderStateTime2Name.setText(R.string.mk_order_detail_send_out_goods_time);
                        tvOrderStateTime3Name.setText(R.string.mk_order_detail_take_delivery_of_goods_time);
                        tvOrderStateTime1Value.setText(data.paydate);
                        tvOrderStateTime2Value.setText(data.sendtime);
                        tvOrderStateTime3Value.setText(data.taketime);
                        break;
                }
                break;
        }
        // Only a non-null closeorderdate with status "0" reaches the payment countdown. A null
        // closeorderdate hides the label, though the receipt block below can show it again.
        if (data.closeorderdate != null) {//取消订单的时间
            if ("0".equals(data.orderstatus)) {
                tvCountDown.setVisibility(View.VISIBLE);
                // closeorderlefttime becomes the timer length, which createTimeCount reads just
                // below.
                TOTALTIME = data.closeorderlefttime;
                if (TOTALTIME <= 0) {
                    // cancelOrderTime reads orderDetailModel.payid, so the field is set to this
                    // data before the immediate call.
                    orderDetailModel = data;
                    // With no time left, cancellation is requested at once and no timer is built.
                    // The reply comes back through this method with the new status.
                    cancelOrderTime();
                    return;
                } else {
                    // Both branches return, so the receipt-time block below is skipped for status
                    // "0". getdata then starts the timer built here.
                    createTimeCount();
                    return;
                }
            }
        } else {
            tvCountDown.setVisibility(View.GONE);
        }
        // Only a non-null receivegoodsdate with status "4" sets the receipt countdown. A null
        // value hides the label, even if the payment block above showed it.
        if (data.receivegoodsdate != null) {//确认收货的时间
            if (data.orderstatus.equals("4")) {
                tvCountDown.setVisibility(View.VISIBLE);
                TOTALTIME = data.receivegoodslefttime;
                // Zero or less left means receipt is confirmed right away. Otherwise the timer is
                // built here and started by getdata.
                if (TOTALTIME <= 0) {
                    updateConfirmTime();
                } else {
                    createTimeCount();
                }
            }
        } else {
            tvCountDown.setVisibility(View.GONE);
        }
    }

    /**
     * 延长收货时间
     *
     * @param orderid
     */
    private void extendedReceipt(String orderid) {
        // Shows the loading overlay; onFinish hides it whatever the outcome.
        errorLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
        Subscription subscribe = ShoppingClient.extendedReceipt(orderid, new OnRequestCallback<String>() {
            @Override
            protected void onResponse(String data) {
                // On success the order is reloaded as a refresh, so tempOrderStatus and
                // tempIsevaluate pick up the new state before the confirmation toast.
                getdata(true);
                CustomToast.showToastCenter(getBaseContext(), getString(R.string.mk_order_detail_extendedReceipt_hint), Toast.LENGTH_SHORT);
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
        addCancelRequest(subscribe);
    }

    /**
     * Unlike the other calls, this one does not show the loading overlay first, though its finish
     * and exception paths still set the overlay state.
     */
    private void deliveryReminder(String orderid) {
        Subscription subscribe = ShoppingClient.deliveryReminder(orderid, new OnRequestCallback<String>() {
            @Override
            protected void onResponse(String data) {
                CustomToast.showToastCenter(getBaseContext(), getString(R.string.mk_order_detail_delivReminder_hint), Toast.LENGTH_SHORT);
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
        addCancelRequest(subscribe);
    }

    //状态：已收货
    private void updateTakeProduct(final OrderDetailModel data) {
        // Draws the received state: title, finish icon, logistics row with the recipient icon,
        // three time rows, and buttons chosen by isevaluate. Both updateView for status "5" and
        // the confirm-time reply use it; it leaves the orderDetailModel field unchanged.
        tvOrderState.setText(getResources().getString(R.string.mk_order_state_take_over));
        tvCountDown.setVisibility(View.GONE);
        orderFinish = getResources().getDrawable(R.mipmap.mk_order_detail_finish);
        tvOrderState.setCompoundDrawablesWithIntrinsicBounds(orderFinish, null, null, null);
        rlOrderLogistics.setVisibility(View.VISIBLE);
        orderRecipient = getResources().getDrawable(R.mipmap.mk_order_detail_recipient);
        tvLogisticsName.setCompoundDrawablesWithIntrinsicBounds(orderRecipient, null, null, null);
        tvPayDetailLine.setVisibility(View.VISIBLE);
        tvPayDetail.setVisibility(View.VISIBLE);
        rlPayDetail.setVisibility(View.VISIBLE);
        tvPayDetailPrice.setText(StringUtil.moneyFormat(totalPrice(data)));
        rlOrderStateTime1.setVisibility(View.VISIBLE);
        rlOrderStateTime2.setVisibility(View.VISIBLE);
        rlOrderStateTime3.setVisibility(View.VISIBLE);
        tvOrderStateTime1Name.setText(R.string.mk_order_detail_payed_time);
        tvOrderStateTime2Name.setText(R.string.mk_order_detail_send_out_goods_time);
        tvOrderStateTime3Name.setText(R.string.mk_order_detail_take_delivery_of_goods_time);
        tvOrderStateTime1Value.setText(data.paydate);
        tvOrderStateTime2Value.setText(data.sendtime);
        tvOrderStateTime3Value.setText(data.taketime);
        rlOrderResult.setVisibility(View.GONE);
        rlButton.setVisibility(View.VISIBLE);
        tvOp3.setVisibility(View.GONE);
        // Same rule as status "6": "0" shows evaluate and logistics, any other value shows
        // logistics alone in tvOp1.
        if (data.isevaluate.equals("0")) {
            tvOp1.setVisibility(View.VISIBLE);
            tvOp2.setVisibility(View.VISIBLE);
            tvOp1.setBackgroundDrawable(getResources().getDrawable(R.drawable.mk_myorder_btn3_selector));
            tvOp1.setText(getResources().getString(R.string.mk_order_detail_btn_text5));
            tvOp1.setTextColor(getResources().getColor(R.color.mk_corner_mark));
            tvOp1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Routers.open(getBaseContext(), "cyrofen://evaluate/" + id);
                }
            });
            tvOp2.setBackgroundDrawable(getResources().getDrawable(R.drawable.mk_myorder_btn2_selector));
            tvOp2.setText(getResources().getString(R.string.mk_order_detail_btn_text3));
            tvOp2.setTextColor(getResources().getColor(R.color.mk_text2));
            tvOp2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Routers.open(getBaseContext(), "cyrofen://logistics_detail/" + id);
                }
            });
        } else {
            tvOp1.setVisibility(View.VISIBLE);
            tvOp2.setVisibility(View.GONE);
            tvOp1.setBackgroundDrawable(getResources().getDrawable(R.drawable.mk_myorder_btn2_selector));
            tvOp1.setText(getResources().getString(R.string.mk_order_detail_btn_text3));
            tvOp1.setTextColor(getResources().getColor(R.color.mk_text2));
            tvOp1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Routers.open(getBaseContext(), "cyrofen://logistics_detail/" + id);
                }
            });
        }
    }

    /**
     * Builds the vertical list with an empty adapter and attaches the header and footer. Calling
     * getHeadView and getFootView here fills every header and footer view field that updateView
     * later writes to.
     */
    private void initRecyclerview() {
        LinearLayoutManager manager = new LinearLayoutManager(getBaseContext());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rvOrders.setLayoutManager(manager);
        // Starts empty; getdata fills it with setNewData when the detail arrives.
        orderDetailAdapter = new OrderDetailAdapter(new ArrayList<>());
        rvOrders.setAdapter(orderDetailAdapter);
        orderDetailAdapter.addHeaderView(getHeadView());
        orderDetailAdapter.addFooterView(getFootView());
    }

    /**
     * Inflates the header layout with no parent and stores its child views in fields. The header
     * holds the state, countdown, logistics, contact and provider rows.
     */
    private View getHeadView() {
        View view = View.inflate(getBaseContext(), R.layout.mk_order_detail_headview, null);
        tvOrderState = (TextView) view.findViewById(R.id.tv_order_state);
        tvCountDown = (TextView) view.findViewById(R.id.tv_count_down);
        rlOrderLogistics = (RelativeLayout) view.findViewById(R.id.rl_order_logistics);
        tvLogisticsName = (TextView) view.findViewById(R.id.tv_logistics_name);
        tvContactName = (TextView) view.findViewById(R.id.tv_contacts_name);
        tvCellPhone = (TextView) view.findViewById(R.id.tv_cellphone);
        tvAddress = (TextView) view.findViewById(R.id.tv_address);
        tvBrandProvider = (TextView) view.findViewById(R.id.tv_brand_provider);
        rlServiceProvider = (RelativeLayout) view.findViewById(R.id.rl_service_provider);
        tvServiceProvider = (TextView) view.findViewById(R.id.tv_service_provider);
        tvBdCellPhone = (TextView) view.findViewById(R.id.tv_bd_cellphone);
        mTvBrandCellPhone = (TextView) view.findViewById(R.id.tv_brand_cellphone);
        return view;
    }

    /**
     * Inflates the footer layout and stores the leave-word, price, coupon, pay-detail, order-time,
     * invoice, extra-item and postage views.
     */
    private View getFootView() {
        View view = View.inflate(getBaseContext(), R.layout.mk_order_detail_footview, null);
        tvLeaveWord = (TextView) view.findViewById(R.id.tv_leave_word);
        llLeaveWord = (LinearLayout) view.findViewById(R.id.ll_leave_word);
        tvProductPrice = (TextView) view.findViewById(R.id.tv_product_price);
        rlCoupon = (RelativeLayout) view.findViewById(R.id.rl_coupon);
        tvCoupon = (TextView) view.findViewById(R.id.tv_coupon);
        tvAmount = (TextView) view.findViewById(R.id.tv_amount);
        tvPayDetailLine = (TextView) view.findViewById(R.id.tv_pay_detail_line);
        tvPayDetail = (TextView) view.findViewById(R.id.tv_pay_detail);
        rlPayDetail = (RelativeLayout) view.findViewById(R.id.rl_pay_detail);
        tvProductPriceMethod = (TextView) view.findViewById(R.id.tv_product_price_method);
        tvPayDetailPrice = (TextView) view.findViewById(R.id.tv_pay_detail_price);
        tvOrderReference = (TextView) view.findViewById(R.id.tv_order_reference);
        tvOrderDate = (TextView) view.findViewById(R.id.tv_order_date);
        rlOrderStateTime1 = (RelativeLayout) view.findViewById(R.id.rl_order_state_time1);
        tvOrderStateTime1Name = (TextView) view.findViewById(R.id.tv_order_state_time1_name);
        tvOrderStateTime1Value = (TextView) view.findViewById(R.id.tv_order_state_time1_value);
        rlOrderStateTime2 = (RelativeLayout) view.findViewById(R.id.rl_order_state_time2);
        tvOrderStateTime2Name = (TextView) view.findViewById(R.id.tv_order_state_time2_name);
        tvOrderStateTime2Value = (TextView) view.findViewById(R.id.tv_order_state_time2_value);
        rlOrderStateTime3 = (RelativeLayout) view.findViewById(R.id.rl_order_state_time3);
        tvOrderStateTime3Name = (TextView) view.findViewById(R.id.tv_order_state_time3_name);
        tvOrderStateTime3Value = (TextView) view.findViewById(R.id.tv_order_state_time3_value);
        rlInvoiceTitle = (RelativeLayout) view.findViewById(R.id.rl_invoice_title);
        tvInvoiceTitle = (TextView) view.findViewById(R.id.tv_invoice_title);
        rlDonationPrice = (RelativeLayout) view.findViewById(R.id.rl_donation_price);
        tvDonationPrice = (TextView) view.findViewById(R.id.tv_donation_price);
        mRlPostage = (RelativeLayout) view.findViewById(R.id.rl_postage);
        mTvPostage = (TextView) view.findViewById(R.id.tv_postage);
        return view;
    }

    /**
     * Computes sub(add(orderamount, mdetailtotal), paycoupon), so the coupon comes off after the
     * extra items are added. The total bar, footer amount, pay-detail price and the single-method
     * pay route all use this figure.
     */
    private double totalPrice(OrderDetailModel data) {
        double totalPrice = NumberUtil.sub(NumberUtil.add(data.orderamount, data.mdetailtotal), data.paycoupon);
        return totalPrice;
    }

    /**
     * Runs after onCreate and again each time the activity returns to view, for example back from
     * the pay, evaluate or logistics screens, so every return reloads the order.
     */
    @Override
    protected void onStart() {
        super.onStart();
        refresh();
    }

    /**
     * Always loads as a refresh, which keeps the first-load values that back() compares against.
     */
    private void refresh() {
        getdata(true);
    }

    /**
     * Receives only the two views registered in initView. A tap on the error layout shows loading
     * and reloads; a tap on the logistics row opens the logistics route for this order.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.error_layout:
                errorLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
                refresh();
                break;
            case R.id.rl_order_logistics:
                Routers.open(getBaseContext(), "cyrofen://logistics_detail/" + id);
                break;
        }
    }

    /**
     * Builds a two-button dialog and stores it in normalAlertDialog. With isCallPhone true,
     * context is both the text shown and the number dialled. Otherwise context is a prompt, and
     * the right button acts by ororderStatus. The caller must call show().
     */
    private NormalAlertDialog showDialog(final String orderId, final String ororderStatus, final String context, boolean isCallPhone) {
        if (isCallPhone) {
            normalAlertDialog = new NormalAlertDialog.Builder(this)
                    .setWidth(0.68f)
                    .setHeight(0.16f)
                    .setTitleVisible(false)
                    .setContentText(context)
                    .setContentTextColor(R.color.mk_text2)
                    .setLeftButtonText("取消")
                    .setContentTextSize(14)
                    .setButtonTextSize(15)
                    .setLeftButtonTextColor(R.color.mk_text3)
                    .setRightButtonText("呼叫")
                    .setRightButtonTextColor(R.color.mk_corner_mark)
                    .setOnclickListener(new DialogOnClickListener() {
                        @Override
                        public void clickLeftButton(View view) {
                            normalAlertDialog.dismiss();
                        }

                        @Override
                        public void clickRightButton(View view) {
                            normalAlertDialog.dismiss();
                            // The permission is requested only after the call button is pressed.
                            // The reply is observed on the main thread, so the intent and the
                            // toast start on the UI thread.
                            RxPermissions.getInstance(getBaseContext())
                                    .request(Manifest.permission.CALL_PHONE)
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(new Action1<Boolean>() {
                                        @Override
                                        public void call(Boolean aBoolean) {
                                            if (aBoolean) {
                                                // Places the call directly with the "tel:" URI; this
                                                // needs CALL_PHONE, which is why it runs only when
                                                // the permission result is true.
                                                Intent phoneIntent = new Intent("android.intent.action.CALL", Uri.parse("tel:" + context));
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
                    .setContentText(context)
                    .setContentTextColor(R.color.mk_text2)
                    .setContentTextSize(14)
                    .setButtonTextSize(15)
                    .setLeftButtonText("取消")
                    .setLeftButtonTextColor(R.color.mk_text3)
                    .setRightButtonText("确认")
                    .setRightButtonTextColor(R.color.mk_corner_mark)
                    .setOnclickListener(new DialogOnClickListener() {
                        @Override
                        public void clickLeftButton(View view) {
                            normalAlertDialog.dismiss();
                        }

                        @Override
                        public void clickRightButton(View view) {
                            normalAlertDialog.dismiss();
                            // Only status "4" confirms receipt, and only "7" through "10" and "13"
                            // delete the order. Any other status just closes the dialog.
                            switch (ororderStatus) {
                                case "4":
                                    confirmReceipt(orderId);
                                    break;
                                case "7":
                                case "8":
                                case "9":
                                case "10":
                                case "13":
                                    delOrder(orderId);
                                    break;
                            }
                        }
                    })
                    .build();
        }
        return normalAlertDialog;
    }

    /**
     * Builds the receipt-extension dialog; its confirm button dismisses it and calls
     * extendedReceipt with the captured order id. The caller must call show().
     */
    private NormalAlertDialog showTitleDialog(final String orderid) {
        normalAlertDialog = new NormalAlertDialog.Builder(this)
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
     * On success it returns RESULT_OK and closes the screen, so the caller can refresh. Failures
     * show a toast or the error overlay, and the screen stays open.
     */
    private void delOrder(String orderId) {
        Subscription subscribe = ShoppingClient.delOrder(orderId, new OnRequestCallback<String>() {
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
        addCancelRequest(subscribe);
    }

    /**
     * On success it opens the confirm_receipt route with this order id and closes the screen,
     * without setting a result code.
     */
    private void confirmReceipt(final String orderId) {
        Subscription subscribe = ShoppingClient.confirmReceipt(orderId, new OnRequestCallback<EmptyModel>() {
            @Override
            protected void onResponse(EmptyModel data) {
                RouterUtil.open(getBaseContext(), "cyrofen://confirm_receipt?orderid=" + orderId);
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
        addCancelRequest(subscribe);
    }
}
