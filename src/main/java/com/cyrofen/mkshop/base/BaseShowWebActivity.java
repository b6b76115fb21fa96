/*
 * Shows a routed web page inside the app, wires a JavaScript bridge into it, and lets the user
 * share the page's article to social platforms. onCreate reads the "url" extra and looks for an
 * artid query parameter. When artid is present, it shows the share button and starts fetching
 * share info. It then loads the page with a device id header. webSetting configures the WebView
 * and registers the bridge handlers; two of them, openactivebyuri and getUserInfo, first check
 * isShopPage against the page's current address. The share info and its bitmap arrive
 * asynchronously in mGoodDetailInfoModel and mImg1, which share() reads later, and a completed
 * share is reported through shareCallback.
 */
package com.cyrofen.mkshop.base;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.eme.glideutil.CommonImageLoader;
import com.cyrofen.mkshop.R;
import com.cyrofen.mkshop.model.GlobalModel;
import com.cyrofen.mkshop.model.GoodDetailInfoModel;
import com.cyrofen.mkshop.model.UserModel;
import com.cyrofen.mkshop.net.OnRequestCallback;
import com.cyrofen.mkshop.net.ShoppingClient;
import com.cyrofen.mkshop.router.RouterUtil;
import com.cyrofen.mkshop.util.SavePhotoUtil;
import com.cyrofen.mkshop.util.UUIDUtil;
import com.cyrofen.mkshop.widget.CustomToast;
import com.cyrofen.mkshop.widget.EmptyLayout;
import com.github.mzule.activityrouter.annotation.Router;
import com.google.gson.Gson;
import com.elvilio.jsbridge.WVJBWebView;
import com.elvilio.jsbridge.WVJBWebViewClient;
import com.wevey.selector.dialog.DialogOnClickListener;
import com.wevey.selector.dialog.NormalAlertDialog;

import eme.com.library.BottomDialog;
import eme.com.library.Item;
import eme.com.library.OnItemClickListener;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscription;

/**
 * base_show_web页面
 */
@Router("base_show_web?:url")
public class BaseShowWebActivity extends BaseBarActivity {

