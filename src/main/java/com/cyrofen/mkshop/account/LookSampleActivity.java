/*
 * Shows a sample web page chosen by the route's "type" extra, where "shop" and "id" each map to
 * their own page. The web view is set up before loading with JavaScript, file access and DOM
 * storage enabled. Its client shows or hides the error layout depending on whether the main frame
 * failed, swallows tel: links and cancels on certificate errors. Each load sends the device id
 * stored at login as the devid header.
 */
package com.cyrofen.mkshop.account;

import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cyrofen.mkshop.R;
import com.cyrofen.mkshop.base.BaseBarActivity;
import com.cyrofen.mkshop.util.UUIDUtil;
import com.cyrofen.mkshop.widget.EmptyLayout;
import com.github.mzule.activityrouter.annotation.Router;
import com.elvilio.jsbridge.WVJBWebView;
import com.elvilio.jsbridge.WVJBWebViewClient;

import java.util.HashMap;
import java.util.Map;

@Router("looksample/:type")
public class LookSampleActivity extends BaseBarActivity {

    @BindView(R.id.wv_base)
    WVJBWebView wvBase;
    @BindView(R.id.error_layout)
    EmptyLayout errorLayout;

    /**
     * Route parameter taken from the intent; a value other than the two handled cases loads
     * nothing.
     */
    private String type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_look_sample);
        ButterKnife.bind(this);

        // Settings and the client are installed before the first load, so they apply to it.
        webSetting();

        type = getIntent().getStringExtra("type");

        switch (type) {
            case "shop":
                loadUrl("https://shop.example/firstPage/viewexample1.html");
                break;
            case "id":
                loadUrl("https://shop.example/firstPage/viewexample2.html");
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Children are removed and the web view destroyed before super.onDestroy runs.
        wvBase.removeAllViews();
        wvBase.destroy();
        super.onDestroy();
    }

    private void webSetting() {
        wvBase.getSettings().setJavaScriptEnabled(true);
        wvBase.getSettings().setAllowFileAccess(true);// 设置允许访问文件数据
        wvBase.getSettings().setDomStorageEnabled(true);// dom存储 api

        if (Build.VERSION.SDK_INT >= 21) {
            // From API 21, mixed HTTP content on HTTPS pages is allowed in compatibility mode.
            wvBase.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        wvBase.setWebViewClient(new WVJBWebViewClient(wvBase) {
            // Set by a main-frame error and cleared at the end of every page finish, so one
            // failure stops the error layout from being hidden once.
            private boolean loadFailed;

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // 隐藏错误布局
                if (!loadFailed) {
                    errorLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
                }
                // Reset so the next load starts clean; for example, a failed load followed by a
                // successful reload hides the error layout.
                loadFailed = false;
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // Only main-frame errors show the network error; failed images or scripts are
                // ignored.
                if (request.isForMainFrame()) {
                    loadFailed = true;
                    // 显示网络错误
                    errorLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
                }
            }

            // 这是一个针对5.+ sdk 的重写方法
            @Override
            @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // Returning true consumes tel: links: the web view does not load them, and nothing
                // else happens to them here.
                if (request.getUrl().toString().startsWith("tel:")) {
                    return true;
                }
                return super.shouldOverrideUrlLoading(view, request);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Same tel: check for the string-based overload that platforms below API 21 call.
                if (url.startsWith("tel:")) {
                    return true;
                }
                return super.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // 证书错误时取消加载
                handler.cancel();
            }
        });
    }

    private void loadUrl(final String url) {
        final Map<String, String> extraHeaders = new HashMap<>();
        // The devid header is the UUID saved by UUIDUtil at login, read again on each load.
        extraHeaders.put("devid", UUIDUtil.getUUID(getBaseContext()));
        wvBase.loadUrl(url, extraHeaders);
    }

}
