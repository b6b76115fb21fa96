/*
 * Fetches one crowdfunding order by the "id" extra on every onStart, and updateView redraws the
 * header, goods rows and footer from the result. The bottom bar is rebuilt for each status: op
 * wires a button, through showDialog when a confirmation is needed, to act. act sends the request,
 * and done then either refetches or closes the page. States with a deadline start a timer through
 * countDown and createTimeCount; onSecondTick shows the time left and onCountDownFinish refetches.
 * firstStatus, taken from the first load, is compared with the current status on exit to decide
 * whether to return RESULT_OK.
 */
package com.cyrofen.mkshop.crowdfunding.order;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import com.cyrofen.mkshop.crowdfunding.adapter.CrowdfundingOrderDetailAdapter;
import com.cyrofen.mkshop.crowdfunding.model.CrowdfundingOrderDetailModel;
import com.cyrofen.mkshop.net.OnRequestCallback;
import com.cyrofen.mkshop.net.ZcClient;
import com.cyrofen.mkshop.util.StringUtil;
import com.cyrofen.mkshop.widget.CustomToast;
import com.cyrofen.mkshop.widget.EmptyLayout;
import com.github.mzule.activityrouter.router.Routers;
import com.wevey.selector.dialog.DialogOnClickListener;
import com.wevey.selector.dialog.NormalAlertDialog;

import java.util.ArrayList;

import rx.Subscription;

/**
 * 众筹订单详情，订单号在 "id" 里（众筹订单列表打开它并等结果）。头部是状态、倒计时、物流、收货人和品牌商，
 * 中间是订单的商品，尾部是金额、订单号和时间；底部按订单状态给出付款或与订单列表相同的操作。
 * 每次回到本页都重新取订单；订单状态变过时返回 RESULT_OK，列表据此刷新。
 */
