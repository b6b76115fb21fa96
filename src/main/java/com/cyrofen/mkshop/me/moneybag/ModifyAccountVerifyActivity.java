/*
 * Verifies the signed-in user's bound phone by SMS code before the account-binding screen can be
 * opened. The phone number is read once in initView into mPhone, and both requests reuse it.
 * Tapping the obtain label calls sendMsg; a successful send starts the inherited countdown and
 * disables the label until onCountDownFinish re-enables it. Typing into the code field toggles the
 * Next button. Next calls isAuthCodeCorrect, which routes onward only when the server's flag is
 * the text "true".
 */
package com.cyrofen.mkshop.me.moneybag;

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
import com.cyrofen.mkshop.model.moneybag.ValidateCodeModel;
import com.cyrofen.mkshop.net.OnRequestCallback;
import com.cyrofen.mkshop.net.moneybag.MoneyBagClient;
import com.cyrofen.mkshop.router.RouterUtil;
import com.cyrofen.mkshop.widget.CustomToast;
import com.cyrofen.mkshop.widget.EditTextWithDel;
import com.github.mzule.activityrouter.annotation.Router;

import rx.Subscription;

/**
 * Registers the activity under this route name, so router open calls that use the same name start
 * this screen.
 */
@Router("modifyaccountverify")
public class ModifyAccountVerifyActivity extends BaseCountDownActivity {

    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.et_auth_code)
    EditTextWithDel etAuthCode;
    @BindView(R.id.tv_obtain_auth_code)
    TextView tvObtainAuthCode;
    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.btn_next)
    Button btnNext;

    /**
     * Together with the 1000 step, this splits the countdown into 60000 / 1000 = 60 intervals;
     * both values reach TimeCount only through createTimeCount.
     */
    private final int TOTALTIME = 60000; //总时间
    private final int TIMEINTERVAL = 1000;//时间间隔
    /**
     * Set once in initView from the stored user model, then sent unchanged with both the code
     * request and the validation request.
     */
    public String mPhone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_account_verify);
        ButterKnife.bind(this);
        initView();
        watchAuthCode();
    }

    /**
     * Keeps Next usable only while a code has been typed; only onTextChanged does any work.
     */
    private void watchAuthCode() {
        etAuthCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any non-empty input enables Next, even a single character, and clearing the
                // field disables it again; the code's format is left to the validation request.
                if (s.length() > 0) {
                    btnNext.setEnabled(true);
                } else {
                    btnNext.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    protected TimeCount createTimeCount() {
        return new TimeCount(TOTALTIME, TIMEINTERVAL);
    }

    @Override
    protected void onCountDownFinish() {
        tvObtainAuthCode.setText("重新获取");
        tvObtainAuthCode.setEnabled(true);
    }

    @Override
    protected void onSecondTick(long mill) {
        tvObtainAuthCode.setText(mill + "秒");
    }

    private void initView() {
        // Reads the phone through the global user model's shop record, with no null check, so a
        // user model must already be present when this screen opens.
        mPhone = GlobalModel.getInstance().getUserModel(this).glShop.spmobile;
        tvPhone.setText("已绑定手机账号：" + mPhone);
        // Enabled at the start so the first code request can be sent without waiting.
        tvObtainAuthCode.setEnabled(true);
    }

    @OnClick({R.id.tv_obtain_auth_code, R.id.btn_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_obtain_auth_code:
                sendMsg();
                break;
            case R.id.btn_next:
                isAuthCodeCorrect();
                break;
            default:
                break;
        }
    }

    /**
     * Returns nothing despite its name: it sends the typed code and mPhone to the server, and the
     * outcome is handled only in the callbacks.
     */
    private void isAuthCodeCorrect() {
        String code = etAuthCode.getText().toString();
        Subscription subscription = MoneyBagClient.validateCode(mPhone, code, new OnRequestCallback<ValidateCodeModel>() {
            @Override
            protected void onResponse(ValidateCodeModel data) {
                // Only the exact string "true" opens the binding screen; any other flag value does
                // nothing and shows no message.
                if (data.vflag.equals("true")) {
                    RouterUtil.open(getBaseContext(), "cyrofen://modifyaccountbind");
                }
            }

            @Override
            protected void onFailed(String code, String message) {
                // Server-side rejection: shows the server's own message.
                CustomToast.showToastCenter(getBaseContext(), message, Toast.LENGTH_SHORT);
            }

            @Override
            protected void onException(String message) {
                // Transport failure: shows the generic network error string instead of the raw
                // message.
                CustomToast.showToastCenter(getBaseContext(), R.string.internet_error, Toast.LENGTH_SHORT);
            }

            @Override
            protected void onFinish() {

            }
        });

        // The subscription goes to addCancelRequest instead of a field here, and the same is done
        // in sendMsg.
        addCancelRequest(subscription);
    }

    /**
     * Requests an SMS code for mPhone; the countdown starts only after the server confirms the
     * send, not on the tap itself.
     */
    private void sendMsg() {
        Subscription subscription = MoneyBagClient.getTelCode(mPhone, new OnRequestCallback<String>() {
            @Override
            protected void onResponse(String data) {
                // Starts the timer and then disables the label, so it cannot be tapped again until
                // onCountDownFinish runs, about 60 ticks later.
                mTimeCount.start();
                tvObtainAuthCode.setEnabled(false);
            }

            @Override
            protected void onFailed(String code, String message) {
                // On failure the label stays enabled and no countdown starts, so the user can
                // retry at once.
                CustomToast.showToastCenter(getBaseContext(), message, Toast.LENGTH_SHORT);
            }

            @Override
            protected void onException(String message) {
                CustomToast.showToastCenter(getBaseContext(), R.string.internet_error, Toast.LENGTH_SHORT);
            }

            @Override
            protected void onFinish() {

            }
        });
        addCancelRequest(subscription);
    }

}
