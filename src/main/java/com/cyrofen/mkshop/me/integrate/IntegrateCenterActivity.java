/*
 * Shows the user's points total and today's sign-in reward, and opens the points detail, sign-in
 * and lottery pages. Each onStart requests the counts through AccountClient. The callback fills
 * the views through initView, and onFinish hides the error layout. The subscription is handed to
 * addCancelRequest. initView also keeps the total as a string, and the detail button passes it as
 * the path segment of the integrate_detail route.
 */
package com.cyrofen.mkshop.me.integrate;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cyrofen.mkshop.R;
import com.cyrofen.mkshop.base.BaseBarActivity;
import com.cyrofen.mkshop.base.BaseShowWebActivity;
import com.cyrofen.mkshop.net.AccountClient;
import com.cyrofen.mkshop.net.OnRequestCallback;
import com.cyrofen.mkshop.widget.CustomToast;
import com.cyrofen.mkshop.widget.EmptyLayout;
import com.github.mzule.activityrouter.annotation.Router;
import com.github.mzule.activityrouter.router.Routers;

import rx.Subscription;

@Router("integrate_center")
public class IntegrateCenterActivity extends BaseBarActivity {

    @BindView(R.id.tv_integrate)
    TextView tvIntegrate;
    @BindView(R.id.tv_sign_in)
    TextView tvSignIn;
    @BindView(R.id.tv_draw_a_lottery_or_raffle)
    TextView tvDrawALotteryOrRaffle;
    @BindView(R.id.error_layout)
    EmptyLayout errorLayout;
    /**
     * Set only in initView, so it stays null until a response has arrived.
     */
    private String nponits;//用户的总积分数

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_integrate_center);
        ButterKnife.bind(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Fetching in onStart rather than onCreate reloads the totals each time the screen becomes
        // visible again, for example after coming back from the sign-in page.
        getdata();
    }

    private void getdata() {
        Subscription sub = AccountClient.getPointCounts(
                new OnRequestCallback<IntegrateCenterModel>(){

                    @Override
                    protected void onResponse(IntegrateCenterModel data) {
                        initView(data);
                    }

                    @Override
                    protected void onFailed(String code, String message) {
                        // Server failures show the returned message in a toast. Exceptions are
                        // only logged, and the error layout is not switched to an error state.
                        CustomToast.showToastCenter(getBaseContext(), message, Toast.LENGTH_SHORT);
                    }

                    @Override
                    protected void onException(String message) {
                        Log.e("ERROR", message);
                    }

                    @Override
                    protected void onFinish() {
                        // Hides the error/loading layout once the request has finished.
                        errorLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
                    }
                }
        );
        addCancelRequest(sub);
    }

    private void initView(IntegrateCenterModel data) {
        // Formatted with %d, so the total becomes a plain integer segment in the route; 1200
        // becomes "1200".
        nponits = String.format("%d", data.npoints);
        Log.e("DATA", data.npoints + "");
        tvIntegrate.setText(data.npoints + "");

        // A zero reward leaves the label blank instead of showing zero points.
        if (data.signpoints != 0){
            tvSignIn.setText(String.format("今日可领%d积分", data.signpoints));
        }else {
            tvSignIn.setText("");
        }
    }

    @OnClick({R.id.tv_replenishment, R.id.rl_sign_in, R.id.rl_draw_a_lottery_or_raffle, R.id.error_layout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_replenishment:
                Log.e("IntegrateCenterActivity", "nponits:" + nponits);
                // The total becomes the npoints path parameter, which IntegrateDetailActivity
                // reads back as a string extra.
                Routers.open(getBaseContext(), "cyrofen://integrate_detail/" +nponits);
                break;
            case R.id.rl_sign_in:
                // The sign-in and lottery pages open as fixed web pages in BaseShowWebActivity,
                // with the address passed in the "url" extra.
                Intent signInIntent = new Intent(getBaseContext(), BaseShowWebActivity.class);
                signInIntent.putExtra("url", "https://shop.example/opUserSign/signview.html");
                startActivity(signInIntent);
                break;
            case R.id.rl_draw_a_lottery_or_raffle:
                Intent lotteryIntent = new Intent(getBaseContext(), BaseShowWebActivity.class);
                lotteryIntent.putExtra("url", "https://shop.example/opMovementDraw/lottery.html");
                startActivity(lotteryIntent);
                break;
        }
    }
}
