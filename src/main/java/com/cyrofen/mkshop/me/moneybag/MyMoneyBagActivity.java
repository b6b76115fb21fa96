/*
 * Shows the user's wallet figures and acts as a hub to related pages. onCreate binds views and
 * calls getData, which fetches the wallet once; initView then formats the figures into the bound
 * text views. Most clickable areas open a route through the router, and the help label opens a
 * dialog fragment. An EmptyLayout reports network errors and is hidden when the request finishes.
 */
package com.cyrofen.mkshop.me.moneybag;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cyrofen.mkshop.R;
import com.cyrofen.mkshop.base.BaseBarActivity;
import com.cyrofen.mkshop.model.moneybag.MyMoneyBagModel;
import com.cyrofen.mkshop.net.OnRequestCallback;
import com.cyrofen.mkshop.net.moneybag.MoneyBagClient;
import com.cyrofen.mkshop.router.RouterUtil;
import com.cyrofen.mkshop.widget.CustomToast;
import com.cyrofen.mkshop.widget.EmptyLayout;
import com.github.mzule.activityrouter.annotation.Router;
import com.github.mzule.activityrouter.router.Routers;

import rx.Subscription;

/**
 * Route name that router open calls use to reach this screen.
 */
@Router("mymoneybag")
public class MyMoneyBagActivity extends BaseBarActivity {
    @BindView(R.id.tv_header_details)
    TextView tvHeaderDetails;
    @BindView(R.id.tv_moneybag_help)
    TextView tvMoneybagHelp;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_withdraw)
    TextView tvWithdraw;
    @BindView(R.id.ll_moneybag_header)
    LinearLayout llMoneybagHeader;
    @BindView(R.id.tv_left_price)
    TextView tvLeftPrice;
    @BindView(R.id.tv_right_price)
    TextView tvRightPrice;
    @BindView(R.id.tv_num0)
    TextView tvNum0;
    @BindView(R.id.tv_num1)
    TextView tvNum1;
    @BindView(R.id.tv_num2)
    TextView tvNum2;
    @BindView(R.id.tv_num3)
    TextView tvNum3;
    @BindView(R.id.rl_withdraw_history)
    RelativeLayout rlWithdrawHistory;
    @BindView(R.id.rl_issue)
    RelativeLayout rlIssue;
    @BindView(R.id.error_layout)
    EmptyLayout errorLayout;
    /**
     * The "mongey" ids are used as they stand; the bindings and click handler refer to them by
     * these names.
     */
    @BindView(R.id.ll_mongey_left)
    LinearLayout llMongeyLeft;
    @BindView(R.id.ll_mongey_right)
    LinearLayout llMongeyRight;
    @BindView(R.id.ll_commissioning)
    LinearLayout llCommissioning;
    @BindView(R.id.ll_pile_ally)
    LinearLayout llPileAlly;
    @BindView(R.id.tv_back)
    TextView tvBack;

    /**
     * The data request starts right after binding, so every figure view stays unset until
     * onResponse arrives.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_money_bag);
        ButterKnife.bind(this);
        getData();
    }

    /**
     * Called only from onResponse with the fetched model; money values and counts are formatted
     * differently.
     */
    private void initView(MyMoneyBagModel mMoneyBag) {

        // Money values use two decimals, for example 12.5 becomes "12.50" and 3 becomes "3.00".
        tvMoney.setText(String.format("%.2f", mMoneyBag.amount));
        tvLeftPrice.setText(String.format("%.2f", mMoneyBag.lockmoney));
        tvRightPrice.setText(String.format("%.2f", mMoneyBag.totamount));

        // Concatenating with an empty string turns the count into text, so setText gets a
        // CharSequence, not the int overload that takes a resource id.
        tvNum0.setText(mMoneyBag.ordernumyesterday+"");
        tvNum1.setText(String.format("%.2f", mMoneyBag.divdumtyesterday));
        tvNum2.setText(mMoneyBag.level2num+"");
        tvNum3.setText(mMoneyBag.level2ordernum+"");

    }

    /**
     * Single wallet request; its subscription is handed to addCancelRequest.
     */
    private void getData() {
        Subscription subscription = MoneyBagClient.myWallet(new OnRequestCallback<MyMoneyBagModel>() {
            @Override
            protected void onResponse(MyMoneyBagModel data) {
                initView(data);
            }

            @Override
            protected void onFailed(String code, String message) {
                // Server-side failure only shows a toast and leaves the error layout as it is.
                CustomToast.showToastCenter(getBaseContext(), message, Toast.LENGTH_SHORT);
            }

            @Override
            protected void onException(String message) {
                // A transport failure switches the error layout to its network-error state.
                errorLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
            }

            @Override
            protected void onFinish() {
                // Hides the error layout once the request completes.
                errorLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
            }
        });

        addCancelRequest(subscription);
    }

    /**
     * rl_income_detail has no bound field in this class, yet it is listed so its click still
     * reaches this handler.
     */
    @OnClick({R.id.tv_header_details, R.id.tv_moneybag_help, R.id.rl_issue, R.id.tv_withdraw
            , R.id.ll_commissioning, R.id.ll_pile_ally, R.id.ll_mongey_left, R.id.ll_mongey_right
            , R.id.rl_income_detail, R.id.rl_withdraw_history})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Both the header details label and the issue row open the same commission page.
            case R.id.tv_header_details:
            case R.id.rl_issue:
                RouterUtil.open(getBaseContext(), "https://shop.example/mkshop/commissionshow");
                break;
            case R.id.tv_moneybag_help:
                // The help label opens a dialog rather than a route.
                showHelpDialog();
                break;
            case R.id.tv_withdraw:
                RouterUtil.open(getBaseContext(), "cyrofen://withdrawal");
                break;
            case R.id.ll_commissioning:
                RouterUtil.open(getBaseContext(), "cyrofen://commissioning");
                break;
            case R.id.ll_pile_ally:
                RouterUtil.open(getBaseContext(), "cyrofen://pileally");
                break;
            case R.id.ll_mongey_left:
                // Opens a product-list route with a fixed id and title in the query string.
                RouterUtil.open(getBaseContext(), "cyrofen://homepagecustom?tid=743&title=推广商品");
                break;
            case R.id.ll_mongey_right:
                // Opens a web page through the same router, passing an app flag and a title.
                RouterUtil.open(getBaseContext(), "https://shop.example/mkshop/mineqrcode?isapp=true&title=我的二维码");
                break;
            case R.id.rl_income_detail:
                // These last two use Routers.open with the activity itself rather than RouterUtil
                // with the base context.
                Routers.open(this, "cyrofen://paydetails");
                break;
            case R.id.rl_withdraw_history:
                Routers.open(this, "cyrofen://presentrecord");
                break;
            default:
                break;
        }
    }

    private void showHelpDialog() {
        // Shows a new dialog through a fade transaction under the tag "dialog"; each tap creates a
        // fresh instance.
        MyMoneyBagDialog mMoneyBagDialog = new MyMoneyBagDialog();
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
        mMoneyBagDialog.show(ft, "dialog");
    }

    /**
     * Separate no-argument handler bound only to the error layout; its body is empty, so taps
     * there do nothing.
     */
    @OnClick(R.id.error_layout)
    public void onViewClicked() {
    }
}
