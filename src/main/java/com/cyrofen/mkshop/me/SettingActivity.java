/*
 * Lays out the settings screen, sends its account-security and about rows to router URLs, and
 * handles logout as a network request. Logout shows a loading dialog and registers its
 * subscription with the base activity. On success it wipes the stored credentials and the user
 * before closing the screen.
 */
package com.cyrofen.mkshop.me;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cyrofen.mkshop.R;
import com.cyrofen.mkshop.base.BaseBarActivity;
import com.cyrofen.mkshop.model.GlobalModel;
import com.cyrofen.mkshop.net.AccountClient;
import com.cyrofen.mkshop.net.OnRequestCallback;
import com.cyrofen.mkshop.widget.CustomToast;
import com.github.mzule.activityrouter.annotation.Router;
import com.github.mzule.activityrouter.router.Routers;

import rx.Subscription;

/**
 * 设置: account and security, about, and logging out. Registered under the route "setting".
 */
@Router("setting")
public class SettingActivity extends BaseBarActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        // Must follow setContentView so the row views exist when the click bindings look them up.
        ButterKnife.bind(this);
    }

    @OnClick({R.id.tv_account_safe, R.id.tv_about, R.id.tv_logout})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_account_safe:
                Routers.open(getBaseContext(), "cyrofen://account_safe");
                break;
            case R.id.tv_about:
                Routers.open(getBaseContext(), "cyrofen://about");
                break;
            case R.id.tv_logout:
                logout();
                break;
        }
    }

    /**
     * Ends the session, then forgets the login as GlobalModel keeps it (the "setting" keys and the
     * stored user), so the Me tab shows 登录/注册 again when this screen closes.
     */
    private void logout() {
        // Shown before the request starts; onException and onFinish both hide it.
        showLoadingFragment();
        Subscription subscription = AccountClient.logout(new OnRequestCallback<Object>() {
            @Override
            protected void onResponse(Object data) {
                // Only the username, password and phone keys are removed; other values in the same
                // preferences file stay.
                getSharedPreferences(GlobalModel.SETTING, Context.MODE_PRIVATE).edit()
                        .remove(GlobalModel.USERNAME).remove(GlobalModel.PASSWORD).remove(GlobalModel.PHONE).apply();
                // Passing null clears the stored user, and finish is reached only on success, so a
                // failed logout leaves the user on this screen.
                GlobalModel.getInstance().setUserModel(getBaseContext(), null);
                finish();
            }

            @Override
            protected void onFailed(String code, String message) {
                // The server's message is shown as is; the screen stays open and the login is
                // kept.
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
