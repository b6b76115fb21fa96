/*
 * Lets a user set a new password for the phone number passed in the route. Two password fields are
 * watched, and the finish button is enabled only while both are non-empty. Pressing it validates,
 * compares, hashes and sends the new password. Each watcher updates a flag in onTextChanged and
 * copies its text into password or passwordAffirm in afterTextChanged; updateFinishEnable reads
 * both flags. The request's subscription is handed to addCancelRequest, and on success the app
 * restarts at the login screen.
 */
package com.cyrofen.mkshop.account;

import android.content.Intent;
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

import com.cyrofen.mkshop.R;
import com.cyrofen.mkshop.base.BaseBarActivity;
import com.cyrofen.mkshop.net.AccountClient;
import com.cyrofen.mkshop.net.OnRequestCallback;
import com.cyrofen.mkshop.util.EncyUtils;
import com.cyrofen.mkshop.util.RegUtil;
import com.cyrofen.mkshop.widget.CustomToast;
import com.cyrofen.mkshop.widget.EditTextWithPassword;
import com.github.mzule.activityrouter.annotation.Router;
import com.github.mzule.activityrouter.router.Routers;

import rx.Subscription;

@Router("reset_password/:phone")
public class ResetPasswordActivity extends BaseBarActivity {


    /**
     * Each flag is set by its watcher to whether the field currently holds at least one character;
     * updateFinishEnable requires both.
     */
    public boolean passwordOk = false;
    public boolean passwordAffirmOk = false;
    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.et_password)
    EditTextWithPassword etPassword;
    @BindView(R.id.et_password_affirm)
    EditTextWithPassword etPasswordAffirm;
    @BindView(R.id.btn_finish)
    Button btnFinish;
    private static final String TAG = ResetPasswordActivity.class.getSimpleName();
    /**
     * These hold the latest text of each field, copied after every change. They stay null until a
     * field is first edited, but the finish button cannot be enabled before both fields have text.
     */
    private String password, passwordAffirm;
    private String phone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reset_password);
        ButterKnife.bind(this);
        watchPassword();
        watchPasswordAffirm();
        // The phone is read from the "phone" extra, which matches the :phone segment of the route,
        // and is sent unchanged with the reset request.
        phone = getIntent().getStringExtra("phone");
    }

    private void watchPasswordAffirm() {
        etPasswordAffirm.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Only emptiness is checked here; format rules are applied on click by
                // RegUtil.passwordValidate.
                if (s.length() > 0) {
                    passwordAffirmOk = true;
                } else {
                    passwordAffirmOk = false;
                }
                // onTextChanged runs before afterTextChanged, so password may still hold the
                // previous text here; only the flags are current, and only they are read.
                updateFinishEnable();
            }

            @Override
            public void afterTextChanged(Editable s) {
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

    private void updateFinishEnable() {
        if (passwordOk && passwordAffirmOk) {
            btnFinish.setEnabled(true);
        } else {
            btnFinish.setEnabled(false);
        }
    }

    @OnClick(R.id.btn_finish)
    public void onClick() {
        isAuthentication();
    }



    /**
     * Both fields are checked against RegUtil.passwordValidate first, then compared, and the
     * request is sent only when both checks pass. For example, two valid but different entries
     * show the not-equal toast and nothing is sent.
     */
    private void isAuthentication() {
        if (RegUtil.passwordValidate(password) && RegUtil.passwordValidate(passwordAffirm)) {
            if (isPwd2Ok(password, passwordAffirm)) {
                // Only the MD5 hash from EncyUtils, not the typed text, is passed to resetPwd.
                String passwordMd5 =  EncyUtils.MD5(password);
                Log.e(TAG, "password");
                resetPwd(phone,passwordMd5);
            } else {
                CustomToast.showToastCenter(this, R.string.account_password_not_equal, Toast.LENGTH_SHORT);
            }
        } else {
            CustomToast.showToastCenter(this, R.string.account_password_error, Toast.LENGTH_SHORT);
        }
    }

    private void resetPwd(String phone, String password) {
        showLoadingFragment();
        Subscription subscription = AccountClient.resetPwd(phone, password, new OnRequestCallback<Integer>() {
            @Override
            protected void onResponse(Integer data) {
                // On success the login screen opens in a fresh task; NEW_TASK together with
                // CLEAR_TASK removes the activities already in the task, including this one.
                Intent intent = Routers.resolve(getBaseContext(), "cyrofen://login");
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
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
     * This is a plain case-sensitive String.equals on the raw texts, done before hashing.
     */
    private boolean isPwd2Ok(String password, String passwordAffirm) {
        return password.equals(passwordAffirm);
    }
}
