/*
 * Shows the detail of one join or training order, identified by the updid route segment, and
 * offers actions that depend on its status. A RecyclerView lists the order's items, with a header
 * (state, countdown, provider) and a footer (reference, dates) whose views are held in fields.
 * getdata fetches the order and initView fills these views. An unpaid order (status "0") gets a
 * payment button and a countdown driven by BaseCountDownActivity; when the countdown ends,
 * closeOrder asks the server to close the order and then reloads. A closed order offers deletion
 * behind a confirmation dialog; delOrder finishes the screen on success. Each request's
 * Subscription is passed to addCancelRequest.
 */
package com.cyrofen.mkshop.joinandtrain.order;

import android.graphics.drawable.Drawable;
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
import butterknife.OnClick;

import com.cyrofen.mkshop.R;
import com.cyrofen.mkshop.base.BaseCountDownActivity;
import com.cyrofen.mkshop.joinandtrain.adapter.JoinAndTrainOrderDetailAdapter;
import com.cyrofen.mkshop.joinandtrain.model.JoinAndTrainOrderDetailModel;
import com.cyrofen.mkshop.net.JoinAndTrainClient;
import com.cyrofen.mkshop.net.OnRequestCallback;
import com.cyrofen.mkshop.util.SuperStringUtil;
import com.cyrofen.mkshop.widget.CustomToast;
import com.cyrofen.mkshop.widget.EmptyLayout;
import com.github.mzule.activityrouter.annotation.Router;
import com.github.mzule.activityrouter.router.Routers;
import com.wevey.selector.dialog.DialogOnClickListener;
import com.wevey.selector.dialog.NormalAlertDialog;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.ArrayList;

import rx.Subscription;