    @BindView(R.id.wv_baseweb)
    WVJBWebView wvBase;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.error_layout)
    EmptyLayout errorLayout;

    @BindView(R.id.tv_share)
    TextView tvShare;

    /**
     * Kept as a field so each platform listener can dismiss the sheet once sharing completes,
     * fails or is cancelled.
     */
    private BottomDialog mBottomDialog;
    /**
     * Stays null until the shareInfo request responds, and share menu clicks are ignored until
     * then.
     */
    public GoodDetailInfoModel mGoodDetailInfoModel;
    /**
     * Set only when the image load succeeds, so it may still be null when a WeChat, Moments or
     * Weibo share passes it along.
     */
    private Bitmap mImg1;
    /**
     * Null when the routed url has no artid parameter; shareCallback later parses it as an int.
     */
    public String mArtid;
    /**
     * Each entry starts with a dot so isShopPage matches whole domain labels rather than any
     * string ending.
     */
    private static final String[] SHOP_DOMAINS = {".shop.example", ".mall.example", ".store.example", ".coupons.example"};
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base_show_web);
        ButterKnife.bind(this);
        // Runs before loadUrl so the settings, bridge handlers and client are in place when the
        // page's scripts start.
        webSetting();
        String url = getIntent().getStringExtra("url");

        // For a url whose query is ?artid=12&x=1 this yields "12"; with no artid parameter it
        // yields null, and the share button stays hidden.
        mArtid = Uri.parse(url).getQueryParameter("artid");
        if(null == mArtid){
            tvShare.setVisibility(View.GONE);
        }else {
            tvShare.setVisibility(View.VISIBLE);
            getShareInfo(mArtid);
        }

        loadUrl(url);
    }

    /**
     * Fetches the share info in two steps: the request stores the model, then the model's img1 key
     * builds an image URL whose bitmap is cached in mImg1. Failures at either step are silent and
     * leave the fields as they were.
     */
    private void getShareInfo(String artid){
        Subscription sub = ShoppingClient.shareInfo(artid, new OnRequestCallback<GoodDetailInfoModel>() {
            @Override
            protected void onResponse(GoodDetailInfoModel data) {
                mGoodDetailInfoModel = data;
                // The same URL pattern is built again in the QQ and QZone branches, which pass the
                // address instead of the bitmap.
                CommonImageLoader.getInstance().loadImage(getBaseContext(),"https://img.shop.example/downurl.json?key="+mGoodDetailInfoModel.img1,new CommonImageLoader.getImageListener() {
                    @Override
                    public void onSuccess(Bitmap bitmap) {
                        mImg1 = bitmap;
                    }

                    @Override
                    public void onError(Drawable maybe) {

                    }
                });
            }

            @Override
            protected void onFailed(String code, String errorMsg) {

            }

            @Override
            protected void onException(String exception) {

            }

            @Override
            protected void onFinish() {

            }
        });
        // Registers the subscription with the base activity's addCancelRequest, as shareCallback
        // does too.
        addCancelRequest(sub);
    }

    /**
     * Builds a new bottom sheet from menu_share_grid on every tap, and each menu id maps to one
     * platform. Every branch fills the ShareParams from the same model fields, attaches a listener
     * and calls share. Only onComplete reports back through shareCallback; errors and cancels just
     * close the sheet.
     */
    private void share(){
        mBottomDialog = new BottomDialog(this)
                .layout(1)
                .orientation(1)
                .background(R.color.white)
                .cancel("取消分享")
                .setRow(3)
                .inflateMenu(R.menu.menu_share_grid, new OnItemClickListener() {
                    @Override
                    public void click(Item item) {
                        // Guards against a tap that arrives before getShareInfo has responded.
                        if (mGoodDetailInfoModel == null) {
                            return;
                        }
                        switch (item.getId()) {
                            case R.id.we_chat:

                                Platform.ShareParams wechatsp = new Platform.ShareParams();
                                wechatsp.setShareType(Platform.SHARE_WEBPAGE);
                                wechatsp.setText(mGoodDetailInfoModel.pddes);
                                // The suffix is appended with "&", so a model url ending in ?id=5
                                // becomes ?id=5&isshowtitle=true.
                                wechatsp.setUrl(mGoodDetailInfoModel.url+"&isshowtitle=true");
                                wechatsp.setTitle(mGoodDetailInfoModel.pdname);
                                wechatsp.setImageData(mImg1);

                                Platform wechat = ShareSDK.getPlatform(Wechat.NAME);
                                wechat.setPlatformActionListener(new PlatformActionListener() {
                                    @Override
                                    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                                        Log.e("success","成功");
                                        // Only a completed share triggers the server callback; the
                                        // same holds for every platform below.
                                        shareCallback();
                                        mBottomDialog.dissmiss();
                                    }

                                    @Override
                                    public void onError(Platform platform, int i, Throwable throwable) {
                                        throwable.printStackTrace();
                                        // Any WeChat error shows this toast, whatever the
                                        // throwable was; Moments does the same, while QQ, Weibo
                                        // and QZone only log.
                                        CustomToast.showToastCenter(getBaseContext(),"您还没有安装微信！！！",Toast.LENGTH_SHORT);
                                        mBottomDialog.dissmiss();
                                    }

                                    @Override
                                    public void onCancel(Platform platform, int i) {
                                        Log.e("cancel","取消分想");
                                        mBottomDialog.dissmiss();
                                    }
                                });
                                wechat.share(wechatsp);
                                break;
                            case R.id.moments:

                                Platform.ShareParams sp = new Platform.ShareParams();
                                sp.setShareType(Platform.SHARE_WEBPAGE);
                                sp.setText(mGoodDetailInfoModel.pddes);
                                sp.setUrl(mGoodDetailInfoModel.url+"&isshowtitle=true");
                                sp.setTitle(mGoodDetailInfoModel.pdname);
                                sp.setImageData(mImg1);
                                Platform moment = ShareSDK.getPlatform(WechatMoments.NAME);
                                moment.setPlatformActionListener(new PlatformActionListener() {
                                    @Override
                                    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                                        shareCallback();
                                        mBottomDialog.dissmiss();
                                    }

                                    @Override
                                    public void onError(Platform platform, int i, Throwable throwable) {
                                        Log.e("error",throwable.toString());
                                        CustomToast.showToastCenter(getBaseContext(),"您还没有安装微信！！！",Toast.LENGTH_SHORT);
                                        mBottomDialog.dissmiss();
                                    }

                                    @Override
                                    public void onCancel(Platform platform, int i) {
                                        mBottomDialog.dissmiss();
                                    }
                                });
                                moment.share(sp);
                                break;
                            case R.id.qq:

                                Platform.ShareParams qqsp = new Platform.ShareParams();
                                qqsp.setShareType(Platform.SHARE_WEBPAGE);
                                qqsp.setTitle(mGoodDetailInfoModel.pdname);
                                qqsp.setText(mGoodDetailInfoModel.pddes);
                                // QQ takes the link through setTitleUrl and the picture as a URL,
                                // so it doesn't depend on mImg1 having loaded.
                                qqsp.setTitleUrl(mGoodDetailInfoModel.url+"&isshowtitle=true");  //网友点进链接后，可以看到分享的详情
                                qqsp.setImageUrl("https://img.shop.example/downurl.json?key="+mGoodDetailInfoModel.img1);
                                Platform qq = ShareSDK.getPlatform(QQ.NAME);
                                qq.setPlatformActionListener(new PlatformActionListener() {
                                    @Override
                                    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                                        Log.e("success","成功");
                                        shareCallback();
                                        mBottomDialog.dissmiss();
                                    }

                                    @Override
                                    public void onError(Platform platform, int i, Throwable throwable) {
                                        Log.e("error","错误");
                                        mBottomDialog.dissmiss();
                                    }

                                    @Override
                                    public void onCancel(Platform platform, int i) {
                                        Log.e("cancel","取消分享");
                                        mBottomDialog.dissmiss();
                                    }
                                });
                                qq.share(qqsp);
                                break;
                            case R.id.weibo:
                                Platform.ShareParams weiboSp = new Platform.ShareParams();
                                weiboSp.setShareType(Platform.SHARE_WEBPAGE);
                                weiboSp.setTitle(mGoodDetailInfoModel.pdname);
                                // No setUrl call here, so the link reaches Weibo only as part of
                                // the text, appended directly after the description.
                                weiboSp.setText(mGoodDetailInfoModel.pddes+mGoodDetailInfoModel.url+"&isshowtitle=true");  //网友点进链接后，可以看到分享的详情
                                weiboSp.setImageData(mImg1);
                                Platform weibo = ShareSDK.getPlatform(SinaWeibo.NAME);
                                weibo.setPlatformActionListener(new PlatformActionListener() {
                                    @Override
                                    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                                        Log.e("success","成功");
                                        shareCallback();
                                        mBottomDialog.dissmiss();
                                    }

                                    @Override
                                    public void onError(Platform platform, int i, Throwable throwable) {
                                        Log.e("error","错误");
                                        mBottomDialog.dissmiss();
                                    }

                                    @Override
                                    public void onCancel(Platform platform, int i) {
                                        Log.e("cancel","取消分想");
                                        mBottomDialog.dissmiss();
                                    }
                                });
                                weibo.share(weiboSp);
                                break;
                            case R.id.qqzone:
                                Platform.ShareParams qZoneSp = new Platform.ShareParams();
                                qZoneSp.setShareType(Platform.SHARE_WEBPAGE);
                                qZoneSp.setTitle(mGoodDetailInfoModel.pdname);
                                qZoneSp.setText(mGoodDetailInfoModel.pddes);
                                qZoneSp.setTitleUrl(mGoodDetailInfoModel.url+"&isshowtitle=true");  //网友点进链接后，可以看到分享的详情
                                qZoneSp.setImageUrl("https://img.shop.example/downurl.json?key="+mGoodDetailInfoModel.img1);
                                Platform qZone = ShareSDK.getPlatform(QZone.NAME);
                                qZone.setPlatformActionListener(new PlatformActionListener() {
                                    @Override
                                    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                                        Log.e("success","成功");
                                        shareCallback();
                                        mBottomDialog.dissmiss();
                                    }

                                    @Override
                                    public void onError(Platform platform, int i, Throwable throwable) {
                                        Log.e("error","错误");
                                        mBottomDialog.dissmiss();
                                    }

                                    @Override
                                    public void onCancel(Platform platform, int i) {
                                        Log.e("cancel","取消分想");
                                        mBottomDialog.dissmiss();
                                    }
                                });
                                qZone.share(qZoneSp);
                                break;
                        }
                    }
                });
        // The sheet is shown after building, and the listeners above keep a reference to it
        // through mBottomDialog.
        mBottomDialog.show();
    }

    /** shareCallback
     * @描述:分享结果回调
     */
    private void shareCallback(){
        // Integer.parseInt needs mArtid to be a decimal integer string; it's reached only from a
        // share listener, and the share button is shown only when mArtid is non-null. A successful
        // response is ignored, and a failure or exception shows a toast.
        Subscription subscription = ShoppingClient.shareCallback(Integer.parseInt(mArtid), new OnRequestCallback<String>() {
            @Override
            protected void onResponse(String data) {
            }

            @Override
            protected void onFailed(String code, String errorMsg) {
                CustomToast.showToastCenter(getBaseContext(),errorMsg,Toast.LENGTH_SHORT);
            }

            @Override
            protected void onException(String exception) {
                CustomToast.showToastCenter(getBaseContext(), R.string.internet_error, Toast.LENGTH_SHORT);
            }

            @Override
            protected void onFinish() {

            }
        });
        addCancelRequest(subscription);
    }

    /**
     * The bridge serves the user's data and the app's routes to the shop's own https pages only
     * (the domains of the pages the app opens here), as any outside address may be routed here.
     */
    private boolean isShopPage() {
        // String.valueOf turns a null current URL into the text "null", which has no https scheme,
        // so the check returns false.
        Uri uri = Uri.parse(String.valueOf(wvBase.getUrl()));
        // Any scheme other than https, including http and file, is rejected before the host is
        // looked at.
        if (!"https".equalsIgnoreCase(uri.getScheme())) {
            return false;
        }
        // Prefixing a dot lets the bare domain match: host shop.example becomes .shop.example,
        // which ends with .shop.example. Host othershop.example becomes .othershop.example, which
        // doesn't. A null host becomes ".null" and matches nothing.
        String host = "." + uri.getHost();
        for (String domain : SHOP_DOMAINS) {
            if (host.endsWith(domain)) {
                return true;
            }
        }
        return false;
    }

    private void loadUrl(String url) {
        // The devid header goes only with this explicit load call; it carries the id returned by
        // UUIDUtil.getUUID.
        Map<String, String> extraHeaders = new HashMap<String, String>();
        extraHeaders.put("devid", UUIDUtil.getUUID(getBaseContext()));
        wvBase.loadUrl(url,extraHeaders);
    }

    protected void webSetting() {
        // JavaScript is required for the bridge, and DOM storage is enabled alongside it for the
        // page's scripts.
        wvBase.getSettings().setJavaScriptEnabled(true);
        wvBase.getSettings().setAllowFileAccess(true);
        wvBase.getSettings().setDomStorageEnabled(true);
        // Appends ";mk" to the default user agent, so every request from this view carries that
        // marker.
        String ua = wvBase.getSettings().getUserAgentString();
        wvBase.getSettings().setUserAgentString(ua+";mk");

        // Mixed content mode exists from API 21; compatibility mode lets an https page load some
        // http subresources.
        if (Build.VERSION.SDK_INT >= 21) {
            wvBase.getSettings().setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        // Lets media start without a user gesture on API 17 and above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            wvBase.getSettings().setMediaPlaybackRequiresUserGesture(false);
        }

        // Opens an app route named by the page's "uri" field, but only while the current page
        // passes isShopPage; otherwise the request is dropped without a reply.
        wvBase.registerHandler("openactivebyuri", new WVJBWebView.WVJBHandler() {
            @Override
            public void request(Object data, WVJBWebView.WVJBResponseCallback callback) {
                if (!isShopPage()) {
                    return;
                }
                // Casts the data straight to JSONObject, so this handler expects the bridge to
                // deliver a parsed object.
                JSONObject jsonData = (JSONObject) data;
                String url = "";
                try {
                    // If "uri" is missing, url stays empty and falls through to the else branch
                    // below.
                    url = jsonData.getString("uri");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Routes containing the authvalidation address open only once
                // checkLoginStatusDialog returns true; all other routes open directly.
                if (url.contains("cyrofen://authvalidation")){
                    if(checkLoginStatusDialog()) {
                        RouterUtil.open(getBaseContext(), url);
                    }
                }else{
                    RouterUtil.open(getBaseContext(), url);
                }
            }
        });

        // Parses data from its string form, so both a JSON string and a JSONObject work. When
        // isauth is true, it calls checkLoginStatusDialog(true), and otherwise the no-argument
        // overload. No reply is ever sent through the callback.
        wvBase.registerHandler("authinfo", new WVJBWebView.WVJBHandler() {
            @Override
            public void request(Object data, WVJBWebView.WVJBResponseCallback callback) {
                JSONObject jsonData = null;
                try {
                    jsonData = new JSONObject(data.toString());
                    // optBoolean yields false when isauth is absent or isn't a boolean, which
                    // picks the else branch.
                    Boolean param = jsonData.optBoolean("isauth");
                    if(param) {
                        checkLoginStatusDialog(true);
                    }else{
                        if(!checkLoginStatusDialog()){
                            return;
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                Log.e("tag","-----");
            }
        });

        // 请求错误时回调
        wvBase.registerHandler("error", new WVJBWebView.WVJBHandler() {
            @Override
            public void request(Object data, WVJBWebView.WVJBResponseCallback callback) {
                // Shows the page's message as a toast; an absent message gives optString's empty
                // string.
                JSONObject jsonData = (JSONObject) data;
                CustomToast.showToastCenter(getBaseContext(),jsonData.optString("message"),Toast.LENGTH_SHORT);
                // A status of 201003 also opens the login route; any other status only shows the
                // toast.
                if(jsonData.optInt("status") == 201003){
                    RouterUtil.open(getBaseContext(),"cyrofen://login");
                }
            }
        });

        //getuserinfo
        wvBase.registerHandler("getUserInfo", new WVJBWebView.WVJBHandler() {
            @Override
            public void request(Object data, WVJBWebView.WVJBResponseCallback callback) {
                // Answers null when the login status is "-1" or the page fails isShopPage.
                // Otherwise it answers with the stored UserModel serialized by Gson. It's the only
                // handler here that replies through the callback.
                if(GlobalModel.loginStatus(getBaseContext()).equals("-1") || !isShopPage()){
                    callback.callback(null);
                }else {
                    UserModel userModel = GlobalModel.getInstance()
                            .getUserModel(BaseShowWebActivity.this);
                    callback.callback(new Gson().toJson(userModel));
                }
            }
        });

        wvBase.registerHandler("finish", new WVJBWebView.WVJBHandler() {
            @Override
            public void request(Object data, WVJBWebView.WVJBResponseCallback callback) {
                Log.e("积分不足","执行");
                // Closes this activity whenever the page calls "finish"; the payload is ignored.
                finish();
            }
        });

        wvBase.registerHandler("savePhotoByKey", new WVJBWebView.WVJBHandler() {
            @Override
            public void request(Object data, WVJBWebView.WVJBResponseCallback callback) {
                Log.e("tag","save");
                try {
                    // The "key" value is later decoded by base64ToBitmap, so the page sends the
                    // image itself as base64 text, not a lookup key.
                    JSONObject jsonObject = new JSONObject(data.toString());
                    String key = jsonObject.optString("key");
                    Log.e("photokey",key);
                    // Nothing is saved until the user confirms in the dialog.
                    savePhoto(key).show();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });

        // Tracks main-frame errors per page load and shows or hides the error layout from them.
        // The order onPageStarted, then onReceivedError, then onPageFinished is what lets the flag
        // decide.
        wvBase.setWebViewClient(new WVJBWebViewClient(wvBase) {

            // Reset at each page start so an earlier failure doesn't keep the error layout showing
            // after a good reload.
            private boolean mMainFrameError;

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                mMainFrameError = false;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Above API 19 the title is read directly once loading finishes. On older versions
                // a WebChromeClient is installed instead, and it sets the title when one arrives.
                if(Build.VERSION.SDK_INT>19){
                    tvTitle.setText(view.getTitle());
                }else{
                    getTitle(view);
                }
                // The error layout is hidden only if no main-frame error was seen; subresource
                // errors never set the flag.
                if (!mMainFrameError) {
                    errorLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
                }

            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // Errors for images or scripts in a frame leave the page visible; only a
                // main-document failure swaps in the network error layout.
                if (request.isForMainFrame()) {
                    mMainFrameError = true;
                    errorLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // Delegates to the bridge client, which handles its own bridge URLs and passes the
                // rest through.
                return super.shouldOverrideUrlLoading(view, request);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Every certificate error cancels the load and never proceeds. The page then ends
                // with whatever onReceivedError and onPageFinished report.
                handler.cancel();
            }
        });
    }

    /**
     * Held as a field so the button listener can dismiss the same dialog it belongs to; each
     * savePhoto call replaces it.
     */
    NormalAlertDialog savePhotoDialog;
    /**
     * Returns an unshown dialog that the caller must show. The right button decodes the base64 key
     * to a bitmap, saves it through SavePhotoUtil and toasts the result. The left button only
     * dismisses.
     */
    private NormalAlertDialog savePhoto(String key){
        savePhotoDialog = new NormalAlertDialog.Builder(this)
                .setWidth(0.68f) //屏幕宽度*0.68
                .setHeight(0.18f) //屏幕高度*0.18
                .setTitleVisible(false)
                .setContentText("确定要保存相片到图库吗？")
                .setContentTextColor(R.color.gray_4)
                .setContentTextSize(14)
                .setButtonTextSize(17)
                .setLeftButtonText("取消")
                .setLeftButtonTextColor(R.color.black)
                .setRightButtonText("确定")
                .setRightButtonTextColor(R.color.clean_cache)
                .setOnclickListener(new DialogOnClickListener() {
                    @Override
                    public void clickLeftButton(View view) {
                        savePhotoDialog.dismiss();
                    }

                    @Override
                    public void clickRightButton(View view) {
                        Bitmap bitmap = SavePhotoUtil.base64ToBitmap(key);
                       boolean saved = SavePhotoUtil.saveBitmapFile(bitmap);
                        savePhotoDialog.dismiss();
                        // The toast reflects saveBitmapFile's return value, so a failed save is
                        // reported instead of silently dropped.
                        CustomToast.showToastCenter(getBaseContext(),saved ? "图片保存成功" : "图片保存失败",Toast.LENGTH_SHORT);
                    }
                })
                .build();
        return savePhotoDialog;
    }

    /**
     * Replaces any WebChromeClient on the view each time it runs; the title is set later from
     * onReceivedTitle, not on return.
     */
    public void getTitle(WebView view){
        @SuppressWarnings("deprecation")
        WebChromeClient wvcc = new WebChromeClient(){
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                Log.e("title",title);
                tvTitle.setText(title);
            }
        };
        view.setWebChromeClient(wvcc);
    }

    @OnClick(R.id.error_layout)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.error_layout:
                // Tapping the error layout reloads the current page, which resets the error flag
                // in onPageStarted.
                wvBase.reload();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Back steps through the WebView's history first, and leaves the activity only when no
        // earlier page remains.
        if (wvBase.canGoBack()) {
            wvBase.goBack();
        }else{
            super.onBackPressed();
        }
    }

    @OnClick(R.id.tv_share)
    public void onViewClicked() {
        share();
    }
}
