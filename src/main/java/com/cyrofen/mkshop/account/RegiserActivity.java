/*
 * Runs the first registration step: phone number, SMS code, an optional invite code, and
 * acceptance of the user protocol. Two text watchers and a checkbox listener keep three flags up
 * to date, and updateNextEnable recomputes the next button after every change. Requesting a code
 * checks the phone with RegUtil, sends a "reg" message and starts the base class's countdown.
 * Pressing next checks the phone again, limits the invite code length, calls regCheck, stores the
 * returned mobile and invite code in GlobalModel, and opens the set-password route.
 */
package com.cyrofen.mkshop.account;

import android.app.Fragment;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cyrofen.mkshop.R;
import com.cyrofen.mkshop.base.BaseCountDownActivity;
import com.cyrofen.mkshop.fragment.ProtocolDialogFragment;
import com.cyrofen.mkshop.model.GlobalModel;
import com.cyrofen.mkshop.model.ShopModel;
import com.cyrofen.mkshop.net.AccountClient;
import com.cyrofen.mkshop.net.OnRequestCallback;
import com.cyrofen.mkshop.util.RegUtil;
import com.cyrofen.mkshop.widget.CustomToast;
import com.cyrofen.mkshop.widget.EditTextWithDel;
import com.github.mzule.activityrouter.annotation.Router;
import com.github.mzule.activityrouter.router.Routers;

import rx.Subscription;

@Router(value = {"regiser"})
public class RegiserActivity extends BaseCountDownActivity {
    @BindView(R.id.et_phone)
    EditTextWithDel etPhone;
    @BindView(R.id.et_auth_code)
    EditTextWithDel etAuthCode;
    @BindView(R.id.btn_next)
    Button btnNext;
    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.tv_obtain_auth_code)
    TextView tvObtainAuthCode;
    @BindView(R.id.tv_protocol)
    TextView tvProtocol;
    @BindView(R.id.cb)
    CheckBox cb;
    @BindView(R.id.et_invite_code)
    EditTextWithDel etInviteCode;
    // 60 * 1000 = 60000 ms total with a 1000 ms interval, which gives roughly sixty one-second
    // ticks.
    private final int TOTALTIME = 60 * 1000;
    private final int TIMEINTERVAL = 1000;
    // Only the listeners write these flags. updateNextEnable enables btnNext only when all three
    // are true.
    private boolean cellPhoneOk = false;
    private boolean authCodeOk = false;
    private boolean checkedOK = false;
    // phone is assigned only in sendMsg, and regCheck uses it as stored. It is null if no code was
    // requested, and it keeps the earlier number if the phone field is edited afterwards.
    private String phone, code, aginvitecode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_regiser);
        ButterKnife.bind(this);
        watchPhone();
        watchAuthCode();
        checkBoxListener();
        protocolListener();
    }

//点击协议，显示协议内容
    private void protocolListener() {
        tvProtocol.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showDialogFragment();
            }
        });
    }

//监听是否同意用户协议
    private void checkBoxListener() {
        cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Both branches set the flag and then recompute, so unticking the box immediately
                // disables next.
                if (isChecked) {
                    checkedOK = true;
                    updateNextEnable();
                } else {
                    checkedOK = false;
                    updateNextEnable();
                }
            }
        });

    }

