/*
 * Lets the user bind a new phone number in two steps. Typing enables controls: an 11-character
 * phone enables the code link, and a non-empty code plus a valid phone length enables the complete
 * button. Tapping the link validates the number, saves it and the newphone type, and asks the
 * server to send an SMS. On success it starts the base class's countdown, which updates the link
 * label until it ends. Tapping complete validates both inputs and submits the saved number with
 * the code. On success it updates and persists the cached user model, then opens the account_safe
 * route.
 */
package com.cyrofen.mkshop.me;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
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
 * Registers this screen under the bind_new_phone route name so Routers can open it.
 */
@Router("bind_new_phone")
public class BindNewPhoneActivity extends BaseCountDownActivity {
    @BindView(R.id.et_phone)
    EditTextWithDel etPhone;
    @BindView(R.id.et_auth_code)
    EditTextWithDel etAuthCode;
    @BindView(R.id.tv_obtain_auth_code)
    TextView tvObtainAuthCode;
    @BindView(R.id.btn_complete)
    Button btnComplete;

    /**
     * 60 000 ms total with 1 000 ms steps, so the countdown after a code is sent runs roughly
     * sixty one-second ticks.
     */
    private final int TOTALTIME=60*1000;
    private final int TIMEINTERVAL=1*1000;
    private String phone;
    private String type;
    /**
     * The text watchers set these flags and updateBtnComplete combines them. The complete button
     * is enabled only while both are true.
     */
    private boolean isPhoneOk =false;
    private boolean isAuthCodeOk =false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_new_phone);
        // The views must be bound before the watchers are added, because both watchers attach to
        // the bound edit texts.
        ButterKnife.bind(this);
        addPhoneWatcher();
        addAuthCodeWatcher();
    }

    @Override
    protected TimeCount createTimeCount() {
        return new TimeCount(TOTALTIME,TIMEINTERVAL);
    }

    @Override
    protected void onCountDownFinish() {
        // When the countdown ends, the link shows a retry label and is tappable again, so another
        // code can be requested.
        tvObtainAuthCode.setText("重新获取");
        tvObtainAuthCode.setEnabled(true);
    }

    @Override
    protected void onSecondTick(long second) {
        tvObtainAuthCode.setText(second+ "秒");
    }

    private void addPhoneWatcher() {
        etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Only the length is tested here. With 10 or 12 characters the link is disabled,
                // and with exactly 11 it is enabled. The number's format is checked by RegUtil
                // only when a button is tapped.
                if (s.length()==11){
                    tvObtainAuthCode.setEnabled(true);
                    isPhoneOk=true;
                }else {
                    tvObtainAuthCode.setEnabled(false);
                    isPhoneOk=false;
                }
                updateBtnComplete();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });;
    }

    private void updateBtnComplete() {
        if (isPhoneOk&&isAuthCodeOk){
            btnComplete.setEnabled(true);
        }else {
            btnComplete.setEnabled(false);
        }
    }
    private void addAuthCodeWatcher() {
        etAuthCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any non-empty code counts as ready here. Its format is checked by
                // RegUtil.authCodeValidate only when complete is tapped.
                if (s.length()>0){
                    isAuthCodeOk =true;
                }else {
                    isAuthCodeOk =false;
                }
                updateBtnComplete();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });;
    }

    @OnClick({R.id.tv_obtain_auth_code, R.id.btn_complete})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_obtain_auth_code:
                if (!RegUtil.cellphoneValidate(etPhone.getText().toString())) {
                    CustomToast.showToastCenter(getBaseContext(), R.string.account_regiser_phone_ok, Toast.LENGTH_SHORT);
                    return;
                }
                obtainAuthCode();

                break;
            case R.id.btn_complete:
                if (!RegUtil.cellphoneValidate(etPhone.getText().toString())) {
                    CustomToast.showToastCenter(getBaseContext(), R.string.account_regiser_phone_ok, Toast.LENGTH_SHORT);
                    return;
                }
                if (!RegUtil.authCodeValidate(etAuthCode.getText().toString())) {
                    CustomToast.showToastCenter(getBaseContext(), R.string.account_regiser_sms_auth_code, Toast.LENGTH_SHORT);
                    return;
                }
                changePhone();
                break;
        }
    }

    /**
     * Submits the phone and type saved by obtainAuthCode, not the edit text's current text, so the
     * number that received the code is the one sent. If no code was requested, both are still
     * null.
     */
    private void changePhone() {
        showLoadingFragment();
        Subscription subscription = AccountClient.changePhone(phone, type, etAuthCode.getText().toString(), new OnRequestCallback<Integer>() {
            @Override
            protected void onResponse(Integer data) {
                // The cached user model gets the new number and is saved to internal storage
                // before the next screen opens, so that screen reads the updated value.
                GlobalModel.getInstance().getUserModel(getBaseContext()).glShop.spmobile = phone;
                GlobalModel.getInstance().save2internal(getBaseContext());
                Routers.open(getBaseContext(), "cyrofen://account_safe");
            }

            @Override
            protected void onFailed(String code, String message) {
                CustomToast.showToastCenter(getBaseContext(), message, Toast.LENGTH_SHORT);
            }

            @Override
            protected void onException(String message) {
                hideLoadingFragment();
                CustomToast.showToastCenter(getBaseContext(), R.string.internet_error, Toast.LENGTH_SHORT);
            }

            @Override
            protected void onFinish() {
                hideLoadingFragment();
            }
        });
        addCancelRequest(subscription);
    }

    /**
     * Saves the number and the newphone type for changePhone to reuse, then asks the server to
     * send the SMS code.
     */
    private void obtainAuthCode(){
        phone = etPhone.getText().toString();
        showLoadingFragment();
        type="newphone";
        Subscription subscription = AccountClient.sendMsg(phone,type, new OnRequestCallback<Integer>() {
            @Override
            protected void onResponse(Integer data) {
                // The link is disabled only after the server accepts the request. If the request
                // fails, the link stays tappable so the user can retry at once.
                mTimeCount.start();
                tvObtainAuthCode.setEnabled(false);
            }

            @Override
            protected void onFailed(String code, String message) {
                CustomToast.showToastCenter(getBaseContext(), message, Toast.LENGTH_SHORT);
            }

            @Override
            protected void onException(String message) {
                hideLoadingFragment();
                CustomToast.showToastCenter(getBaseContext(), R.string.internet_error, Toast.LENGTH_SHORT);
            }

            @Override
            protected void onFinish() {
                hideLoadingFragment();
            }
        });
        addCancelRequest(subscription);
    }
}
