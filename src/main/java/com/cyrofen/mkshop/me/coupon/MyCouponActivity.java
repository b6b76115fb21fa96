/*
 * Shows how many coupons the user holds of each of the four types, and opens the detail screen for
 * a tapped type. On create it asks the server for the counts, and each returned entry's vtype
 * chooses which of the four number views shows its count. The error layout appears on a request
 * exception and is hidden in onFinish; a click on it repeats the same request.
 */
package com.cyrofen.mkshop.me.coupon;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cyrofen.mkshop.R;
import com.cyrofen.mkshop.base.BaseBarActivity;
import com.cyrofen.mkshop.me.coupon.model.MyCouponModel;
import com.cyrofen.mkshop.net.OnRequestCallback;
import com.cyrofen.mkshop.net.ShoppingClient;
import com.cyrofen.mkshop.widget.CustomToast;
import com.cyrofen.mkshop.widget.EmptyLayout;
import com.github.mzule.activityrouter.annotation.Router;
import com.github.mzule.activityrouter.router.Routers;

import java.util.ArrayList;

import rx.Subscription;

@Router("my_coupon")
public class MyCouponActivity extends BaseBarActivity {


    /**
     * Holds the last entry processed in onResponse; each iteration replaces it.
     */
    private  MyCouponModel model;
    @BindView(R.id.tv_coupon_num1)
    TextView tvCouponNum1;
    @BindView(R.id.tv_coupon_num2)
    TextView tvCouponNum2;
    @BindView(R.id.tv_coupon_num3)
    TextView tvCouponNum3;
    @BindView(R.id.tv_coupon_num4)
    TextView tvCouponNum4;
    @BindView(R.id.error_layout)
    EmptyLayout errorLayout;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_coupon);
        ButterKnife.bind(this);
        initView();
    }

    private void  initView(){
        model = new MyCouponModel();

        Subscription sub = ShoppingClient.couponCount(new OnRequestCallback<ArrayList<MyCouponModel>>() {
            @Override
            protected void onResponse(ArrayList<MyCouponModel> data) {
                // An empty list changes nothing; entries with an unknown vtype are skipped, and a
                // repeated vtype overwrites the earlier count.
                for (int i = 0;i<data.size();i++){
                    model = data.get(i);
                    switch (model.vtype){
                        case "0":
                            tvCouponNum1.setText((model.getCount()));
                            break;
                        case "1":
                            tvCouponNum2.setText(model.getCount());
                            break;
                        case "2":
                            tvCouponNum3.setText(model.getCount());
                            break;
                        case "3":
                            tvCouponNum4.setText(model.getCount());
                            break;
                    }
                }

            }

            @Override
            protected void onFailed(String code, String message) {
                CustomToast.showToastCenter(getBaseContext(),message, Toast.LENGTH_SHORT);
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
        addCancelRequest(sub);
    }

    @OnClick({R.id.rl_mycoupon1, R.id.rl_mycoupon2, R.id.rl_mycoupon3, R.id.rl_mycoupon4})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_mycoupon1:
                // These couponstype values are the type codes CouponDetailActivity reads, e.g. the
                // second row opens type "1".
                Routers.open(getBaseContext(),"cyrofen://coupons?couponstype=0");
                break;
            case R.id.rl_mycoupon2:
                Routers.open(getBaseContext(),"cyrofen://coupons?couponstype=1");
                break;
            case R.id.rl_mycoupon3:
                Routers.open(getBaseContext(),"cyrofen://coupons?couponstype=2");
                break;
            case R.id.rl_mycoupon4:
                Routers.open(getBaseContext(),"cyrofen://coupons?couponstype=3");
                break;
        }
    }

    @OnClick(R.id.error_layout)
    public void onViewClicked() {
        // Shows the loading state, then repeats the count request; the number views keep their old
        // counts until a new response arrives.
        errorLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
        initView();
    }
}
