/*
 * Base activity for pages that show web content in a WVJBWebView, a JavaScript-bridge web view.
 * onCreate inflates the subclass layout, binds the views, applies the web settings and client, and
 * only then calls initJsBridge. Each loaded page sends a device-id header. When a page finishes
 * loading, the error layout is hidden and the web view cache is cleared.
 */
package com.cyrofen.mkshop.base;

import android.annotation.TargetApi;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cyrofen.mkshop.R;
import com.cyrofen.mkshop.util.UUIDUtil;
import com.cyrofen.mkshop.widget.EmptyLayout;
import com.elvilio.jsbridge.WVJBWebView;
import com.elvilio.jsbridge.WVJBWebViewClient;

import java.util.HashMap;
import java.util.Map;

public abstract class BaseWebActivity extends BaseBarActivity{

    private static final String TAG = BaseWebActivity.class.getSimpleName();


    @BindView(R.id.wv_base)
    protected WVJBWebView wvBase;

    @BindView(R.id.error_layout)
    EmptyLayout errorLayout;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout from getLayoutId must contain wv_base and error_layout, because the binding
        // and webSetting use them straight away.
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        webSetting();
        initJsBridge();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Child views are removed before destroy(), so the web view is torn down after it has been
        // detached from its own children.
        wvBase.removeAllViews();
        wvBase.destroy();
    }


    protected abstract void initJsBridge();

    protected abstract int getLayoutId();

    /**
     * Every URL loaded through this method carries a "devid" request header whose value comes from
     * UUIDUtil.
     */
    protected void loadUrl(String url) {
        Map<String, String> extraHeaders = new HashMap<>();
        extraHeaders.put("devid", UUIDUtil.getUUID(getBaseContext()));
        wvBase.loadUrl(url, extraHeaders);
    }


    private void webSetting() {

        wvBase.getSettings().setJavaScriptEnabled(true);
        wvBase.getSettings().setAllowFileAccess(true);
        wvBase.getSettings().setDomStorageEnabled(true);

        // From Lollipop on, compatibility mode lets an HTTPS page load some insecure subresources,
        // such as images.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            wvBase.getSettings().setMixedContentMode(
                    WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        // From Android N on, the client overrides only onPageFinished. Below N, it also overrides
        // request-based URL loading and SSL error handling.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            wvBase.setWebViewClient(new WVJBWebViewClient(wvBase) {
                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);
                    // hide the error/loading layout
                    errorLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
                    // Passing true clears the disk cache as well as the memory cache, so pages are
                    // not served from cache on the next load.
                    wvBase.clearCache(true);
                }
            });
        } else {
            wvBase.setWebViewClient(new WVJBWebViewClient(wvBase) {
                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);
                    // hide the error/loading layout
                    errorLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
                    wvBase.clearCache(true);
                }

                @Override
                @TargetApi(Build.VERSION_CODES.M)
                public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                    // Returning true tells the WebView that the request was handled, so the
                    // WebView does not load that URL itself.
                    return true;
                }

                @Override
                public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                    // On any SSL error the load is cancelled, and the page with the bad
                    // certificate is not shown.
                    handler.cancel();
                }
            });
        }
    }


}