public class CrowdfundingOrderDetailActivity extends BaseCountDownActivity {
    /**
     * Order type sent with every server request in act.
     */
    private static final String TYPE = "SCF";
    /**
     * Tick interval of the countdown in milliseconds (one second), handed to TimeCount together
     * with TOTALTIME.
     */
    private static final int TIMEINTERVAL = 1000;

    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.rv_orders)
    RecyclerView rvOrders;
    @BindView(R.id.tv_op1)
    TextView tvOp1;
    @BindView(R.id.tv_op2)
    TextView tvOp2;
    @BindView(R.id.tv_op3)
    TextView tvOp3;
    @BindView(R.id.error_layout)
    EmptyLayout errorLayout;
    @BindView(R.id.tv_total_price)
    TextView tvTotalPrice;
    @BindView(R.id.rl_button)
    RelativeLayout rlButton;
    @BindView(R.id.rl_order_result)
    RelativeLayout rlOrderResult;
    @BindView(R.id.tv_pay)
    TextView tvPay;
    @BindView(R.id.fm_order_result)
    FrameLayout fmOrderResult;

    /**
     * Order number used to fetch the order and to open the logistics page from the header row.
     */
    private String id;
    private CrowdfundingOrderDetailModel orderDetailModel;
    /**
     * Status at the first successful load, never overwritten afterwards, so that leaving the page
     * can tell whether the order changed while it was open.
     */
    private String firstStatus;
    private CrowdfundingOrderDetailAdapter mAdapter;
    /**
     * Milliseconds for the next timer; countDown sets it just before createTimeCount reads it.
     */
    private long TOTALTIME;
    /**
     * Label of the running countdown; null means the current status has no deadline with time
     * left, which hides tvCountDown and cancels the timer.
     */
    private String countDownName;
    /**
     * Kept in a field so the dialog's own button listener can dismiss it.
     */
    private NormalAlertDialog normalAlertDialog;

    /**
     * These views live in the inflated header and footer rather than the activity layout, so
     * ButterKnife cannot bind them and initRecyclerView looks them up by hand.
     */
    private TextView tvOrderState, tvCountDown, tvLogisticsName, tvContactName, tvCellPhone, tvAddress, tvBrandProvider;
    private RelativeLayout rlOrderLogistics;
    private LinearLayout llLeaveWord;
    private TextView tvLeaveWord, tvProductPrice, tvPostage, tvAmount, tvPayMethod, tvOrderReference, tvOrderDate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_detail1);
        ButterKnife.bind(this);
        id = getIntent().getStringExtra("id");
        initRecyclerView();
        // Tapping the error layout switches it to loading and retries the fetch.
        errorLayout.setOnLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                errorLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
                getData();
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Fetching here rather than in onCreate means that returning from payment or logistics
        // shows the order's current status.
        getData();
    }

    private void initRecyclerView() {
        rvOrders.setLayoutManager(new LinearLayoutManager(getBaseContext()));
        mAdapter = new CrowdfundingOrderDetailAdapter(new ArrayList<>());
        rvOrders.setAdapter(mAdapter);

        // The header and footer are added to the adapter, so they scroll together with the goods
        // rows.
        View head = View.inflate(getBaseContext(), R.layout.mk_order_detail_headview, null);
        tvOrderState = (TextView) head.findViewById(R.id.tv_order_state);
        tvCountDown = (TextView) head.findViewById(R.id.tv_count_down);
        rlOrderLogistics = (RelativeLayout) head.findViewById(R.id.rl_order_logistics);
        tvLogisticsName = (TextView) head.findViewById(R.id.tv_logistics_name);
        tvContactName = (TextView) head.findViewById(R.id.tv_contacts_name);
        tvCellPhone = (TextView) head.findViewById(R.id.tv_cellphone);
        tvAddress = (TextView) head.findViewById(R.id.tv_address);
        tvBrandProvider = (TextView) head.findViewById(R.id.tv_brand_provider);
        head.findViewById(R.id.tv_brand_cellphone).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Before the first load there is no model and so no number to call; the tap is
                // ignored.
                if (orderDetailModel != null) showCallPhoneDialog(orderDetailModel.agmobile).show();
            }
        });
        // The service provider row is hidden; this page shows only the brand provider.
        head.findViewById(R.id.rl_service_provider).setVisibility(View.GONE);
        rlOrderLogistics.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Routers.open(getBaseContext(), "cyrofen://scf_logistics_detail/" + id);
            }
        });
        mAdapter.addHeaderView(head);

        View foot = View.inflate(getBaseContext(), R.layout.mk_order_detail_footview, null);
        llLeaveWord = (LinearLayout) foot.findViewById(R.id.ll_leave_word);
        tvLeaveWord = (TextView) foot.findViewById(R.id.tv_leave_word);
        tvProductPrice = (TextView) foot.findViewById(R.id.tv_product_price);
        tvPostage = (TextView) foot.findViewById(R.id.tv_postage);
        tvAmount = (TextView) foot.findViewById(R.id.tv_amount);
        tvPayMethod = (TextView) foot.findViewById(R.id.tv_product_price_method);
        tvOrderReference = (TextView) foot.findViewById(R.id.tv_order_reference);
        tvOrderDate = (TextView) foot.findViewById(R.id.tv_order_date);
        // Coupon, donation, extra state time and invoice rows are hidden because nothing on this
        // page fills them.
        foot.findViewById(R.id.rl_coupon).setVisibility(View.GONE);
        foot.findViewById(R.id.rl_donation_price).setVisibility(View.GONE);
        foot.findViewById(R.id.rl_order_state_time2).setVisibility(View.GONE);
        foot.findViewById(R.id.rl_order_state_time3).setVisibility(View.GONE);
        foot.findViewById(R.id.rl_invoice_title).setVisibility(View.GONE);
        mAdapter.addFooterView(foot);
    }

    private void getData() {
        Subscription sub = ZcClient.scfOrderDetail(id, new OnRequestCallback<CrowdfundingOrderDetailModel>() {
            @Override
            protected void onResponse(CrowdfundingOrderDetailModel data) {
                orderDetailModel = data;
                if (firstStatus == null) firstStatus = data.orderstatus;
                // The goods rows are replaced wholesale on every fetch.
                mAdapter.setNewData(data.array);
                updateView(data);
            }

            @Override
            protected void onFailed(String code, String message) {
                // On a server error only a toast appears; whatever was shown before stays on
                // screen.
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
        addCancelRequest(sub);
    }

    private void updateView(final CrowdfundingOrderDetailModel data) {
        tvContactName.setText(data.recipients);
        tvCellPhone.setText(data.telphone);
        // The address parts are joined with no separators.
        tvAddress.setText(data.province + data.city + data.area + data.adress);
        tvBrandProvider.setText(data.bdname);
        if (data.comment == null || data.comment.isEmpty()) {
            llLeaveWord.setVisibility(View.GONE);
        } else {
            llLeaveWord.setVisibility(View.VISIBLE);
            tvLeaveWord.setText(data.comment);
        }
        // The goods subtotal is the total minus postage: with orderamount 105.00 and postage 5.00
        // it reads "共" plus the item count plus "件，" and then 100.00 as formatted by
        // StringUtil.moneyFormat.
        tvProductPrice.setText("共" + data.totalnumber + "件，" + StringUtil.moneyFormat(data.orderamount - data.postage));
        tvPostage.setText("+" + StringUtil.moneyFormat(data.postage));
        tvAmount.setText(StringUtil.moneyFormat(data.orderamount));
        tvPayMethod.setText(data.getPayType());
        tvOrderReference.setText(data.orderid);
        tvOrderDate.setText(data.underdate);
        // 发货后显示物流的最新一条
        if (data.kuaidi != null && "0".equals(data.kuaidi.status) && data.kuaidi.result != null && !data.kuaidi.result.list.isEmpty()) {
            // The row appears only when kuaidi has status "0" and a non-empty list; a missing
            // kuaidi or result, or any other status, hides it.
            rlOrderLogistics.setVisibility(View.VISIBLE);
            tvLogisticsName.setText(data.kuaidi.result.list.get(0).status);
        } else {
            rlOrderLogistics.setVisibility(View.GONE);
        }

        // 底部：待付款是合计和去付款，其余状态是与订单列表相同的按钮
        rlOrderResult.setVisibility(View.GONE);
        // Every refresh starts from one visible button and no countdown, so buttons and labels
        // left from an earlier status never linger.
        rlButton.setVisibility(View.VISIBLE);
        tvOp1.setVisibility(View.VISIBLE);
        tvOp2.setVisibility(View.GONE);
        tvOp3.setVisibility(View.GONE);
        countDownName = null;
        switch (data.orderstatus) {
            case "1":
                tvOrderState.setText("等待付款");
                countDown("支付剩余时间", data.closeorderlefttime);
                rlButton.setVisibility(View.GONE);
                rlOrderResult.setVisibility(View.VISIBLE);
                // Two decimals are always shown: an orderamount of 105.5 reads 合计：105.50元.
                tvTotalPrice.setText(String.format("合计：%.2f元", data.orderamount));
                tvPay.setText(R.string.mk_order_detail_btn_text7);
                tvPay.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The route carries the payid, the amount, the type SCF, a "1" and the
                        // order number, in that order.
                        Routers.open(getBaseContext(), "cyrofen://pay/" + data.payid + "/" + data.orderamount + "/SCF/1/" + data.orderid);
                    }
                });
                break;
            case "2":
            case "3":
            case "4":
                // Within statuses 2 to 4, only scfstate "3" counts as failed and offers a
                // confirmed delete; otherwise the page counts down to the crowdfunding end and
                // shows no buttons.
                if ("3".equals(data.scfstate)) {
                    tvOrderState.setText("众筹失败");
                    op(tvOp1, R.string.mk_order_detail_btn_text6, R.string.mk_order_detail_dialog_hint, data);
                } else {
                    tvOrderState.setText("众筹中");
                    countDown("众筹剩余时间", data.scfendlefttime);
                    rlButton.setVisibility(View.GONE);
                }
                break;
            case "5":
            case "6":
                tvOrderState.setText("5".equals(data.orderstatus) ? "待发货" : "部分发货");
                op(tvOp1, R.string.mk_order_detail_btn_text1, 0, data);
                // Both 5 and 6 get the first button; only 6 also gets a second one.
                if ("6".equals(data.orderstatus)) op(tvOp2, R.string.mk_order_detail_btn_text3, 0, data);
                break;
            case "7":
                tvOrderState.setText("已发货");
                countDown("确认收货剩余时间", data.receivegoodslefttime);
                op(tvOp1, R.string.mk_order_detail_btn_text2, R.string.mk_order_detail_dialog_hint1, data);
                op(tvOp2, R.string.mk_order_detail_btn_text3, 0, data);
                // The third button appears only when isappdelay is "0".
                if ("0".equals(data.isappdelay)) op(tvOp3, R.string.mk_order_detail_btn_text4, 0, data);
                break;
            case "8":
            case "9":
                tvOrderState.setText("8".equals(data.orderstatus) ? "已收货" : "已完成");
                op(tvOp1, R.string.mk_order_detail_btn_text3, 0, data);
                break;
            default:
                // Every status not listed above lands here: "12" is labelled as failed and all
                // others as closed, and both offer a confirmed delete.
                tvOrderState.setText("12".equals(data.orderstatus) ? "众筹失败" : "已关闭");
                op(tvOp1, R.string.mk_order_detail_btn_text6, R.string.mk_order_detail_dialog_hint, data);
                break;
        }
        // countDownName is still null here unless a countDown call in this pass found time left.
        tvCountDown.setVisibility(countDownName == null ? View.GONE : View.VISIBLE);
        // Stops any timer started for an earlier status, so an old deadline cannot trigger a
        // refetch.
        if (countDownName == null) mTimeCount.cancel();
    }

    /**
     * 一个操作按钮：显示 text，点击时（hint 不为 0 时先确认）做它的事。
     */
    private void op(TextView button, final int text, final int hint, final CrowdfundingOrderDetailModel data) {
        button.setVisibility(View.VISIBLE);
        button.setText(text);
        button.setBackgroundResource(R.drawable.mk_myorder_btn2_selector);
        button.setTextColor(getResources().getColor(R.color.mk_text2));
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text resource id doubles as the key that act switches on, so a button's
                // label decides what it does.
                if (hint == 0) {
                    act(text, data);
                } else {
                    showDialog(getString(hint), text, data).show();
                }
            }
        });
    }

    /**
     * Server requests carry the order number and TYPE, while the logistics entry only opens a
     * route; a text id not listed here does nothing.
     */
    private void act(int text, CrowdfundingOrderDetailModel data) {
        switch (text) {
            case R.string.mk_order_detail_btn_text1:
                addCancelRequest(ZcClient.deliveryReminder(data.orderid, TYPE, done(getString(R.string.mk_order_detail_delivReminder_hint), false)));
                break;
            case R.string.mk_order_detail_btn_text2:
                addCancelRequest(ZcClient.confirmReceipt(data.orderid, TYPE, done(null, false)));
                break;
            case R.string.mk_order_detail_btn_text3:
                Routers.open(getBaseContext(), "cyrofen://scf_logistics_detail/" + data.orderid);
                break;
            case R.string.mk_order_detail_btn_text4:
                addCancelRequest(ZcClient.extendedReceipt(data.orderid, TYPE, done(getString(R.string.mk_order_detail_extendedReceipt_hint), false)));
                break;
            case R.string.mk_order_detail_btn_text6:
                // Delete is the only action that passes deleted as true, so only it closes the
                // page.
                addCancelRequest(ZcClient.delOrder(data.orderid, TYPE, done(null, true)));
                break;
        }
    }

    /**
     * 操作的回应：成功时提示 toast（有的话），删掉的订单关掉本页，其余重新取订单。
     */
    private OnRequestCallback<String> done(final String toast, final boolean deleted) {
        return new OnRequestCallback<String>() {
            @Override
            protected void onResponse(String result) {
                if (toast != null) CustomToast.showToastCenter(getBaseContext(), toast, Toast.LENGTH_SHORT);
                if (deleted) {
                    // RESULT_OK tells the list that opened this page to refresh and drop the
                    // deleted order.
                    setResult(RESULT_OK);
                    finish();
                } else {
                    // Refetching redraws the status, the buttons and the countdown after the
                    // action.
                    getData();
                }
            }

            @Override
            protected void onFailed(String code, String message) {
                CustomToast.showToastCenter(getBaseContext(), message, Toast.LENGTH_SHORT);
            }

            @Override
            protected void onException(String message) {
                // A network exception shows a generic message, not the server's text.
                CustomToast.showToastCenter(getBaseContext(), R.string.internet_error, Toast.LENGTH_SHORT);
            }

            @Override
            protected void onFinish() {

            }
        };
    }

    private NormalAlertDialog showDialog(String content, final int text, final CrowdfundingOrderDetailModel data) {
        // The title is hidden; 取消 only dismisses, while 确定 dismisses and then runs act with the
        // same text and order.
        normalAlertDialog = new NormalAlertDialog.Builder(this)
                .setWidth(0.68f)
                .setHeight(0.16f)
                .setTitleVisible(false)
                .setContentText(content)
                .setContentTextSize(14)
                .setButtonTextSize(15)
                .setContentTextColor(R.color.mk_text2)
                .setLeftButtonText("取消")
                .setLeftButtonTextColor(R.color.mk_text1)
                .setRightButtonText("确定")
                .setRightButtonTextColor(R.color.mk_text1)
                .setOnclickListener(new DialogOnClickListener() {
                    @Override
                    public void clickLeftButton(View view) {
                        normalAlertDialog.dismiss();
                    }

                    @Override
                    public void clickRightButton(View view) {
                        normalAlertDialog.dismiss();
                        act(text, data);
                    }
                }).build();
        return normalAlertDialog;
    }

    /**
     * 倒计时剩余毫秒数 left，名字 name 放在剩余时间前面；没有剩余时间时不显示。
     */
    private void countDown(String name, long left) {
        // With no time left nothing starts, countDownName stays null, and updateView hides the
        // label and cancels the timer.
        if (left <= 0) return;
        countDownName = name;
        TOTALTIME = left;
        createTimeCount().start();
    }

    @Override
    protected TimeCount createTimeCount() {
        // The previous timer is cancelled first, so a refresh that restarts the countdown never
        // leaves two timers ticking.
        if (mTimeCount != null) mTimeCount.cancel();
        mTimeCount = new TimeCount(TOTALTIME, TIMEINTERVAL);
        return mTimeCount;
    }

    /**
     * 时间到了，订单在服务端已变了状态：重新取订单。
     */
    @Override
    protected void onCountDownFinish() {
        // A refetch happens only if the current status still has a countdown, so a timer left over
        // from a status without a deadline does not trigger one.
        if (countDownName != null) getData();
    }

    @Override
    protected void onSecondTick(long second) {
        // The seconds are split into hours, minutes and seconds: 3725 reads 01时02分05秒.
        tvCountDown.setText(String.format("%s：%02d时%02d分%02d秒", countDownName, second / 3600, second / 60 % 60, second % 60));
    }

    @Override
    protected void back() {
        // Example: status "1" at open and "5" now means the order was paid here, so the list is
        // told to refresh.
        if (orderDetailModel != null && !orderDetailModel.orderstatus.equals(firstStatus)) {
            setResult(RESULT_OK);
        }
        finish();
    }

    @Override
    public void onBackPressed() {
        // Same rule as back(), so the system back key reports changes too.
        if (orderDetailModel != null && !orderDetailModel.orderstatus.equals(firstStatus)) {
            setResult(RESULT_OK);
        }
        super.onBackPressed();
    }
}
