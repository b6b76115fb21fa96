/*
 * Shows one refund's details and lets the user phone the contact. The router supplies detailid
 * and, optionally, ordertype as intent extras. initData sends them to ShoppingClient.refundDetail.
 * A successful response stores the phone number and fills the text views. A failure shows a toast,
 * and an exception shows the network-error layout. Tapping the error layout shows loading and
 * repeats the request. Tapping the call label builds a confirmation dialog, which asks for the
 * CALL_PHONE permission and then dials the stored number.
 */
package com.cyrofen.mkshop.order;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cyrofen.mkshop.R;
import com.cyrofen.mkshop.base.BaseBarActivity;
import com.cyrofen.mkshop.model.RefundDetailModel;
import com.cyrofen.mkshop.net.OnRequestCallback;
import com.cyrofen.mkshop.net.ShoppingClient;
import com.cyrofen.mkshop.util.StringUtil;
import com.cyrofen.mkshop.widget.CustomToast;
import com.cyrofen.mkshop.widget.EmptyLayout;
import com.github.mzule.activityrouter.annotation.Router;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.wevey.selector.dialog.DialogOnClickListener;
import com.wevey.selector.dialog.NormalAlertDialog;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * The path parameter names match the extras read in onCreate. The first pattern carries no
 * ordertype, so that extra is null when it is used.
 */
@Router(value = {"refund_detail/:detailid", "refund_detail/:detailid/:ordertype"})
public class RefundDetailActivity extends BaseBarActivity {


    @BindView(R.id.tv_refund_money)
    TextView tvRefundMoney;
    @BindView(R.id.tv_refund_time)
    TextView tvRefundTime;
    @BindView(R.id.tv_refund_reason)
    TextView tvRefundReason;
    @BindView(R.id.tv_auditor)
    TextView tvAuditor;
    @BindView(R.id.tv_contact_phone)
    TextView tvContactPhone;
    @BindView(R.id.error_layout)
    EmptyLayout errorLayout;
    private String detailid;
    private String phone;
    private NormalAlertDialog callPhoneDialog;
    private String ordertype;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_refund_detail);
        ButterKnife.bind(this);

        detailid = getIntent().getStringExtra("detailid");
        ordertype = getIntent().getStringExtra("ordertype");

        // A missing order type becomes an empty string, so the request never receives null for it.
        if(ordertype == null)
            ordertype = "";

        initData();
    }

    private void initData() {
        Subscription mSubscription = ShoppingClient.refundDetail(detailid, ordertype, new OnRequestCallback<RefundDetailModel>() {
            @Override
            protected void onResponse(RefundDetailModel data) {
                // The number is kept in a field because the call dialog reads it later. It stays
                // null until a response arrives.
                phone = data.phone;
                initView(data);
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
        addCancelRequest(mSubscription);
    }

    private void initView(RefundDetailModel data) {
        tvRefundMoney.setText(StringUtil.moneyFormat(data.amount));
        tvRefundTime.setText(data.odate);
        tvRefundReason.setText(data.backremark);
        tvAuditor.setText(data.contact);
        tvContactPhone.setText(data.phone);
    }

    @OnClick({R.id.error_layout, R.id.tv_call_phone})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.error_layout:
                // The loading state is shown before the retry. The retry reuses the same detailid
                // and ordertype.
                errorLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
                initData();
                break;
            case R.id.tv_call_phone:
                // A new dialog is built on every tap. It reads phone at that moment, so it always
                // shows the number from the latest response.
                NormalAlertDialog dialog = showCallPhoneDialog();
                dialog.show();
                break;
        }
    }

    private NormalAlertDialog showCallPhoneDialog() {
        callPhoneDialog = new NormalAlertDialog.Builder(this)
                .setWidth(0.68f)
                .setHeight(0.16f)
                .setTitleVisible(false)
                .setContentText(phone)
                .setContentTextColor(R.color.black)
                .setLeftButtonText("取消")
                .setLeftButtonTextColor(R.color.call_phone)
                .setRightButtonText("呼叫")
                .setRightButtonTextColor(R.color.call_phone)
                .setOnclickListener(new DialogOnClickListener() {
                    @Override
                    public void clickLeftButton(View view) {
                        callPhoneDialog.dismiss();
                    }

                    @Override
                    public void clickRightButton(View view) {
                        // The permission result is observed on the main thread because both
                        // branches touch the UI: one starts an activity and the other shows a
                        // toast.
                        RxPermissions.getInstance(getBaseContext())
                                .request(Manifest.permission.CALL_PHONE)
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new Action1<Boolean>() {
                                    @Override
                                    public void call(Boolean aBoolean) {
                                        if (aBoolean) {
                                            // ACTION_CALL with a tel: URI dials at once, without
                                            // opening the dialer first. This is why the CALL_PHONE
                                            // grant is checked first.
                                            Intent phoneIntent = new Intent("android.intent.action.CALL",
                                                    Uri.parse("tel:" + phone));
                                            startActivity(phoneIntent);

                                            callPhoneDialog.dismiss();
                                        } else {
                                            // When permission is refused the dialog stays open, so
                                            // the user can tap call again or cancel.
                                            CustomToast.showToast(getBaseContext(), "没有给权限", Toast.LENGTH_SHORT);
                                        }
                                    }
                                });

                    }
                })
                .build();

        return callPhoneDialog;
    }
}
