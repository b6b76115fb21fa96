/*
 * Withdrawal screen. Each onStart fetches a WithDrawModel, stores it in mWithDrawModel, and
 * initView shows the account label, the formatted amount and a hint. onViewClicked serves three
 * views. The account row opens either the account-setup route or a BindAccountDialog, depending on
 * the label text initView wrote. The confirm button submits a withdrawal through
 * MoneyBagClient.save and closes the screen on success. The error layout retries the fetch.
 */
package com.cyrofen.mkshop.me.moneybag;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cyrofen.mkshop.R;
import com.cyrofen.mkshop.base.BaseBarActivity;
import com.cyrofen.mkshop.model.moneybag.WithDrawModel;
import com.cyrofen.mkshop.net.OnRequestCallback;
import com.cyrofen.mkshop.net.moneybag.MoneyBagClient;
import com.cyrofen.mkshop.router.RouterUtil;
import com.cyrofen.mkshop.util.StringUtil;
import com.cyrofen.mkshop.widget.CustomToast;
import com.cyrofen.mkshop.widget.EmptyLayout;
import com.github.mzule.activityrouter.annotation.Router;

import rx.Subscription;

/**
 * Registers the screen under the route name "withdrawal".
 */
@Router("withdrawal")
public class WithDrawActivity extends BaseBarActivity {

    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.tv_account)
    TextView tvAccount;
    @BindView(R.id.rl_withdraw_account)
    RelativeLayout rlWithdrawAccount;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_hint)
    TextView tvHint;
    @BindView(R.id.btn_confirm)
    Button btnConfirm;
    @BindView(R.id.error_layout)
    EmptyLayout errorLayout;


    /**
     * Null until the first successful fetch; the confirm branch checks it before submitting.
     */
    public WithDrawModel mWithDrawModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_with_draw);

        ButterKnife.bind(this);

    }

    /**
     * Fetching here, not in onCreate, reloads the data each time the screen becomes visible again,
     * for example after returning from the account-setup screen.
     */
    @Override
    protected void onStart() {
        super.onStart();
        getData();

    }

    private void getData() {
        Subscription mSubscription = MoneyBagClient.withDrawData(new OnRequestCallback<WithDrawModel>() {
            @Override
            protected void onResponse(WithDrawModel data) {
                // Stored before initView so the confirm button uses the same model that is on
                // screen.
                mWithDrawModel = data;
                initView(data);

            }

            @Override
            protected void onFailed(String code, String message) {
                CustomToast.showToastCenter(getBaseContext(), message, Toast.LENGTH_SHORT);
            }

            @Override
            protected void onException(String message) {
                errorLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
            }

            @Override
            protected void onFinish() {
                errorLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
            }
        });
        addCancelRequest(mSubscription);

    }


    private void initView(WithDrawModel data) {
        // Either value being null shows the setup prompt; the account is shown only when both are
        // present.
        if (data.agaliaccount == null || data.agaliname == null) {
            tvAccount.setText("去设置 >");
        } else {
            // This label differs from "去设置 >", so a tap on the account row then opens the dialog.
            tvAccount.setText("支付宝账户（" + data.agaliaccount + ") >");
        }

        tvMoney.setText(StringUtil.moneyFormat(data.amount));
        // %.2f pads to two decimals, so an amount of 12.5 appears as 12.50 in the hint.
        tvHint.setText(String.format("可提现金额￥%.2f元,", data.amount));
    }

    /**
     * One handler serves three ids; the binding passes the clicked view so the switch can tell
     * them apart.
     */
    @OnClick({R.id.rl_withdraw_account, R.id.btn_confirm,R.id.error_layout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_withdraw_account:
                // Compares against the exact prompt string set in initView; changing one without
                // the other changes which branch runs.
                if (tvAccount.getText().toString().equals("去设置 >")) {
                    RouterUtil.open(getBaseContext(), "cyrofen://modifyaccountverify");
                } else {
                    // The dialog is shown through a fade transaction under the tag "binddialog".
                    FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                    transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
                    BindAccountDialog mBindAccountDialog = BindAccountDialog.newInstance();
                    mBindAccountDialog.show(transaction, "binddialog");
                }
                break;
            case R.id.btn_confirm:
                if (mWithDrawModel == null) {
                    break;
                }
                // Shows the loading state while the save request runs.
                errorLayout.setErrorType(EmptyLayout.NETWORK_LOADING);

                // Always submits the full available amount; tapping before the first load returns
                // does nothing.
                Subscription withDrawSubscription = MoneyBagClient.save(String.valueOf(mWithDrawModel.amount), new OnRequestCallback<String>() {
                    @Override
                    protected void onResponse(String data) {
                        // The success toast goes through the base context after finish closes the
                        // screen.
                        finish();
                        CustomToast.showToastCenter(getBaseContext(), "提现申请成功",Toast.LENGTH_SHORT);
                    }

                    @Override
                    protected void onFailed(String code, String message) {
                        CustomToast.showToastCenter(getBaseContext(), message, Toast.LENGTH_SHORT);
                    }

                    @Override
                    protected void onException(String message) {
                        // A later click on this error state re-fetches the data; it does not
                        // resend the withdrawal.
                        errorLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
                    }

                    @Override
                    protected void onFinish() {
                        errorLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
                    }
                });
                addCancelRequest(withDrawSubscription);
                break;
            case R.id.error_layout:
                // Shows the loading state before re-fetching; onFinish of that request hides the
                // layout again.
                errorLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
                getData();
                break;
        }
    }
}