//监听验证码输入框
    private void watchAuthCode() {
        etAuthCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Any non-empty input counts. The code itself is checked only by the server in
                // regCheck.
                if (s.length() > 0) {
                    authCodeOk = true;
                } else {
                    authCodeOk = false;
                }
                updateNextEnable();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

//监听手机号
    private void watchPhone() {
        etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Only the length is checked here, so 10 or 12 characters disables both buttons.
                // The number's format is checked later by RegUtil when a button is clicked.
                if (s.length() == 11) {
                    cellPhoneOk = true;
                } else {
                    cellPhoneOk = false;
                }
                // Phone edits also re-run this check while a countdown is running, so entering 11
                // characters re-enables the obtain button before the timer ends.
                updateObtainAuthCodeEnable();
                updateNextEnable();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    @Override
    protected TimeCount createTimeCount() {
        // Supplies the base activity's timer with the 60-second total and one-second interval
        // defined above.
        return new TimeCount(TOTALTIME, TIMEINTERVAL);
    }

    @Override
    protected void onCountDownFinish() {
        // When the countdown ends, the obtain button is enabled again and shows the retry text.
        tvObtainAuthCode.setText("重新获取");
        tvObtainAuthCode.setEnabled(true);
    }

    @Override
    protected void onSecondTick(long second) {
        // Shows the remaining seconds followed by the seconds unit, for example 59 becomes "59秒".
        tvObtainAuthCode.setText(second + "秒");
    }

    private void showDialogFragment() {
        FragmentTransaction fragmentTransaction = this.getFragmentManager().beginTransaction();
        // Any fragment found under the lookup tag is removed in the same transaction that shows
        // the new protocol dialog.
        Fragment fragment = this.getFragmentManager().findFragmentByTag("dialogFragment");
        if (fragment != null) {
            fragmentTransaction.remove(fragment);
        }
        ProtocolDialogFragment f = new ProtocolDialogFragment();
        f.show(fragmentTransaction, "dialigFragment");
    }

//判断是否允许下一步
    private void updateNextEnable() {
        if (cellPhoneOk && authCodeOk && checkedOK) {
            btnNext.setEnabled(true);
        } else {
            btnNext.setEnabled(false);
        }
    }

//判断是否允许发送验证码
    private void updateObtainAuthCodeEnable() {
        if (cellPhoneOk) {
            tvObtainAuthCode.setEnabled(true);
        } else {
            tvObtainAuthCode.setEnabled(false);
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    @OnClick({R.id.tv_obtain_auth_code, R.id.btn_next})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_obtain_auth_code:
                // Checked again with RegUtil because the watcher only checks the length.
                if(RegUtil.cellphoneValidate(etPhone.getText().toString())) {
                    sendMsg();
                } else {
                    CustomToast.showToastCenter(this,R.string.account_regiser_phone_ok,Toast.LENGTH_SHORT);
                }
                break;
            case R.id.btn_next:
                isAuthentication();
                break;
        }
    }
    @OnClick(R.id.tv_call_help)
    public void callHelp(){
        showCallPhoneDialog(getResources().getString(R.string.mk_help_phone)).show();
    }

    private void sendMsg() {
        // The loading view is hidden in onFinish, and also in onException.
        showLoadingFragment();
        phone = etPhone.getText().toString().trim();
        String type = "reg";
        Subscription subScription = AccountClient.sendMsg(phone, type, new OnRequestCallback<Integer>() {
            @Override
            protected void onResponse(Integer data) {
                Log.e("tag", "" + data);
                // The countdown starts and the button is disabled only after the server accepts
                // the send, so a failed send leaves the button usable.
                mTimeCount.start();
                tvObtainAuthCode.setEnabled(false);
            }

            @Override
            protected void onFailed(String code, String message) {
                CustomToast.showToastCenter(getBaseContext(),message,Toast.LENGTH_SHORT);
            }

            @Override
            protected void onException(String message) {
                CustomToast.showToastCenter(getBaseContext(),R.string.internet_error,Toast.LENGTH_SHORT);
                hideLoadingFragment();
            }

            @Override
            protected void onFinish() {
                hideLoadingFragment();
            }
        });
        addCancelRequest(subScription);
    }

    //判断手机号真实性
    private void isAuthentication() {
        // An invalid phone stops here with a toast and makes no server call.
        if(!RegUtil.cellphoneValidate(etPhone.getText().toString())) {
            CustomToast.showToastCenter(getBaseContext(), R.string.account_regiser_phone_ok, Toast.LENGTH_SHORT);
        }else {
            isAuthCodeCorrect();
        }
    }
    //是否有邀请码
    private boolean isHasInviteCode(){
        return etInviteCode.getText().length() > 0;
    }

    //判断验证码正确性
    private void isAuthCodeCorrect(){
        code = etAuthCode.getText().toString().trim();
        String type = "reg";
        aginvitecode=etInviteCode.getText().toString().trim();
        // The trimmed invite code may be at most 30 characters. An empty code passes and is sent
        // as an empty string.
        if(aginvitecode.length() > 30){
            CustomToast.showToastCenter(getBaseContext(), "邀请码最长为30位", Toast.LENGTH_SHORT);
        }else {
            showLoadingFragment();
            Subscription subscription = AccountClient.regCheck(phone, code, type, aginvitecode, new OnRequestCallback<ShopModel>() {
                @Override
                protected void onResponse(ShopModel data) {
                    // A new ShopModel carrying only these two fields replaces whatever GlobalModel
                    // held before.
                    ShopModel shopModel = new ShopModel();
                    shopModel.spmobile = data.spmobile;
                    shopModel.aginvitecode = data.aginvitecode;
                    GlobalModel.getInstance().setShopModel(getBaseContext(), shopModel);
                    // Opens the set-password screen without finishing this activity.
                    Routers.open(getBaseContext(), "cyrofen://set_password");
                }

                @Override
                protected void onFailed(String code, String message) {
                    CustomToast.showToastCenter(getBaseContext(), message, Toast.LENGTH_SHORT);
                }

                @Override
                protected void onException(String message) {
                    Log.e("tag", message);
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
}
