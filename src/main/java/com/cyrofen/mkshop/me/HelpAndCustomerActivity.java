/*
 * Shows a help page in a JavaScript-bridge WebView behind an EmptyLayout overlay. onCreate
 * configures the WebView, shows the loading state, then loads the page with a device-id header.
 * The WebView client shares a loadFailed flag between its error and page-finished callbacks, so
 * the overlay hides only after a clean main-frame load. tel: links are turned into phone calls
 * after a CALL_PHONE permission request. Back presses, from the bar button or the hardware key,
 * step through the WebView history before leaving the activity.
 */
package com.cyrofen.mkshop.me;

import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.view.KeyEvent;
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
import com.cyrofen.mkshop.util.UUIDUtil;
import com.cyrofen.mkshop.widget.CustomToast;
import com.cyrofen.mkshop.widget.EmptyLayout;
import com.github.mzule.activityrouter.annotation.Router;
import com.elvilio.jsbridge.WVJBWebView;
import com.elvilio.jsbridge.WVJBWebViewClient;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * 帮助与客服
 */
@Router("help_and_customer")
public class HelpAndCustomerActivity extends BaseBarActivity {

    private static final String TAG = HelpAndCustomerActivity.class.getSimpleName();

    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.error_layout)
    EmptyLayout errorLayout;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.wv_base)
    WVJBWebView wvBase;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help_and_customer);
        ButterKnife.bind(this);
        // Settings and the client must be in place before loadUrl so the first page already runs
        // with JavaScript and these callbacks.
        webSetting();
        // The loading overlay stays up until onPageFinished hides it.
        errorLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
        loadUrl("https://static.shopapp.example/app-help/index.html");
    }

    @Override
    protected void onDestroy() {
        // The WebView is torn down before the base class finishes destroying the activity.
        wvBase.removeAllViews();
        wvBase.destroy();
        super.onDestroy();
    }

    protected void webSetting() {
        wvBase.getSettings().setJavaScriptEnabled(true);
        wvBase.getSettings().setAllowFileAccess(true);
        wvBase.getSettings().setDomStorageEnabled(true);
        // setMixedContentMode exists only from Lollipop, hence the version guard.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            wvBase.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        wvBase.setWebViewClient(new WVJBWebViewClient(wvBase) {
            // Set by a main-frame error and read, then reset, by onPageFinished. Example: the page
            // fails, NETWORK_ERROR is shown, onPageFinished sees true and leaves the error up, and
            // the reset lets a later good load hide the overlay.
            private boolean loadFailed;

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                tvTitle.setText(view.getTitle());
                if (!loadFailed) {
                    errorLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
                }
                loadFailed = false;
            }



            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // Failures of subresources such as images do not switch the overlay to the error
                // state.
                if (request.isForMainFrame()) {
                    loadFailed = true;
                    errorLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
                }
            }

            // Both overloads handle tel: the same way; the platform calls the request-based one on
            // newer versions and the String one on older ones.
            @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                if (request.getUrl().toString().startsWith("tel:")) {
                    HelpAndCustomerActivity.this.call(request.getUrl().toString());
                    // Returning true keeps the WebView from trying to load the tel: URL itself.
                    return true;
                } else {
                    return super.shouldOverrideUrlLoading(view, request);
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (url.startsWith("tel:")) {
                    HelpAndCustomerActivity.this.call(url);
                    return true;
                } else {
                    return super.shouldOverrideUrlLoading(view, url);
                }
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Any certificate error cancels the request instead of proceeding with the page.
                handler.cancel();
            }

        });
    }

    /**
     * The permission result arrives on the main thread. If granted, an ACTION_CALL intent with the
     * full tel: URI dials directly. If refused, a toast is shown and nothing is dialled.
     */
    private void call(final String url) {
        RxPermissions.getInstance(getBaseContext())
                .request("android.permission.CALL_PHONE")
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean aBoolean) {
                        if (aBoolean) {
                            Intent phoneIntent = new Intent(
                                    "android.intent.action.CALL", Uri.parse(url));
                            startActivity(phoneIntent);
                        } else {
                            CustomToast.showToast(getBaseContext(),"没有给权限",Toast.LENGTH_SHORT);
                        }
                    }
                });

    }

    private void loadUrl(String url) {
        // The devid header carries the identifier from UUIDUtil along with the page request.
        Map<String, String> extraHeaders = new HashMap<String, String>();
        extraHeaders.put("devid", UUIDUtil.getUUID(getBaseContext()));
        wvBase.loadUrl(url, extraHeaders);
    }

    /**
     * Goes back in the WebView history first and closes the activity only when there is none.
     */
    @OnClick(R.id.tv_back)
    public void onClick() {
        if (wvBase.canGoBack()) {
            wvBase.goBack();
        } else {
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The same page name is passed to onPageEnd in onPause so start and end pair up.
        MobclickAgent.onPageStart("帮助与客服");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("帮助与客服");
        MobclickAgent.onPause(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Mirrors the bar button; without history the key falls through to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && wvBase.canGoBack()) {
            wvBase.goBack();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }
}
