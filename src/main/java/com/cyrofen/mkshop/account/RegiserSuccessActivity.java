/*
 * Shows the registration-success screen, reachable under the "register_success" route, and offers
 * two exits. Each exit finishes this activity and then opens a route. One goes to the homepage
 * through RouterUtil; the other goes to the information-approval screen through Routers directly.
 */
package com.cyrofen.mkshop.account;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cyrofen.mkshop.R;
import com.cyrofen.mkshop.router.RouterUtil;
import com.github.mzule.activityrouter.annotation.Router;
import com.github.mzule.activityrouter.router.Routers;

@Router("register_success")
public class RegiserSuccessActivity extends AppCompatActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_regiser_success);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.tv_stroll, R.id.tv_continue_shop})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_stroll:
                finish();
                RouterUtil.open(getBaseContext(), "cyrofen://homepage");
                break;
            case R.id.tv_continue_shop:
                finish();
                Routers.open(getBaseContext(), "cyrofen://information_approve");
                break;
        }
    }
}
