/*
 * Lets the user enter a password twice and then registers the shop account. Two text watchers
 * record whether each field is non-empty and enable the next button only when both are; they also
 * cache each field's text. On tap, both values must pass RegUtil.passwordValidate and be equal.
 * The password's MD5 is then put on the shop model, which is serialized to JSON without any userid
 * field and sent by AccountClient.reg under a freshly generated device id header. On success the
 * user model and login details are saved and the register-success screen opens.
 */
package com.cyrofen.mkshop.account;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dreamiii.network.ServiceGenerator;
import com.cyrofen.mkshop.R;
import com.cyrofen.mkshop.base.BaseBarActivity;
import com.cyrofen.mkshop.model.GlobalModel;
import com.cyrofen.mkshop.model.UserModel;
import com.cyrofen.mkshop.net.AccountClient;
import com.cyrofen.mkshop.net.OnRequestCallback;
import com.cyrofen.mkshop.util.EncyUtils;
import com.cyrofen.mkshop.util.RegUtil;
import com.cyrofen.mkshop.util.SystemInfoUtils;
import com.cyrofen.mkshop.util.UUIDUtil;
import com.cyrofen.mkshop.widget.CustomToast;
import com.cyrofen.mkshop.widget.EditTextWithPassword;
import com.github.mzule.activityrouter.annotation.Router;
import com.github.mzule.activityrouter.router.Routers;
import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.UUID;

/**
 * Opened through the activity router under the "set_password" path.
 */
