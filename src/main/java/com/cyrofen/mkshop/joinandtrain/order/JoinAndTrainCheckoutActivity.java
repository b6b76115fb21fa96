/*
 * Checkout screen for a service product, opened by the router with pdid and pdnum as path strings.
 * onCreate parses both and calls getdata, which requests the order preview and fills the photo,
 * name, unit price, quantity, total and organisation. Tapping the commit button runs checkorder:
 * it saves the order and, on success, opens the pay route with the returned payment id and total,
 * then closes this screen. Tapping the error layout repeats the preview request, and both requests
 * hand their subscription to addCancelRequest.
 */
package com.cyrofen.mkshop.joinandtrain.order;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cyrofen.mkshop.R;
import com.cyrofen.mkshop.base.BaseBarActivity;
import com.cyrofen.mkshop.joinandtrain.model.CheckOrderModel;
import com.cyrofen.mkshop.joinandtrain.model.ServiceCheckOrderModel;
import com.cyrofen.mkshop.net.JoinAndTrainClient;
import com.cyrofen.mkshop.net.OnRequestCallback;
import com.cyrofen.mkshop.util.StringUtil;
import com.cyrofen.mkshop.widget.CustomToast;
import com.cyrofen.mkshop.widget.EmptyLayout;
import com.github.mzule.activityrouter.annotation.Router;
import com.github.mzule.activityrouter.router.Routers;
import com.squareup.picasso.Picasso;

import rx.Subscription;

/**
 * Both path segments reach the activity as string intent extras under the same names, and onCreate
 * reads them.
 */
@Router(value = "joinandtraincheckout/:pdid/:pdnum")
public class JoinAndTrainCheckoutActivity extends BaseBarActivity {

    @BindView(R.id.iv_photo)
    ImageView ivPhoto;
    @BindView(R.id.tv_pdname)
    TextView tvPdname;
    @BindView(R.id.tv_unit_price)
    TextView tvUnitPrice;
    @BindView(R.id.tv_pdnum)
    TextView tvPdnum;
    @BindView(R.id.tv_commit_order)
    TextView tvCommitOrder;
    @BindView(R.id.error_layout)
    EmptyLayout errorLayout;
    @BindView(R.id.tv_total_money)
    TextView tvTotalMoney;

    private int pdid;
    private int pdnum;
    @BindView(R.id.tv_brand_name)
    TextView tvBrandName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_join_and_train_checkout);
        ButterKnife.bind(this);
        // A missing or non-numeric extra makes Integer.valueOf throw NumberFormatException, so
        // onCreate never reaches getdata.
        pdid = Integer.valueOf(getIntent().getStringExtra("pdid"));
        pdnum = Integer.valueOf(getIntent().getStringExtra("pdnum"));
        getdata();
    }

    private void getdata() {
        // On success the views are filled. A server failure shows its message as a centred toast,
        // and a network exception switches the error layout to its network-error state, which can
        // be tapped to retry.
        Subscription sub = JoinAndTrainClient.checkorder(pdid, pdnum, new OnRequestCallback<ServiceCheckOrderModel>() {

            @Override
            protected void onResponse(ServiceCheckOrderModel data) {
                loaddata(data);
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
        addCancelRequest(sub);
    }

    private void loaddata(ServiceCheckOrderModel data) {
        // The image URL and the stableKey are built from the same img1 string, so the cache key
        // matches the request. fit() scales the image to ivPhoto, and the placeholder shows until
        // the load completes.
        Picasso.with(getBaseContext())
                .load("https://3.shop.example/downurl.json?key=" + data.img1)
                .stableKey("https://3.shop.example/downurl.json?key=" + data.img1)
                .fit()
                .placeholder(R.drawable.image_place_holder)
                .into(ivPhoto);
        tvPdname.setText(data.pdname);
        tvUnitPrice.setText(data.getSpPrice());
        // For pdnum 3 and pdunit "box", this sets the text to 共3box.
        tvPdnum.setText(String.format("共%d%s", data.pdnum, data.pdunit));
        tvTotalMoney.setText(StringUtil.moneyFormat(data.totamount));
        tvBrandName.setText(String.format("组织机构：%s", data.orgname));
    }


    /**
     * The commit button and the error layout share this handler, and the view id picks the action.
     */
    @OnClick({R.id.tv_commit_order, R.id.error_layout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.error_layout:
                getdata();
                break;
            case R.id.tv_commit_order:
                checkorder();
                break;
        }
    }

    private void checkorder() {
        // Shows the loading state over the screen while the order is saved.
        errorLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
        Subscription sub = JoinAndTrainClient.saveOr(pdid, pdnum, new OnRequestCallback<CheckOrderModel>() {

            @Override
            protected void onResponse(CheckOrderModel data) {
                // The route joins payid, then totamount as Java prints a double (99 becomes 99.0),
                // then the fixed VR and 0 segments, then a last segment that string concatenation
                // renders as null.
                Routers.open(getBaseContext(), "cyrofen://pay/" + data.payid + "/" + data.totamount + "/VR/0/" + null);
                // Removes checkout from the back stack, so going back from payment does not return
                // to this screen.
                finish();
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
        addCancelRequest(sub);
    }
}
