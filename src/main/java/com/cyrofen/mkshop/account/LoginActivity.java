/*
 * Login screen with two modes: a phone number plus an SMS code, or a username plus a password. One
 * text view toggles the mode and swaps which input panel is visible. Text watchers keep four
 * readiness flags, and updateLoginEnable combines the pair for the current mode to enable or
 * disable the login button. Requesting a code starts the inherited countdown, which drives the
 * get-code label until it re-enables it. Before either login request a fresh UUID is saved and set
 * as the devid header. On success the user model and credentials are stored and the home page
 * opens, and a broadcast on the package name plus ".close" finishes the screen.
 */
package com.cyrofen.mkshop.account;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dreamiii.network.ServiceGenerator;
import com.cyrofen.mkshop.R;
import com.cyrofen.mkshop.base.BaseCountDownActivity;
import com.cyrofen.mkshop.model.GlobalModel;
import com.cyrofen.mkshop.model.UserModel;
import com.cyrofen.mkshop.net.AccountClient;
import com.cyrofen.mkshop.net.OnRequestCallback;
import com.cyrofen.mkshop.router.RouterUtil;
import com.cyrofen.mkshop.util.EncyUtils;
import com.cyrofen.mkshop.util.JpushUtil;
import com.cyrofen.mkshop.util.RegUtil;
import com.cyrofen.mkshop.util.UUIDUtil;
import com.cyrofen.mkshop.widget.CustomToast;
import com.cyrofen.mkshop.widget.EditTextWithDel;
import com.cyrofen.mkshop.widget.EditTextWithPassword;
import com.github.mzule.activityrouter.annotation.Router;
import com.github.mzule.activityrouter.router.Routers;
import com.umeng.analytics.MobclickAgent;

import java.util.UUID;

import rx.Subscription;

/**
 * 登录
 */
@Router("login")
public class LoginActivity extends BaseCountDownActivity {


    // 获取验证码
    @BindView(R.id.tv_obtain_dynamic_password)
    TextView tvObtainDynamicPassword;
    // 切换登录方式
    @BindView(R.id.tv_register)
    TextView tvRegister;
    // 常规登录界面
    @BindView(R.id.ll_convention_password)
    LinearLayout llConventionPassword;
    // 动态登录界面
    @BindView(R.id.ll_dynamic_password)
    LinearLayout llDynamicPassword;
    // 登录
    @BindView(R.id.btn_login)
    Button btnLogin;
    // 登录输入
    @BindView(R.id.et_username)
    EditTextWithDel etUsername;
    /**
     * Password input for the username mode; conventionLogin MD5-hashes its text before sending it.
     */
    @BindView(R.id.et_password)
    EditTextWithPassword etPassword;
    // 手机号登录输入
    @BindView(R.id.et_login_phone)
    EditTextWithDel etLoginPhone;
    // 动态密码输入
    @BindView(R.id.et_dynamic_password)
    EditTextWithDel etDynamicPassword;
    // 忘记密码
    @BindView(R.id.tv_forget_password)
    TextView tvForgetPassword;
    // 返回
    @BindView(R.id.tv_back)
    TextView tvBack;
    /**
     * Opens the regiser route from onClick.
     */
    @BindView(R.id.btn_resiger)
    Button btnResiger;

    /**
     * Readiness flags, one per input, written only by the text watchers and read by
     * updateLoginEnable. phoneOk means exactly 11 characters; the other three mean non-empty text.
     */
    private boolean phoneOk = false;
    private boolean dynamicPasswordOk = false;
    private boolean userNameOk = false;
    private boolean passwordOk = false;

    // 默认采用手机号动态密码登录
    private boolean isDynamicLogin = true;

    /**
     * Phone captured by sendMsg when a code is requested. loginByCode sends this value, not
     * whatever the phone field holds when login is tapped.
     */
    public String mPhone;

    // 属于 TimeCount 类的参数,定义总的倒计时时间60秒,每隔1秒计时一次
    private final int TOTALTIME = 60000;
    private final int TIMEINTERVAL = 1000;

    /**
     * Provider labels for the analytics sign-in call, one per login mode.
     */
    private static final String LOGIN_PHONE = "login_phone";
    private static final String LOGIN_USERNAME = "login_username";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // Binding must come before every call below, because each of them touches a bound view.
        ButterKnife.bind(this);

