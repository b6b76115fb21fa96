package com.elvilio.jsbridge;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * WebViewClient for a WVJBWebView: adds the page-side bridge script when a page finishes loading.
 * Subclasses that override onPageFinished call super.
 */
public class WVJBWebViewClient extends WebViewClient {
    private final WVJBWebView webView;

    public WVJBWebViewClient(WVJBWebView webView) {
        this.webView = webView;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // This runs after every finished load, because a new page has no
        // window.WebViewJavascriptBridge of its own.
        webView.injectBridge();
    }
}
