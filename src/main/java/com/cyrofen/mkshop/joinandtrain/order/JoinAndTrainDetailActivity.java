/*
 * Detail page for one service product: a WebView shows the product page for pdid, and native
 * buttons below handle collecting, buying and calling. onCreate reads pdid, enables the buy button
 * and calls ordernow, which stores the response in mServiceModel and sets the collect icon from
 * it. The page calls back through bridge handlers for a login check, for pdStatus (which toggles
 * the buy button) and for opening a route URI. Collect, buy and call each need a login and the
 * loaded model; buying opens ServiceProductBuyFragment with the model, and collect or cancel
 * update cid and the icon.
 */
package com.cyrofen.mkshop.joinandtrain.order;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.cyrofen.mkshop.R;
import com.cyrofen.mkshop.base.BaseWebActivity;
import com.cyrofen.mkshop.fragment.ServiceProductBuyFragment;
import com.cyrofen.mkshop.joinandtrain.model.JoinAndTrainProductModel;
import com.cyrofen.mkshop.joinandtrain.model.ServiceModel;
import com.cyrofen.mkshop.net.JoinAndTrainClient;
import com.cyrofen.mkshop.net.OnRequestCallback;
import com.cyrofen.mkshop.router.RouterUtil;
import com.cyrofen.mkshop.widget.CustomToast;
import com.cyrofen.mkshop.widget.EmptyLayout;
import com.github.mzule.activityrouter.annotation.Router;
import com.elvilio.jsbridge.WVJBWebView;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscription;

/**
 * pdid arrives as a query parameter and is read as a string extra in onCreate.
 */
@Router(value = {"serviceproductdetail?:pdid"})
public class JoinAndTrainDetailActivity extends BaseWebActivity {

