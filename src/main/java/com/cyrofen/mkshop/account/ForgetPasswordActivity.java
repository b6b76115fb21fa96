/*
 * Lets a user who forgot their password get a verification code by phone and confirm it before
 * moving to the reset screen. Two text watchers keep two flags up to date: an 11-character phone
 * and a non-empty code. Those flags decide whether the "obtain code" text and the "next" button
 * are enabled. Tapping "obtain code" sends a "reset" message request; a success starts the
 * 60-second countdown inherited from BaseCountDownActivity, whose tick and finish callbacks
 * relabel the text. "Next" sends the stored phone and the typed code for checking, and on success
 * it routes to the reset-password page.
 */
package com.cyrofen.mkshop.account;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cyrofen.mkshop.R;
import com.cyrofen.mkshop.base.BaseCountDownActivity;
import com.cyrofen.mkshop.model.GlobalModel;
import com.cyrofen.mkshop.net.AccountClient;
import com.cyrofen.mkshop.net.OnRequestCallback;
import com.cyrofen.mkshop.util.RegUtil;
import com.cyrofen.mkshop.widget.CustomToast;
import com.cyrofen.mkshop.widget.EditTextWithDel;
import com.github.mzule.activityrouter.annotation.Router;
import com.github.mzule.activityrouter.router.Routers;

import rx.Subscription;

/**
 * Registers this activity with the router under the "forget_password" name, so it can be opened by
 * URL rather than by explicit intent.
 */
@Router("forget_password")
public class ForgetPasswordActivity extends BaseCountDownActivity {

    //重新获取验证码总共倒计时60S，每秒钟更新一次
    private final int TOTALTIME = 60 * 1000;
    /**
     * With 60000 ms total and 1000 ms steps, the countdown fires about sixty ticks before
     * onCountDownFinish restores the label.
     */
    private final int TIMEINTERVAL = 1 * 1000;

    @BindView(R.id.et_phone)
    EditTextWithDel etPhone;
    @BindView(R.id.et_auth_code)
    EditTextWithDel etAuthCode;
    @BindView(R.id.tv_obtain_auth_code)
    TextView tvObtainAuthCode;
    @BindView(R.id.btn_next)
    Button btnNext;
    @BindView(R.id.tv_back)
    TextView tvBack;
    private String phone;
    private String code;
    /**
     * Both flags start false, so "next" stays disabled until both watchers have seen acceptable
     * input.
     */
    private boolean cellPhoneOk = false;
    private boolean authCodeOk = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_password);
        // Must run after setContentView, because the fields are looked up in the inflated layout;
        // the watchers registered next would dereference null fields without it.
        ButterKnife.bind(this);
        watchPhone();
        watchAuthCode();
    }

    private void watchAuthCode() {
        etAuthCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // Any non-empty code counts as ready; its length and format are left to the
                // server's checkCode call.
                if (charSequence.length() > 0) {

                    authCodeOk = true;
                } else {
                    authCodeOk = false;
                }
                updateNextEnable();
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    private void watchPhone() {
        etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

                // Only the raw character count is checked here, so 10 or 12 characters disable
                // both controls. The stricter RegUtil check runs only when the user taps to get a
                // code.
                if (charSequence.length() == 11) {

                    cellPhoneOk = true;
                } else {

                    cellPhoneOk = false;
                }
                // Recomputes both controls on every edit, because the phone flag feeds the
                // obtain-code text and the next button alike.
                updateObtainAuthCodeEnable();
                updateNextEnable();
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    private void updateObtainAuthCodeEnable() {

        if (cellPhoneOk) {

            tvObtainAuthCode.setEnabled(true);
        } else {

            tvObtainAuthCode.setEnabled(false);
        }
    }

    private void updateNextEnable() {

        if (cellPhoneOk && authCodeOk) {

            btnNext.setEnabled(true);
        } else {

            btnNext.setEnabled(false);
        }
    }

    @Override
    protected TimeCount createTimeCount() {
        return new TimeCount(TOTALTIME, TIMEINTERVAL);
    }

    @Override
    protected void onCountDownFinish() {

        // Re-enables the text that the success callback in sendMsg disabled, so the user can ask
        // for another code once the countdown ends.
        tvObtainAuthCode.setText("重新获取");
        tvObtainAuthCode.setEnabled(true);
    }

    @Override
    protected void onSecondTick(long second) {

        tvObtainAuthCode.setText(second + "秒");
    }


    @OnClick({R.id.tv_obtain_auth_code, R.id.btn_next})
    public void onClick(View view) {

        switch (view.getId()) {

            case R.id.tv_obtain_auth_code:

                String mobilePhone = etPhone.getText().toString();
                // Passing the length gate does not mean the number is valid; this regex check
                // decides whether a request is sent at all.
                if (RegUtil.cellphoneValidate(mobilePhone)) {

                    sendMsg();
                } else {

                    CustomToast.showToastCenter(this, R.string.account_regiser_phone_ok,
                            Toast.LENGTH_SHORT);
                }
                break;
            case R.id.btn_next:
                isAuthentication();
                break;
            default:
                break;

        }
    }

    private void sendMsg() {

        showLoadingFragment();

        // Stores the trimmed number in a field because isAuthentication later sends this saved
        // value, not whatever is in the box at that moment.
        phone = etPhone.getText().toString().trim();

        // The same "reset" type string is passed to both sendMsg and checkCode in this flow.
        String type = "reset";

        Subscription subScription = AccountClient.sendMsg(phone, type, new OnRequestCallback<Integer>() {

            @Override
            protected void onResponse(Integer data) {

                // The countdown only starts on a successful response, so a failed or errored
                // request leaves the text clickable for a retry.
                mTimeCount.start();

                tvObtainAuthCode.setEnabled(false);
            }

            @Override
            protected void onFailed(String code, String message) {

                CustomToast.showToastCenter(getBaseContext(), message, Toast.LENGTH_SHORT);

            }

            @Override
            protected void onException(String message) {

                CustomToast.showToastCenter(getBaseContext(), R.string.internet_error, Toast.LENGTH_SHORT);
                hideLoadingFragment();
            }

            @Override
            protected void onFinish() {

                hideLoadingFragment();
            }
        });

        // Passes the subscription to the base class's addCancelRequest rather than keeping it
        // locally.
        addCancelRequest(subScription);
    }

    private void isAuthentication() {

        showLoadingFragment();

        code = etAuthCode.getText().toString().trim();

        String type = "reset";

        Subscription subscription = AccountClient.checkCode(phone, code, type, new OnRequestCallback<Integer>() {

            @Override
            protected void onResponse(Integer data) {

                // Saves the verified phone into the shared shop model before leaving, then also
                // appends it as the last path segment of the reset_password route.
                GlobalModel.getInstance().getShopModel(getBaseContext()).spmobile = phone;
                Log.e("tag", "phone" + phone);
                Routers.open(getBaseContext(), "cyrofen://reset_password/" + phone);

            }

            @Override
            protected void onFailed(String code, String message) {

                CustomToast.showToastCenter(getBaseContext(), message, Toast.LENGTH_SHORT);

            }

            @Override
            protected void onException(String message) {

                CustomToast.showToastCenter(getBaseContext(), R.string.internet_error, Toast.LENGTH_SHORT);
                hideLoadingFragment();
            }

            @Override
            protected void onFinish() {

                hideLoadingFragment();
            }
        });

        addCancelRequest(subscription);
    }
}
