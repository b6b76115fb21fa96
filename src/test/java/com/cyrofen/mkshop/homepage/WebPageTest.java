/*
 * Checks the web page screen that a route opens: which page it loads, with which headers, and how
 * its JavaScript bridge handlers answer or act when the page calls them. Calls go straight into
 * the javascript interface named WVJBInterface, as the page's script would send them. Answers are
 * read back as the last script the web view evaluated. A page on the shop's own host receives the
 * user and may open app routes, while a page on an outside host receives a null user and opens
 * nothing. Article pages also fetch share info and show a share button.
 */
package com.cyrofen.mkshop.homepage;

import android.app.Activity;
import android.view.View;
import android.webkit.WebView;

import com.cyrofen.mkshop.Drive;
import com.cyrofen.mkshop.R;
import com.cyrofen.mkshop.base.BaseShowWebActivity;
import com.elvilio.jsbridge.WVJBWebView;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

import org.junit.Test;

import java.util.ArrayList;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class WebPageTest extends Finding {
    /**
     * The page the first test's route points to, once its url parameter is URL-decoded.
     */
    private static final String PAGE = "https://m.shop.example/active/spring.html?id=3";

    /** What the page's script sends through the bridge: a handler's name, its data and the id of its answer. */
    private static void call(WebView page, String handler, String data, String answer) {
        ((WVJBWebView.BridgeInterface) shadowOf(page).getJavascriptInterface("WVJBInterface")).send(handler, data, answer);
        // Idles so the handler's effect is in place before the test reads it.
        Drive.idle(100);
    }

    @Test
    public void theRoutesPageLoadsWithTheBridgeWhoseHandlersAnswer() throws Exception {
        Activity web = Drive.route("cyrofen://base_show_web?url=https%3A%2F%2Fm.shop.example%2Factive%2Fspring.html%3Fid%3D3");
        WebView page = web.findViewById(R.id.wv_baseweb);
        ShadowWebView shadow = shadowOf(page);
        assertEquals(PAGE, shadow.getLastLoadedUrl());
        // A device id header goes with the load; only its presence is checked.
        assertNotNull(shadow.getLastAdditionalHttpHeaders().get("devid"));
        assertTrue(page.getSettings().getJavaScriptEnabled());
        assertEquals(View.GONE, web.findViewById(R.id.tv_share).getVisibility());

        // The finished-load callback is invoked by hand because the shadow web view loads nothing;
        // it must inject the bridge script.
        shadow.getWebViewClient().onPageFinished(page, PAGE);
        assertTrue(shadow.getLastEvaluatedJavascript().contains("window.WebViewJavascriptBridge = bridge;"));
        assertEquals(View.GONE, web.findViewById(R.id.error_layout).getVisibility());

        call(page, "getUserInfo", "null", "js_cb_1");
        // Before login, the answer's data is null, tied to the callback id that was sent.
        assertEquals("WebViewJavascriptBridge._handleResponse(\"js_cb_1\", null);", shadow.getLastEvaluatedJavascript());
        logIn();
        call(page, "getUserInfo", "null", "js_cb_2");
        assertTrue(shadow.getLastEvaluatedJavascript().startsWith("WebViewJavascriptBridge._handleResponse(\"js_cb_2\", \"{"));
        // The user arrives as a JSON string inside the script, so its quotes are escaped, and the
        // logged-in user's id is 101.
        assertTrue(shadow.getLastEvaluatedJavascript().contains("\\\"userid\\\":\\\"101\\\""));

        call(page, "openactivebyuri", "{\"uri\":\"cyrofen://brandpage?brid=307\"}", "");
        assertEquals("cyrofen://brandpage?brid=307", Drive.next().getIntent().getDataString());
        // Status 201003 shows its message as a toast and sends the user to the login route.
        call(page, "error", "{\"status\":201003,\"message\":\"登录已过期，请重新登录\"}", "");
        assertEquals("登录已过期，请重新登录", ShadowToast.getTextOfLatestToast());
        assertEquals("cyrofen://login", started().getDataString());
        call(page, "finish", "null", "");
        assertTrue(web.isFinishing());
    }

    @Test
    public void anOutsidePageGetsNeitherTheUserNorTheAppsRoutes() throws Exception {
        logIn();
        Activity web = Drive.route("cyrofen://base_show_web?url=https%3A%2F%2Fnews.example.org%2Fspring.html");
        WebView page = web.findViewById(R.id.wv_baseweb);
        call(page, "getUserInfo", "null", "js_cb_1");
        assertEquals("WebViewJavascriptBridge._handleResponse(\"js_cb_1\", null);", shadowOf(page).getLastEvaluatedJavascript());
        call(page, "openactivebyuri", "{\"uri\":\"cyrofen://brandpage?brid=307\"}", "");
        // No screen starts for the outside page, even though the same route opened one for the
        // shop's page.
        assertNull(Drive.next());
    }

    @Test
    public void anArticlesPageSharesTheArticle() throws Exception {
        final BaseShowWebActivity web = (BaseShowWebActivity) Drive.route(
                "cyrofen://base_show_web?url=https%3A%2F%2Fwww.mall.example%2Fcollege%2Farticle.html%3Fartid%3D1003");
        assertEquals(View.VISIBLE, web.findViewById(R.id.tv_share).getVisibility());
        // Share info arrives asynchronously and fills the screen's model field; the request
        // carried the article id taken from the page url.
        Drive.until(() -> web.mGoodDetailInfoModel != null);
        assertEquals("1003", shop.last("/opMovementShareAuser/getShareArticle.json").get("artid"));

        web.findViewById(R.id.tv_share).performClick();
        ArrayList<View> wechat = new ArrayList<>();
        ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewsWithText(wechat, "微信", View.FIND_VIEWS_WITH_TEXT);
        ((View) wechat.get(0).getParent()).performClick();
        Drive.idle(100);
        assertEquals(Wechat.NAME, ShareSDK.lastSharedPlatform().getName());
        assertEquals("门店日常陈列的五个小技巧", ShareSDK.lastShared().get("title"));
        // The shared link is built from the article id, passed as articleid with a show-title
        // flag, rather than reused from the loaded url.
        assertEquals("https://www.mall.example/college/article.html?articleid=1003&isshowtitle=true", ShareSDK.lastShared().get("url"));
    }

    @Test
    public void sharingAnArticleWhoseShareInfoFailedSharesNothing() throws Exception {
        final BaseShowWebActivity web = (BaseShowWebActivity) Drive.route(
                "cyrofen://base_show_web?url=https%3A%2F%2Fwww.mall.example%2Fcollege%2Farticle.html%3Fartid%3D9999");
        Drive.until(() -> shop.last("/opMovementShareAuser/getShareArticle.json") != null);
        Object before = ShareSDK.lastShared();
        web.findViewById(R.id.tv_share).performClick();
        ArrayList<View> wechat = new ArrayList<>();
        ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewsWithText(wechat, "微信", View.FIND_VIEWS_WITH_TEXT);
        ((View) wechat.get(0).getParent()).performClick();
        Drive.idle(100);
        // The same last-shared object as before the click shows nothing was shared, and the screen
        // stays open.
        assertSame(before, ShareSDK.lastShared());
        assertFalse(web.isFinishing());
    }
}
