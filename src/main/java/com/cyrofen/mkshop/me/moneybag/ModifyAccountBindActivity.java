/*
 * Lets the user enter an account and a name and submit them to change a bound account. Two text
 * watchers keep one flag per field, and after every edit updateFinishEnable enables the confirm
 * button only when both fields are non-empty. A click sends both values through MoneyBagClient and
 * then routes to accountbinddetail. The route carries the returned account and name with
 * isSuccess=true when the response holds a non-empty account, and isSuccess=false otherwise.
 * Errors only show a toast and keep the user on this screen.
 */
package com.cyrofen.mkshop.me.moneybag;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cyrofen.mkshop.R;
import com.cyrofen.mkshop.base.BaseBarActivity;
import com.cyrofen.mkshop.model.moneybag.ModifyGetMoneyAccountModel;
import com.cyrofen.mkshop.net.OnRequestCallback;
import com.cyrofen.mkshop.net.moneybag.MoneyBagClient;
import com.cyrofen.mkshop.router.RouterUtil;
import com.cyrofen.mkshop.widget.CustomToast;
import com.cyrofen.mkshop.widget.EditTextWithDel;
import com.github.mzule.activityrouter.annotation.Router;

import rx.Subscription;

@Router("modifyaccountbind")
public class ModifyAccountBindActivity extends BaseBarActivity {

    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.et_account)
    EditTextWithDel etAccount;
    @BindView(R.id.et_username)
    EditTextWithDel etUsername;
    @BindView(R.id.tv_confirm)
    Button tvConfirm;

    /**
     * Each flag tracks whether its field currently holds at least one character; both start false,
     * so typing into only one field leaves the button disabled.
     */
    private boolean isAccountOk = false;
    private boolean isNameOk = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_account_bind);
        ButterKnife.bind(this);

        watchAccount();
        watchName();


    }

    //监听用户名
    private void watchName() {
        etUsername.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any character counts, including whitespace; no other validation is done on the
                // input.
                if (s.length() > 0) {
                    isNameOk = true;
                } else {
                    isNameOk = false;
                }
                // Runs on every change, so clearing either field disables the button again.
                updateFinishEnable();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * 监听账号输入框
     */

    private void watchAccount() {
        etAccount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() > 0) {
                    isAccountOk = true;
                } else {
                    isAccountOk = false;
                }
                updateFinishEnable();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @OnClick(R.id.tv_confirm)
    public void onViewClicked() {
        // Both values are read exactly as typed, without trimming.
        String agaliaccount = etAccount.getText().toString();
        String agaliname = etUsername.getText().toString();
        Subscription modifyAccount = MoneyBagClient.modifyGetMoneyAcount(agaliaccount, agaliname, new OnRequestCallback<ModifyGetMoneyAccountModel>() {
            @Override
            protected void onResponse(ModifyGetMoneyAccountModel data) {
                // Success is judged only by the returned account; the returned account and name
                // become query parameters that the detail screen reads as intent extras.
                if (data.agaliaccount != null && !TextUtils.isEmpty(data.agaliaccount)) {
                    RouterUtil.open(getBaseContext(), "cyrofen://accountbinddetail?agaliaccount=" + data.agaliaccount + "&agaliname=" + data.agaliname + "&isSuccess=true");
                } else {
                    // Only the flag is passed, so the detail screen shows its failure state
                    // without the account rows.
                    RouterUtil.open(getBaseContext(), "cyrofen://accountbinddetail?isSuccess=false");
                }
            }

            @Override
            protected void onFailed(String code, String message) {
                // The server's message is shown as is and no navigation happens, so the user can
                // edit the fields and retry.
                CustomToast.showToastCenter(getBaseContext(), message, Toast.LENGTH_SHORT);

            }

            @Override
            protected void onException(String message) {
                // Exceptions show a fixed network error string instead of the exception message.
                CustomToast.showToastCenter(getBaseContext(), R.string.internet_error, Toast.LENGTH_SHORT);

            }

            @Override
            protected void onFinish() {

            }
        });
        addCancelRequest(modifyAccount);
    }

    private void updateFinishEnable() {
        if (isAccountOk && isNameOk) {
            tvConfirm.setEnabled(true);
        } else {
            tvConfirm.setEnabled(false);
        }
    }

}
