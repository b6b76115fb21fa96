/*
 * Shows a trial product's detail page in a JavaScript-bridge WebView, loaded for the route's mid
 * with a device id header. A custom WebView client toggles the error layout: a main-frame error
 * shows a network error, and a finished page hides it unless that same load failed. The page talks
 * back through two bridge handlers: one opens in-app routes for logged-in users, and one sets the
 * apply button's text and enabled state from a status code. A tap on the button submits a trial
 * request and reloads the page; a tap on the error layout also reloads it.
 */
package com.cyrofen.mkshop.tryactive;

import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cyrofen.mkshop.R;
import com.cyrofen.mkshop.base.BaseBarActivity;
import com.cyrofen.mkshop.net.OnRequestCallback;
import com.cyrofen.mkshop.net.TryClient;
import com.cyrofen.mkshop.router.RouterUtil;
import com.cyrofen.mkshop.util.UUIDUtil;
import com.cyrofen.mkshop.widget.CustomToast;
import com.cyrofen.mkshop.widget.EmptyLayout;
import com.github.mzule.activityrouter.annotation.Router;
import com.elvilio.jsbridge.WVJBWebView;
import com.elvilio.jsbridge.WVJBWebViewClient;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscription;

/**
 * 试用活动详情.
 */
@Router("trialproductdetail?:mid")
public class TryActiveDetailActivity extends BaseBarActivity{
    @BindView(R.id.wv_baseweb)
    WVJBWebView wvBase;
    @BindView(R.id.error_layout)
    EmptyLayout errorLayout;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    private String mid;
    private String url;
    @BindView(R.id.tv_try_op)
    TextView tvTryOp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_try_active_detail);
        // Views must be bound before webSetting, because it configures wvBase and its client
        // writes to errorLayout.
        ButterKnife.bind(this);
        webSetting();
        mid = getIntent().getStringExtra("mid");
        // The page URL carries mid as its only query parameter.
        url = "https://web.shop.example/opMovementTryout/view.html?mid=" + mid;
        loadUrl(url);
        // loadUrl returns before the page loads, so registering the handlers in the same onCreate
        // pass still comes before any page script can call them.
        registerHandler();
    }

    private void loadUrl(String url) {
        Map<String, String> extraHeaders = new HashMap<>();
        // Only this first load sends the devid header; the other reloads in this class go through
        // WebView.reload.
        extraHeaders.put("devid", UUIDUtil.getUUID(getBaseContext()));
        wvBase.loadUrl(url, extraHeaders);
    }

    protected void webSetting() {
        // The bridge needs JavaScript. Mixed-content compatibility mode, available from Lollipop,
        // lets the HTTPS page load some plain-HTTP resources.
        wvBase.getSettings().setJavaScriptEnabled(true);
        wvBase.getSettings().setAllowFileAccess(true);
        wvBase.getSettings().setDomStorageEnabled(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            wvBase.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        wvBase.setWebViewClient(new WVJBWebViewClient(wvBase) {
            // Shared by the callbacks below: it is true from a main-frame error until that load's
            // onPageFinished.
            private boolean loadFailed;

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Type 4 hides the error layout once the page has loaded, unless the page itself
                // failed; type 1 in onReceivedError shows it.
                if (!loadFailed) {
                    errorLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
                }
                // Clearing the flag after each finish lets a later successful reload hide the
                // error layout again.
                loadFailed = false;
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // Errors for sub-resources such as images or scripts are ignored, so only a failed
                // page load shows the network error.
                if (request.isForMainFrame()) {
                    loadFailed = true;
                    errorLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                return super.shouldOverrideUrlLoading(view, request);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Any certificate error cancels the request instead of letting it proceed.
                handler.cancel();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The same analytics page name is used in onResume and onPause, so start and end events
        // pair up for this screen.
        MobclickAgent.onPageStart("试用活动详情页");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("试用活动详情页");
        MobclickAgent.onPause(this);
    }

    @OnClick(R.id.error_layout)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.error_layout:
                // Reloads the current page; if the reload succeeds, onPageFinished hides the error
                // layout.
                wvBase.reload();
                break;
            default:
        }
    }

    @Override
    public void onBackPressed() {
        // Back first steps through WebView history and only closes the activity when there is none
        // left.
        if (wvBase.canGoBack()) {
            wvBase.goBack();
        } else {
            super.onBackPressed();
        }
    }


    private void registerHandler() {
        wvBase.registerHandler("openactivebyuri", new WVJBWebView.WVJBHandler() {
            @Override
            public void request(Object data, WVJBWebView.WVJBResponseCallback callback) {
                // The page's uri is only opened when checkLoginStatusDialog returns true. data is
                // cast to a JSONObject, and if uri is missing, url stays empty and that empty
                // string goes to RouterUtil.open.
                if (checkLoginStatusDialog()) {
                    JSONObject jsonData = (JSONObject) data;
                    String url = "";
                    try {
                        url = jsonData.getString("uri");
                        Log.e("tag", url);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    RouterUtil.open(getBaseContext(), url);
                }
            }

        });

        wvBase.registerHandler("opStatus", new WVJBWebView.WVJBHandler() {
            @Override
            public void request(Object data, WVJBWebView.WVJBResponseCallback callback) {
                JSONObject object = (JSONObject) data;
                try {
                    // getString throws JSONException when status is missing; the catch below
                    // handles it and leaves the button as it was.
                    String status = object.getString("status");
                    // Unknown status values map to -1 and leave the button unchanged
                    switch (status) {
                        case "0":
                            status = 0 + "";
                            break;
                        case "1":
                            status = 1 + "";
                            break;
                        case "2":
                            status = 2 + "";
                            break;
                        case "3":
                            status = 3 + "";
                            break;
                        case "4":
                            status = 4 + "";
                            break;
                        case "5":
                            status = 5 + "";
                            break;
                        default:
                            status = -1 + "";
                    }
                    // Example: "3" stays "3", parses to 3, and sets 未中奖 (not won) with the button
                    // disabled. Only 0, 申请试用 (apply for trial), enables the button. Values 1 to 5
                    // mean applied, won, not won, ended and starting soon, and all of them disable
                    // it.
                    switch (Integer.valueOf(status)) {
                        case 0:
                            tvTryOp.setText("申请试用");
                            tvTryOp.setEnabled(true);
                            break;
                        case 1:
                            tvTryOp.setText("已申请");
                            tvTryOp.setEnabled(false);
                            break;
                        case 2:
                            tvTryOp.setText("已中奖");
                            tvTryOp.setEnabled(false);
                            break;
                        case 3:
                            tvTryOp.setText("未中奖");
                            tvTryOp.setEnabled(false);
                            break;
                        case 4:
                            tvTryOp.setText("已结束");
                            tvTryOp.setEnabled(false);
                            break;
                        case 5:
                            tvTryOp.setText("即将开始");
                            tvTryOp.setEnabled(false);
                            break;
                        default:
                            break;
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        });
    }


    @OnClick(R.id.tv_try_op)
    public void onViewClicked() {
        // Submitting needs a logged-in user; on success the page reloads so it can show the new
        // application state.
        if (checkLoginStatusDialog()) {
            Subscription sub = TryClient.requestUse(mid, new OnRequestCallback<Integer>() {

                @Override
                protected void onResponse(Integer data) {
                    CustomToast.showToastCenter(getBaseContext(), "申请已提交，请等待审核", Toast.LENGTH_SHORT);
                    wvBase.reload();
                }

                @Override
                protected void onFailed(String code, String message) {
                    CustomToast.showToastCenter(getBaseContext(), message, Toast.LENGTH_SHORT);
                }

                @Override
                protected void onException(String message) {

                }

                @Override
                protected void onFinish() {

                }
            });
            // The subscription goes to the base class's cancel list.
            addCancelRequest(sub);
        }
    }
}