        // showLoginMethods runs last, so the panels, toggle label and login button match the
        // default dynamic mode once the views and watchers are in place.
        watchUserName();
        watchPhone();
        watchDynamicPassword();
        watchPassword();
        // The receiver registered here is unregistered in onDestroy.
        registerClose();
        showLoginMethods();
    }

    @Override
    protected BaseCountDownActivity.TimeCount createTimeCount() {
        return new BaseCountDownActivity.TimeCount(TOTALTIME, TIMEINTERVAL);// 参数依次为总时长,和计时的时间间隔
    }

    @Override
    protected void onCountDownFinish() {
        tvObtainDynamicPassword.setText("重新获取");
        tvObtainDynamicPassword.setEnabled(true);
    }

    @Override
    protected void onSecondTick(long second) {
        tvObtainDynamicPassword.setText(second + "秒");
    }

    private void watchDynamicPassword() {
        etDynamicPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any non-empty code counts as ready; neither length nor digits are checked here.
                if (s.length() > 0) {
                    dynamicPasswordOk = true;
                } else {
                    dynamicPasswordOk = false;
                }
                // Re-evaluates the login button against the current mode, so edits here only
                // matter while dynamic mode is active.
                updateLoginEnable(isDynamicLogin);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    private void watchPhone() {
        etLoginPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Only length is checked: 11 characters makes the phone ready, while 10 or 12 do
                // not. The number format is validated later, when the code is requested.
                if (s.length() == 11) {
                    phoneOk = true;
                } else {
                    phoneOk = false;
                }
                // The login button is not re-evaluated from here; the new phoneOk reaches it on
                // the next updateLoginEnable call.
                updateObtainDynamicPassword();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }


    /**
     * Copies phoneOk onto the get-code control's enabled state.
     */
    private void updateObtainDynamicPassword() {
        if (phoneOk) {
            tvObtainDynamicPassword.setEnabled(true);

        } else {
            tvObtainDynamicPassword.setEnabled(false);

        }
    }

    private void watchPassword() {
        etPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // A non-empty password is enough to count as ready.
                passwordOk = s.length() > 0;
                updateLoginEnable(isDynamicLogin);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    private void watchUserName() {
        etUsername.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // A non-empty username is enough to count as ready.
                userNameOk = s.length() > 0;
                updateLoginEnable(isDynamicLogin);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * The parameter shadows the field of the same name, and every caller passes that field.
     * Dynamic mode needs phone and code ready, and password mode needs username and password. For
     * example, an 11-character phone with an empty code leaves the button disabled.
     */
    private void updateLoginEnable(boolean isDynamicLogin) {
        if (isDynamicLogin) {
            if (phoneOk && dynamicPasswordOk) {
                btnLogin.setEnabled(true);
            } else {
                btnLogin.setEnabled(false);
            }
        } else {
            if (userNameOk && passwordOk) {
                btnLogin.setEnabled(true);
            } else {
                btnLogin.setEnabled(false);
            }
        }
    }

    // 关闭BroadcastReceiver
    protected BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            // The filter from registerClose admits only this action, and the check here repeats it
            // before finishing.
            if (intent.getAction().equals(context.getPackageName() + ".close")) {
                finish();
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with registerClose: the receiver is registered once in onCreate and unregistered
        // once here.
        unregisterReceiver(broadcastReceiver);
    }

    /**
     * Handles clicks for the views wired in the view binding. The root layout id is wired too but
     * has no case below, so tapping it does nothing.
     */
    @OnClick({R.id.tv_obtain_dynamic_password, R.id.btn_login,
            R.id.tv_register, R.id.tv_forget_password, R.id.btn_resiger,
            R.id.activity_login})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_obtain_dynamic_password:
                // Full cellphone validation happens here, beyond the 11-character check that
                // enabled this control.
                if (!RegUtil.cellphoneValidate(etLoginPhone.getText().toString())) {
                    CustomToast.showToastCenter(this, R.string.account_regiser_phone_ok, Toast.LENGTH_SHORT);
                } else {
                    sendMsg();
                }
                break;
            case R.id.btn_login:
                //登录判断
                isAuthentication(isDynamicLogin);
                break;
            case R.id.tv_register:
                // Flips between the phone-code and username-password modes.
                checkLoginMethods();
                break;
            case R.id.tv_forget_password:
                Routers.open(getBaseContext(), "cyrofen://forget_password");
                break;
            case R.id.btn_resiger:
                Routers.open(getBaseContext(), "cyrofen://regiser");
                break;
        }
    }

    private void sendMsg() {
        showLoadingFragment();
        // The trimmed phone is kept in mPhone for the later loginByCode request.
        mPhone = etLoginPhone.getText().toString().trim();
        String type = "login";
        Subscription subscription = AccountClient.sendMsg(mPhone, type, new OnRequestCallback<Integer>() {
            @Override
            protected void onResponse(Integer data) {
                // The countdown starts and the control is disabled only after the server accepts
                // the request. On failure the control stays enabled for another try.
                mTimeCount.start();
                tvObtainDynamicPassword.setEnabled(false);
            }

            @Override
            protected void onFailed(String code, String message) {
                CustomToast.showToastCenter(getBaseContext(), message, Toast.LENGTH_SHORT);
            }

            @Override
            protected void onException(String message) {
                CustomToast.showToastCenter(getBaseContext(), R.string.internet_error, Toast.LENGTH_SHORT);
                // Loading is hidden on exceptions here and also in onFinish.
                hideLoadingFragment();
            }

            @Override
            protected void onFinish() {
                hideLoadingFragment();
            }
        });

        // Every request in this screen passes its subscription to addCancelRequest.
        addCancelRequest(subscription);
    }

    private void checkLoginMethods() {
        // Inverts the mode, then redraws the panels and the button for it.
        isDynamicLogin = !isDynamicLogin;
        showLoginMethods();
    }

    private void showLoginMethods() {
        if (isDynamicLogin) {
            // INVISIBLE keeps the hidden panel's space in the layout. The toggle label names the
            // other mode, and the button is re-evaluated because the flags for the new mode may
            // differ.
            llConventionPassword.setVisibility(View.INVISIBLE);
            llDynamicPassword.setVisibility(View.VISIBLE);
            tvRegister.setText(getResources().getText(R.string.mk_account_login_passwrod));
        } else {
            llConventionPassword.setVisibility(View.VISIBLE);
            llDynamicPassword.setVisibility(View.INVISIBLE);
            tvRegister.setText(getResources().getText(R.string.mk_account_login_dynamic_passwrod));
        }
        updateLoginEnable(isDynamicLogin);
    }

    private void isAuthentication(boolean isDynamicLogin) {
        if (isDynamicLogin) {
            // The request is chosen by mode alone; the readiness flags are not rechecked and are
            // only enforced through the login button's enabled state.
            loginByCode();
        } else {
            conventionLogin();
        }
    }


    /**
     * 通过验证码登录
     */
    private void loginByCode() {
        showLoadingFragment();
        String code = etDynamicPassword.getText().toString().trim();
        // Each attempt makes a new random UUID, saves it and sets it as the devid header before
        // the request is sent, so the request carries the same id that is stored.
        String uuid = UUID.randomUUID().toString();
        UUIDUtil.saveUUID(getBaseContext(), uuid);
        ServiceGenerator.getInstance().setHeader("devid",uuid);
        // mPhone comes from the last code request, as explained at its field.
        Subscription subscription = AccountClient.loginByCode(mPhone, code, new OnRequestCallback<UserModel>() {
            @Override
            protected void onResponse(UserModel data) {
                // On success: analytics sign-in, push user binding by user id, the global user
                // model, then the phone saved under "phone" in the "setting" preferences.
                MobclickAgent.onProfileSignIn(LOGIN_PHONE, mPhone);
                JpushUtil.setUser(getBaseContext(), data.userid);
                GlobalModel.getInstance().setUserModel(getBaseContext(), data);
                SharedPreferences sp = getSharedPreferences("setting",MODE_PRIVATE);
                boolean isEnter = sp.getBoolean("isenter",false);
                SharedPreferences.Editor editor = sp.edit();
                editor.putString("phone",mPhone);
                editor.apply();

                if(isEnter){
                    RouterUtil.open(getBaseContext(), "cyrofen://homepage");
                    finish();
                }else{
                    RouterUtil.open(getBaseContext(), "cyrofen://homepage");
                    finish();
                }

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

    /**
     * 通过常规密码登录
     */
    private void conventionLogin() {
        showLoadingFragment();
        final String username = etUsername.getText().toString();
        // The hash, not the typed text, is sent to the server and later saved.
        final String password = EncyUtils.MD5(etPassword.getText().toString());
        String uuid = UUID.randomUUID().toString();
        Log.e("tag",uuid);
        UUIDUtil.saveUUID(getBaseContext(), uuid);
        ServiceGenerator.getInstance().setHeader("devid",uuid);
        Subscription subscription = AccountClient.login(username, password, new OnRequestCallback<UserModel>() {
            @Override
            protected void onResponse(UserModel data) {
                // On success, the username and the hashed password are saved under "username" and
                // "password" in the "setting" preferences.
                MobclickAgent.onProfileSignIn(LOGIN_USERNAME, username);
                JpushUtil.setUser(getBaseContext(), data.userid);
                GlobalModel.getInstance().setUserModel(getBaseContext(), data);
                SharedPreferences sp = getSharedPreferences("setting",MODE_PRIVATE);
                boolean isEnter = sp.getBoolean("isenter",false);
                SharedPreferences.Editor editor = sp.edit();
                editor.putString("username",username);
                editor.putString("password",password);
                editor.apply();

                if(isEnter){
                    Log.e("TAG","success");
                    RouterUtil.open(getBaseContext(),"cyrofen://homepage");
                    finish();
                }else{
                    Log.e("TAG","failed");
                    RouterUtil.open(getBaseContext(),"cyrofen://homepage");
                    finish();
                }
            }

            @Override
            protected void onFailed(String code, String message) {
                CustomToast.showToastCenter(getBaseContext(), message, Toast.LENGTH_SHORT);
            }

            @Override
            protected void onException(String message) {
                Log.e("tag",message);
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

    private void registerClose() {
        IntentFilter intentFilter = new IntentFilter();
        // The same action string is checked again in the receiver's onReceive.
        intentFilter.addAction(getPackageName() + ".close");
        registerReceiver(broadcastReceiver, intentFilter);
    }

}
