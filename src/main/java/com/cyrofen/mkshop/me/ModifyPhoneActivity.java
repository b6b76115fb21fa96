/*
 * Verifies the shop's current mobile number by SMS code before letting the user bind a new phone
 * or reset the login password. The route's type segment sets the title. Tapping the code label
 * sends a code to the stored number and, on success, starts the base class's countdown, which
 * keeps the label disabled until it ends. Typing in the code box enables the next button. That
 * button checks the code with the same send type and opens the next screen chosen by the current
 * title text.
 */
package com.cyrofen.mkshop.me;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.EditText;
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
import com.cyrofen.mkshop.util.StringUtil;
import com.cyrofen.mkshop.widget.CustomToast;
import com.github.mzule.activityrouter.annotation.Router;
import com.github.mzule.activityrouter.router.Routers;

import rx.Subscription;

@Router("modify_phone/:type")
public class ModifyPhoneActivity extends BaseCountDownActivity {
    @BindView(R.id.tv_auth_code)
    TextView tvAuthCode;
    @BindView(R.id.et_auth_code)
    EditText etAuthCode;
    @BindView(R.id.btn_next)
    Button btNext;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_cellphone)
    TextView tvCellphone;
    //倒计时总时长
    private final int TOTALTIME = 60000;
    //倒计时时间间隔
    private final int TIMEINTERVAL = 1000;
    //验证手机
    private final String modifyPhone = "modifyphone";
    //重置密码
    private final String modifyPassword = "modifypassword";
    /**
     * Shop mobile number from the global user model; the send and check requests both use it, and
     * the screen shows only a masked form of it.
     */
    private String phone;
    private String type;
    /**
     * Assigned only when a code is sent, and the check request reuses it, so a code must be sent
     * before checking.
     */
    private String sendType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_phone);
        ButterKnife.bind(this);
        // Taken from the globally held user model rather than the intent, so this screen always
        // verifies the account's own phone.
        phone = GlobalModel.getInstance().getUserModel(this).glShop.spmobile;
        type = getIntent().getStringExtra("type");
        updateTitle();
        watchAuthCode();
        tvCellphone.setText(StringUtil.HidePhoneNumber(phone));
    }

    /**
     * 根据type修改标题
     */
    private void updateTitle() {
        // A type that matches neither constant leaves the title as the layout defines it.
        if (type.equals(modifyPhone))
            tvTitle.setText("绑定新手机");
        else if (type.equals(modifyPassword)) {
            tvTitle.setText("修改登录密码");
        }
    }

    /**
     * 监听验证码输入框并开启下一步按钮
     */
    private void watchAuthCode() {
        etAuthCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any non-empty input enables the next button; length and format are left to the
                // server-side check.
                if (s.length() > 0) {
                    btNext.setEnabled(true);
                } else {
                    btNext.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    protected TimeCount createTimeCount() {
        // 60000 ms total at 1000 ms ticks, so the label counts down about once per second from 60.
        return new TimeCount(TOTALTIME, TIMEINTERVAL);
    }

    @Override
    protected void onCountDownFinish() {
        // Re-enabling the label here is what lets the user request another code after the wait.
        tvAuthCode.setText("重新获取");
        tvAuthCode.setEnabled(true);
    }

    @Override
    protected void onSecondTick(long second) {
        tvAuthCode.setText(second + "秒");
    }

    @OnClick(R.id.tv_auth_code)
    public void getAuthCode() {
        sendMsg();
    }

    /**
     * 发送验证码
     */
    private void sendMsg() {
        showLoadingFragment();
        sendType = "reset";
        Subscription subscription = AccountClient.sendMsg(phone, sendType,
                new OnRequestCallback<Integer>() {
                    @Override
                    protected void onResponse(Integer data) {
                        // The countdown starts and the label is disabled only after the server
                        // accepts the send, so a failed send leaves the label tappable.
                        mTimeCount.start();
                        tvAuthCode.setEnabled(false);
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
        // Hands the subscription to the base class so the pending request can be cancelled along
        // with the screen.
        addCancelRequest(subscription);
    }

    @OnClick(R.id.btn_next)
    public void onClick() {
        isAuthCodeCorrect();
    }

    /**
     * 判断验证码是否正确
     */
    private void isAuthCodeCorrect() {
        showLoadingFragment();
        final String code = etAuthCode.getText().toString();
        AccountClient.checkCode(phone, code, sendType, new OnRequestCallback<Integer>() {
            @Override
            protected void onResponse(Integer data) {
                // Picks the next route by comparing the title text set in updateTitle, so these
                // literals must stay identical to those titles; the password route carries the
                // phone number as its path segment.
                switch (tvTitle.getText().toString()) {
                    case "绑定新手机": {
                        Routers.open(getBaseContext(), "cyrofen://bind_new_phone");
                        break;
                    }
                    case "修改登录密码": {
                        Routers.open(getBaseContext(), "cyrofen://reset_password/" + phone);
                        break;
                    }
                }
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
    }

}
