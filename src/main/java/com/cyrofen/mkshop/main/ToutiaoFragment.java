/*
 * Shows one of two HTTPS pages in a JavaScript-bridge WebView, picked by the int argument that
 * onCreate reads before the view is built. onNewCreate binds the views and calls webSetting, which
 * registers the bridge handlers and the page client. Only then does initView load a page, so
 * nothing the page sends arrives before the handlers exist. loadUrl records the page host, and the
 * "openactivebyuri" handler checks the current URL against it before opening any app route. The
 * WebView client switches the error layout between hidden and network error, and tapping that
 * layout reloads the page.
 */
package com.cyrofen.mkshop.main;

import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cyrofen.mkshop.R;
import com.cyrofen.mkshop.base.BasePagerFragment;
import com.cyrofen.mkshop.router.RouterUtil;
import com.cyrofen.mkshop.util.UUIDUtil;
import com.cyrofen.mkshop.widget.CustomToast;
import com.cyrofen.mkshop.widget.EmptyLayout;
import com.elvilio.jsbridge.WVJBWebView;
import com.elvilio.jsbridge.WVJBWebViewClient;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ToutiaoFragment extends BasePagerFragment{
    /**
     * Argument key under which newInstance stores the page index and onCreate reads it back.
     */
    private static final String TOUTIAOINDEX = "toutiao_index";
    @BindView(R.id.wv_baseweb)
    WVJBWebView wvBase;
    @BindView(R.id.error_layout)
    EmptyLayout errorLayout;
    /**
     * Page index: 0 and 1 each select a page in initView, and any other value loads nothing.
     */
    private int type;
    /**
     * Host of the URL last passed to loadUrl; while it is null, isPageOrigin returns false and
     * route requests are ignored.
     */
    private String pageHost;


    /**
     * The index goes into the fragment arguments, not a field, so onCreate can read it again when
     * the framework recreates the fragment.
     */
    public static ToutiaoFragment newInstance(int type) {
        ToutiaoFragment fragment = new ToutiaoFragment();
        Bundle args = new Bundle();
        args.putInt(TOUTIAOINDEX, type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onNewCreate(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.item_toutiao_web, container, false);
        ButterKnife.bind(this, view);
        // Settings, handlers and the client must be in place before initView starts the first
        // load.
        webSetting();
        initView();
        return view;
    }

    private void webSetting() {
        wvBase.getSettings().setJavaScriptEnabled(true);
        wvBase.getSettings().setAllowFileAccess(true);
        wvBase.getSettings().setDomStorageEnabled(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Compatibility mode lets an HTTPS page load some HTTP subresources instead of
            // blocking all of them.
            wvBase.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            wvBase.getSettings().setMediaPlaybackRequiresUserGesture(false);
        }

        // The page sends a JSON object with a "uri" key; if the key is missing, url stays empty
        // and goes to the plain open branch.
        wvBase.registerHandler("openactivebyuri", new WVJBWebView.WVJBHandler() {
            @Override
            public void request(Object data, WVJBWebView.WVJBResponseCallback callback) {
                // Requests are dropped unless the page now shown is HTTPS on the loaded host, and
                // the callback is never answered on either path.
                if (!isPageOrigin()) {
                    return;
                }
                JSONObject jsonData = (JSONObject) data;
                String url = "";
                try {
                    url = jsonData.getString("uri");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // A URI that contains the auth validation route opens only when
                // checkLoginStatusDialog() returns true; any other URI opens at once.
                if (url.contains("cyrofen://authvalidation")) {
                    if (checkLoginStatusDialog()) {
                        RouterUtil.open(getContext(), url);
                    }
                } else {
                    RouterUtil.open(getContext(), url);
                }
            }
        });
        // Shows the page's "message" text as a centered toast; optString gives an empty string
        // when the key is absent.
        wvBase.registerHandler("error", new WVJBWebView.WVJBHandler() {
            @Override
            public void request(Object data, WVJBWebView.WVJBResponseCallback callback) {
                JSONObject jsonData = (JSONObject) data;
                CustomToast.showToastCenter(getContext(), jsonData.optString("message"), Toast.LENGTH_SHORT);
            }
        });
        wvBase.setWebViewClient(new WVJBWebViewClient(wvBase) {
            // Set by a main-frame error and cleared by the next page start, so one failure does
            // not hide later successful loads.
            private boolean loadFailed;

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                loadFailed = false;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // onPageFinished also fires after a failed load, so the flag keeps the
                // network-error layout visible.
                if (!loadFailed) {
                    errorLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
                }
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // Errors from subresources such as images are ignored; only a main-frame failure
                // shows the error layout.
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
                // Any certificate error cancels the request, so a page with a bad certificate does
                // not load.
                handler.cancel();
            }
        });

    }

    private void initView() {
        switch (type) {
            case 0:
                loadUrl("https://pt.shop.example/mkshop/toutiaoapp", type);
                break;
            case 1:
                loadUrl("https://pt.shop.example/mkshop/xytoutiaoapp", type);
                break;
            default:
                break;
        }
    }

    private boolean isPageOrigin() {
        String current = wvBase.getUrl();
        if (current == null || pageHost == null) {
            return false;
        }
        Uri uri = Uri.parse(current);
        return "https".equalsIgnoreCase(uri.getScheme()) && pageHost.equalsIgnoreCase(uri.getHost());
    }

    private void loadUrl(String url, int index) {
        Log.e("url", url);
        // The host is recorded before loading, so bridge calls from the new page are checked
        // against it.
        pageHost = Uri.parse(url).getHost();
        Map<String, String> extraHeaders = new HashMap<>();
        extraHeaders.put("devid", UUIDUtil.getUUID(getContext()));
        switch (index) {
            case 0:
                wvBase.loadUrl(url);
                break;
            case 1:
                wvBase.loadUrl(url);
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, type keeps its default of 0 and the first page is loaded.
        if (getArguments() != null) {
            type = getArguments().getInt(TOUTIAOINDEX);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }


    /**
     * Reload runs onPageStarted again, which clears the failure flag before the new attempt.
     */
    @OnClick(R.id.error_layout)
    public void onViewClicked() {
        wvBase.reload();
    }
}