@Router("set_password")
public class SetPasswordActivity extends BaseBarActivity {


    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.et_password)
    EditTextWithPassword etPassword;
    @BindView(R.id.et_password_affirm)
    EditTextWithPassword etPasswordAffirm;
    @BindView(R.id.btn_next)
    Button btnNext;
    /**
     * Last text of each field, set in afterTextChanged; null until the user has typed in that
     * field.
     */
    private String password;
    private String passwordAffirm;


    /**
     * True while the matching field holds at least one character; updateFinishEnable reads both.
     */
    public boolean passwordOk = false;
    public boolean passwordAffirmOk = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_password);
        ButterKnife.bind(this);
        // The watchers must be attached after ButterKnife.bind, because bind is what fills
        // etPassword and etPasswordAffirm.
        watchPassword();
        watchPasswordAffirm();
    }

    @OnClick(R.id.tv_call_help)
    public void callHelp() {
        showCallPhoneDialog(getResources().getString(R.string.mk_help_phone)).show();
    }

    private void watchPasswordAffirm() {
        etPasswordAffirm.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Only emptiness is judged here; the format and equality rules are checked on tap
                // in isAuthentication.
                if (s.length() > 0) {
                    passwordAffirmOk = true;
                } else {
                    passwordAffirmOk = false;
                }
                updateFinishEnable();
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after onTextChanged, so the cached text trails the flag update; only the
                // flags decide the button state.
                passwordAffirm = s.toString();
            }
        });
    }

    private void watchPassword() {
        etPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() > 0) {
                    passwordOk = true;
                } else {
                    passwordOk = false;
                }
                updateFinishEnable();
            }

            @Override
            public void afterTextChanged(Editable s) {
                password = s.toString();

            }
        });
    }


    /**
     * For example, typing "a" in the first field alone leaves passwordAffirmOk false, so the
     * button stays disabled.
     */
    private void updateFinishEnable() {
        if (passwordOk && passwordAffirmOk) {
            btnNext.setEnabled(true);
        } else {
            btnNext.setEnabled(false);
        }
    }

    /**
     * Exact, case-sensitive comparison through String.equals.
     */
    private boolean isPwd2Ok(String password, String passwordAffirm) {
        return password.equals(passwordAffirm);
    }

    @OnClick(R.id.btn_next)
    public void onClick() {
        isAuthentication();
    }

    private void isAuthentication() {
        // The format check comes first, so "abc" and "abd" that both fail validation show
        // account_password_error, not the mismatch message.
        if (RegUtil.passwordValidate(password) && RegUtil.passwordValidate(passwordAffirm)) {
            if (isPwd2Ok(password, passwordAffirm)) {
                // Only the MD5 hash is stored on the shop model and written back through
                // setShopModel; the plain text remains in the password field.
                GlobalModel.getInstance().getShopModel(getBaseContext()).password = EncyUtils.MD5(password);
                GlobalModel.getInstance().setShopModel(getBaseContext(), GlobalModel.getInstance().getShopModel(getBaseContext()));
                String regData = regData2Json();
                reg(regData);
            } else {
                //两次密码不同
                CustomToast.showToastCenter(this, R.string.account_password_not_equal, Toast.LENGTH_SHORT);
            }
        } else {
            //密码不符合要求
            CustomToast.showToastCenter(this, R.string.account_password_error, Toast.LENGTH_SHORT);
        }

    }

    private String regData2Json() {
        // The exclusion strategy drops every field named "userid" in any class of the serialized
        // graph, and skips no whole class.
        Gson gson = new GsonBuilder().setExclusionStrategies(new ExclusionStrategy() {
            @Override
            public boolean shouldSkipField(FieldAttributes f) {
                return f.getName().equals("userid");
            }

            @Override
            public boolean shouldSkipClass(Class<?> aClass) {
                return false;
            }
        }).create();
        // The registration source tag is set on the shop model just before it is serialized.
        GlobalModel.getInstance().getShopModel(getBaseContext()).regdictcode = "APP";
        String regData = gson.toJson(GlobalModel.getInstance().getShopModel(getBaseContext()));
        return regData;


    }

    private void reg(String data) {
        showLoadingFragment();
        // A new random id is made on every attempt, saved through UUIDUtil and set as the "devid"
        // header before the request. It is separate from the deviceUuid read from SystemInfoUtils
        // below.
        String uuid = UUID.randomUUID().toString();
        Log.e("tag", uuid);
        UUIDUtil.saveUUID(getBaseContext(), uuid);
        ServiceGenerator.getInstance().setHeader("devid", uuid);
        String mac = SystemInfoUtils.getMac(this);
        String imei = SystemInfoUtils.getImei(this);
        String deviceUuid = SystemInfoUtils.getUUID(this);
        // Captcha, age and the two phone arguments are sent as fixed empty or "0" values.
        String capcha = "";
        String age = "0";
        String txtphn = "";
        String ph = "";
        AccountClient.reg(data, capcha, mac, imei, age, deviceUuid, txtphn, ph, new OnRequestCallback<UserModel>() {
            @Override
            protected void onResponse(UserModel data) {
                Log.e("tag", "success");
                // The stored username is the shop model's spmobile, and the stored password is the
                // MD5 hash set in isAuthentication. apply() writes to the "setting" preferences
                // asynchronously.
                GlobalModel.getInstance().setUserModel(getBaseContext(), data);
                SharedPreferences sp = getSharedPreferences("setting", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = sp.edit();
                editor.putString("username", GlobalModel.getInstance().getShopModel(getBaseContext()).spmobile);
                editor.putString("password", GlobalModel.getInstance().getShopModel(getBaseContext()).password);
                editor.apply();
                // Resolves the register-success screen by its router URI.
                Intent intent = Routers.resolve(getBaseContext(), "cyrofen://register_success");
                startActivity(intent);

            }

            @Override
            protected void onFailed(String code, String message) {
                // Shows the server's message as is; the loading view is hidden in onFinish.
                CustomToast.showToastCenter(getBaseContext(), message, Toast.LENGTH_SHORT);
            }
            @Override
            protected void onException(String message) {
                // Hides the loading view and reports a network error instead of a server message.
                hideLoadingFragment();
                CustomToast.showToastCenter(getBaseContext(), R.string.internet_error, Toast.LENGTH_SHORT);
            }

            @Override
            protected void onFinish() {
                // Hides the loading view shown at the start of reg.
                hideLoadingFragment();
            }
        });

    }

}