    @BindView(R.id.error_layout)
    EmptyLayout errorLayout;
    @BindView(R.id.iv_collect)
    ImageView ivCollect;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    @BindView(R.id.activity_good_detail)
    LinearLayout activityGoodDetail;
    @BindView(R.id.wv_base)
    WVJBWebView wvBase;
    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_support)
    TextView tvSupport;
    @BindView(R.id.iv_call)
    ImageView ivCall;
    private String pdid;

    private ServiceModel mServiceModel;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_joinandtrain_detail;
    }

    // Each handler is registered under the name the page's script calls, so renaming one on either
    // side breaks that call.
    @Override
    protected void initJsBridge(){
        wvBase.registerHandler("authinfo", new WVJBWebView.WVJBHandler() {
            @Override
            public void request(Object data, WVJBWebView.WVJBResponseCallback callback) {
                if (!checkLoginStatusDialog()) {
                }
            }
        });
        wvBase.registerHandler("pdStatus", new WVJBWebView.WVJBHandler() {
            @Override
            public void request(Object data, WVJBWebView.WVJBResponseCallback callback) {
                // data is cast to JSONObject outside the try block, so a payload of another type
                // throws ClassCastException here.
                JSONObject object = (JSONObject) data;
                try {
                    // getString throws JSONException when status is absent, and the catch only
                    // prints it, which leaves the button unchanged.
                    String status = object.getString("status");
                    // any other status leaves the button as it is
                    switch (status) {
                        case "0":
                            // Status "0" disables the buy button and status "1" enables it.
                            tvSupport.setEnabled(false);
                            break;
                        case "1":
                            tvSupport.setEnabled(true);
                            break;

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        });
        wvBase.registerHandler("openactivebyuri", new WVJBWebView.WVJBHandler() {
            @Override
            public void request(Object data, WVJBWebView.WVJBResponseCallback callback) {
                JSONObject jsonData = (JSONObject) data;
                // url starts empty, so a missing uri leaves it as "" and not null, and the
                // contains check below cannot throw.
                String url = "";
                try {
                    url = jsonData.getString("uri");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // An auth-validation URI opens only after the login check passes, while any other
                // URI opens directly.
                if (url.contains("cyrofen://authvalidation")) {
                    if (!checkLoginStatusDialog()) {
                    } else {
                        RouterUtil.open(getBaseContext(), url);
                    }
                } else {
                    RouterUtil.open(getBaseContext(), url);
                }
            }
        });
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        pdid = getIntent().getStringExtra("pdid");
        // The buy button starts enabled, and a later pdStatus call from the page can disable it.
        tvSupport.setEnabled(true);
        // The model request starts before the page loads, and a non-numeric or missing pdid makes
        // Integer.valueOf throw here.
        ordernow(Integer.valueOf(pdid));
        loadUrl("https://3.shop.example/opVrProduct/viewvr.html?pdid=" + pdid);
    }

    @OnClick({R.id.iv_collect, R.id.tv_support, R.id.error_layout, R.id.iv_call})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_collect:
                // When the login check returns false, the action stops; the buy and call branches
                // follow the same rule.
                if (!checkLoginStatusDialog(true)) {
                    break;
                }
                // Collecting needs the loaded model's cid, so a tap before ordernow answers does
                // nothing.
                if (mServiceModel == null) {
                    break;
                }
                if (mServiceModel.isCollect()) {
                    cancelCollect();
                } else {
                    collect();
                }
                break;
            case R.id.tv_support:
                if (!checkLoginStatusDialog(true)) {
                    break;
                }
                // Without the model, the tap retries the load and does not open the buy sheet, so
                // the user must tap again after it arrives.
                if (mServiceModel == null) {
                    ordernow(Integer.valueOf(pdid));
                    break;
                }
                ServiceProductBuyFragment.newInstance(mServiceModel).show(getSupportFragmentManager(), "buynowtip");
                break;
            case R.id.error_layout:
                ordernow(Integer.valueOf(pdid));
                break;
            case R.id.iv_call:
                if (!checkLoginStatusDialog(true)) {
                    break;
                }
                // Calling needs both the model and a phone number; without either, the tap does
                // nothing.
                if (mServiceModel == null || mServiceModel.phone == null) {
                    break;
                }
                showCallPhoneDialog(mServiceModel.phone).show();
                break;
        }
    }


    // On success, mServiceModel is replaced and the collect icon follows its cid. A failure shows
    // the server message, and a network exception shows the error layout, whose tap calls this
    // method again.
    private void ordernow(Integer pdid) {
        Subscription sub = JoinAndTrainClient.buyNowTip(pdid, new OnRequestCallback<ServiceModel>() {
            @Override
            protected void onResponse(ServiceModel data) {
                mServiceModel = data;
                updateCollect(mServiceModel.isCollect());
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

    // Sends the string pdid, and the returned Integer becomes cid. Failures and exceptions change
    // nothing, so the icon keeps its previous state.
    private void collect() {
        JoinAndTrainClient.serviceCollect(pdid, new OnRequestCallback<Integer>() {

            @Override
            protected void onResponse(Integer data) {
                // A null or 0 response leaves isCollect false, so the icon stays uncollected.
                mServiceModel.cid = data;
                updateCollect(mServiceModel.isCollect());
            }

            @Override
            protected void onFailed(String code, String message) {
            }

            @Override
            protected void onException(String message) {

            }

            @Override
            protected void onFinish() {

            }
        });
    }

    private void cancelCollect() {
        // cid goes out as a string, followed by the fixed arguments null, 0 and 1. The list in the
        // response is ignored, and success only clears cid and resets the icon.
        Subscription sub = JoinAndTrainClient.serviceCollectCancel("" + mServiceModel.cid, null, 0, 1, new OnRequestCallback<ArrayList<JoinAndTrainProductModel>>() {

            @Override
            protected void onResponse(ArrayList<JoinAndTrainProductModel> data) {
                mServiceModel.cid = null;
                updateCollect(mServiceModel.isCollect());
            }

            @Override
            protected void onFailed(String code, String message) {
            }

            @Override
            protected void onException(String message) {

            }

            @Override
            protected void onFinish() {

            }
        });
        addCancelRequest(sub);
    }

    // Picks the collected or uncollected mipmap. ordernow, collect and cancelCollect each call
    // this after they change mServiceModel or its cid.
    public void updateCollect(boolean isCollect) {
        if (isCollect) {
            ivCollect.setImageResource(R.mipmap.mk_icon_zc_collect);
        } else {
            ivCollect.setImageResource(R.mipmap.mk_icon_zc_uncollect);
        }
    }

}