@Router(value = "joinandtrainorderdetail/:updid")
public class JoinAndTrainOrderDetailActivity extends BaseCountDownActivity {
    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rv_orders)
    RecyclerView rvOrders;
    @BindView(R.id.tv_op1)
    TextView tvOp1;
    @BindView(R.id.tv_pay)
    TextView tvPay;
    @BindView(R.id.rl_button)
    RelativeLayout rlButton;
    @BindView(R.id.rl_order_result)
    RelativeLayout rlOrderResult;
    @BindView(R.id.error_layout)
    EmptyLayout errorLayout;
    @BindView(R.id.fm_order_result)
    FrameLayout fmOrderResult;
    @BindView(R.id.tv_total_price)
    TextView tvTotalPrice;
    private JoinAndTrainOrderDetailAdapter mAdapter;
    private String updid;
    private TextView tvcountDown;
    private TextView tvOrderState;
    private TextView tvOrderState1;
    private TextView tvOrderProvider;
    private LinearLayout llOrderState;
    private TextView tvOrderReference;
    private TextView tvOrderDate;
    private RelativeLayout rlOrderReference;
    private RelativeLayout rlOrderstateTime1;
    private RelativeLayout rlOrderstateTime2;
    private TextView tvOrderStateTime1;
    private TextView tvOrderStateTime2;
    /**
     * Remaining payment time copied from the response's canceltime; createTimeCount reads it, so
     * it must be set first.
     */
    private long TOTALTIME;
    private NormalAlertDialog normalAlertDialog;
    /**
     * Tick interval for TimeCount, paired with TOTALTIME.
     */
    private final int TIMEINTERVAL = 1000;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_join_and_train_order_detail);
        ButterKnife.bind(this);
        updid = getIntent().getStringExtra("updid");
        // The RecyclerView, with its header and footer, must be built before the request, because
        // the response handler writes into the header and footer views.
        initRecyclerView();
        getdata();
    }

    private void getdata() {
        Subscription sub = JoinAndTrainClient.vrOrderDetail(updid, new OnRequestCallback<JoinAndTrainOrderDetailModel>() {
            @Override
            protected void onResponse(JoinAndTrainOrderDetailModel data) {
                mAdapter.setNewData(data.array);
                // initView must come before start: for an unpaid order with canceltime > 0 it
                // replaces mTimeCount with a timer sized to this response.
                initView(data);
                if (data.upstatus.equals("0")) {
                    mTimeCount.start();
                }
            }

            @Override
            protected void onFailed(String code, String message) {
                CustomToast.showToastCenter(JoinAndTrainOrderDetailActivity.this.getBaseContext(), message, Toast.LENGTH_SHORT);
            }

            @Override
            protected void onException(String message) {
                errorLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
            }

            @Override
            protected void onFinish() {
                // Hides the overlay once the request ends.
                errorLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
            }
        });
        // Registered with addCancelRequest, as every request in this class is.
        addCancelRequest(sub);
    }

    private void initView(final JoinAndTrainOrderDetailModel data) {
        // Unpaid orders show the state row that holds the countdown; every other status shows the
        // plain state label instead.
        if (data.upstatus.equals("0")) {
            llOrderState.setVisibility(View.VISIBLE);
            tvOrderState1.setVisibility(View.GONE);
        } else {
            llOrderState.setVisibility(View.GONE);
            tvOrderState1.setVisibility(View.VISIBLE);
        }
        tvOrderProvider.setText(data.orgname);
        tvOrderReference.setText(data.updid);
        tvOrderDate.setText(data.underdate);
        // Status codes map as follows: "0" is unpaid, "1", "2" and "5" are closed, and "3" and "4"
        // are completed. Any other value leaves the bottom bar and time rows as they were.
        switch (data.upstatus) {
            case "0":       //待付款
                rlOrderResult.setVisibility(View.VISIBLE);
                rlButton.setVisibility(View.GONE);
                tvPay.setText("去付款");
                // For example, totamount "128.5" is shown as 合计：128.50元 in bold. A non-numeric
                // totamount makes Double.valueOf throw NumberFormatException.
                tvTotalPrice.setText(SuperStringUtil.getTextBold("合计：" + String.format("%.2f", Double.valueOf(data.totamount)) + "元"));
                tvPay.setBackgroundResource(R.drawable.mk_myorder_btn1_selector);
                tvPay.setTextColor(getResources().getColor(R.color.mk_white));
                tvPay.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Routers.open(getBaseContext(), "cyrofen://pay/" + data.payid + "/" + data.totamount + "/VR/1/" + null);
                    }
                });
                // A positive canceltime shows the countdown and builds a fresh timer; zero or less
                // hides it and cancels the current timer.
                if (data.canceltime > 0) {
                    tvcountDown.setVisibility(View.VISIBLE);
                    TOTALTIME = data.canceltime;
                    createTimeCount();
                } else {
                    tvcountDown.setVisibility(View.GONE);
                    mTimeCount.cancel();
                }
                rlOrderstateTime1.setVisibility(View.GONE);
                rlOrderstateTime2.setVisibility(View.GONE);
                break;
            case "1":       // 已关闭
            case "2":
            case "5":
                tvOrderState1.setText("已关闭");
                Drawable drawable1 = getResources().getDrawable(R.mipmap.mk_order_detail_state_close);
                tvOrderState1.setCompoundDrawablesWithIntrinsicBounds(drawable1, null, null, null);
                rlButton.setVisibility(View.VISIBLE);
                rlOrderResult.setVisibility(View.GONE);
                tvOp1.setText("删除订单");
                tvOp1.setBackgroundResource(R.drawable.mk_myorder_btn2_selector);
                tvOp1.setTextColor(getResources().getColor(R.color.mk_text2));
                tvOp1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A new dialog is built on every tap, replacing the one held in
                        // normalAlertDialog.
                        showTitleDialog(updid).show();
                    }
                });
                rlOrderstateTime1.setVisibility(View.GONE);
                rlOrderstateTime2.setVisibility(View.VISIBLE);
                tvOrderStateTime2.setText(data.canceldate);
                break;
            case "3":
            case "4":       // 已完成
                tvOrderState1.setText("已完成");
                Drawable drawable = getResources().getDrawable(R.mipmap.mk_order_detail_finish);
                tvOrderState1.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                rlButton.setVisibility(View.GONE);
                rlOrderstateTime1.setVisibility(View.VISIBLE);
                rlOrderstateTime2.setVisibility(View.GONE);
                tvOrderStateTime1.setText(data.paydate);
                break;
            default:
        }
    }

    private NormalAlertDialog showTitleDialog(final String updid) {
        normalAlertDialog = new NormalAlertDialog.Builder(this)
                .setWidth(0.68f)
                .setHeight(0.16f)
                .setTitleVisible(false)
                .setContentText(getBaseContext().getResources().getString(R.string.mk_order_detail_dialog_hint))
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
                        // The button listeners reach the dialog through the field, which the build
                        // result has filled by the time a button is tapped.
                        normalAlertDialog.dismiss();
                    }

                    @Override
                    public void clickRightButton(View view) {
                        // delOrder only starts the request; the dialog closes right away, while
                        // the loading overlay shows until the request ends.
                        delOrder(updid);
                        normalAlertDialog.dismiss();
                    }
                })
                .build();
        return normalAlertDialog;
    }

    private void delOrder(final String updid) {
        // Shows loading until onFinish hides it.
        errorLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
        Subscription sub = JoinAndTrainClient.vrDelOrder(updid, new OnRequestCallback<String>() {
            @Override
            protected void onResponse(String data) {
                // On a successful delete the screen closes, since there is no order left to show.
                JoinAndTrainOrderDetailActivity.this.finish();
            }

            @Override
            protected void onFailed(String code, String message) {
                CustomToast.showToastCenter(JoinAndTrainOrderDetailActivity.this.getBaseContext(), message, Toast.LENGTH_SHORT);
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

    @Override
    protected BaseCountDownActivity.TimeCount createTimeCount() {
        // Builds a new timer from the current TOTALTIME. initView calls this after setting
        // TOTALTIME, and the result is also stored in mTimeCount.
        mTimeCount = new TimeCount(TOTALTIME, TIMEINTERVAL);
        return mTimeCount;
    }

    @Override
    protected void onCountDownFinish() {
        // When the payment countdown runs out, the order is closed on the server.
        closeOrder();
    }

    private void closeOrder() {
        errorLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
        Subscription sub = JoinAndTrainClient.closeOrder(updid, new OnRequestCallback<String>() {
            @Override
            protected void onResponse(String data) {
                // Reloads, so the screen shows the status the server now reports. The timer
                // restarts only if that status is still "0".
                getdata();
            }

            @Override
            protected void onFailed(String code, String message) {
                CustomToast.showToastCenter(JoinAndTrainOrderDetailActivity.this.getBaseContext(), message, Toast.LENGTH_SHORT);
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

    @Override
    protected void onSecondTick(long second) {
        formatLongToTimeStr(second);
    }

    /**
     * Splits total seconds into hours, minutes and seconds. For example, 3725 gives minute 62 and
     * second 5, then hour 1 and minute 2, shown as 01时02分05秒. Hours are not capped, so 90000
     * seconds shows 25 hours.
     */
    private void formatLongToTimeStr(long totalSeconds) {
        long hour = 0;
        long minute = 0;
        long second = totalSeconds;
        if (second >= 60) {
            minute = second / 60;         //取整
            second = second % 60;         //取余
        }
        if (minute >= 60) {
            hour = minute / 60;
            minute = minute % 60;
        }

        tvcountDown.setText("支付剩余时间：" + getTwoLength(hour) + "时" + getTwoLength(minute) + "分" + getTwoLength(second) + "秒");
    }

    private String getTwoLength(final long data) {
        // Pads values from 0 to 9 with a leading zero; larger values print as they are.
        return data < 10 ? "0" + data : "" + data;
    }

    private void initRecyclerView() {

        LinearLayoutManager manager = new LinearLayoutManager(getBaseContext());
        rvOrders.setLayoutManager(manager);
        // Thin dividers with equal left and right margins separate the item rows.
        rvOrders.addItemDecoration(new HorizontalDividerItemDecoration.Builder(getBaseContext())
                .color(getResources().getColor(R.color.divider_color))
                .sizeResId(R.dimen.divider_height)
                .marginResId(R.dimen.divider_mgleft, R.dimen.divider_mgleft)
                .build());
        mAdapter = new JoinAndTrainOrderDetailAdapter(new ArrayList<>());
        rvOrders.setAdapter(mAdapter);
        // Header and footer are added once here; setNewData in getdata replaces only the item
        // rows.
        mAdapter.addHeaderView(getHeadView());
        mAdapter.addFooterView(getFootView());
    }

    private View getHeadView() {
        View view = View.inflate(getBaseContext(), R.layout.mk_joinandtrain_order_detail_head, null);
        // These lookups fill the fields that initView and formatLongToTimeStr write to, so they
        // must run before any response arrives.
        tvcountDown = (TextView) view.findViewById(R.id.tv_count_down);
        tvOrderState = (TextView) view.findViewById(R.id.tv_order_state);
        tvOrderState1 = (TextView) view.findViewById(R.id.tv_order_state1);
        tvOrderProvider = (TextView) view.findViewById(R.id.tv_brand_provider);
        llOrderState = (LinearLayout) view.findViewById(R.id.ll_order_state);
        return view;
    }

    private View getFootView() {
        View view = View.inflate(getBaseContext(), R.layout.mk_joinandtrain_order_detail_foot, null);
        tvOrderReference = (TextView) view.findViewById(R.id.tv_order_reference);
        tvOrderDate = (TextView) view.findViewById(R.id.tv_order_date);
        rlOrderstateTime1 = (RelativeLayout) view.findViewById(R.id.rl_order_state_time1);
        rlOrderstateTime2 = (RelativeLayout) view.findViewById(R.id.rl_order_state_time2);
        tvOrderStateTime1 = (TextView) view.findViewById(R.id.tv_order_state_time1_value);
        tvOrderStateTime2 = (TextView) view.findViewById(R.id.tv_order_state_time2_value);
        return view;
    }

    /**
     * Tapping the error layout shows loading and retries the whole fetch.
     */
    @OnClick(R.id.error_layout)
    public void onViewClicked() {
        errorLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
        getdata();
    }
}
