/*
 * Shows one product's detail page. A WebView renders the page for the product id given in the
 * route, while native bottom-bar buttons handle cart, buy-now, phone, favourite and share.
 * onCreate wires things up in order: it reads the extras, registers a cart-count receiver, starts
 * the product, share-info and cart-count requests, configures the WebView and its JavaScript
 * bridge, then loads the page. The ProductModel from the detail request is the shared state.
 * updateOp sets the buttons from it, and before a SKU sheet opens, dataDeal overwrites its price,
 * stock and SKU ids with what the page reports through the getSku bridge call.
 */
package com.cyrofen.mkshop.order;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cc.shinichi.library.ImagePreview;
import cc.shinichi.library.bean.ImageInfo;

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
import com.cyrofen.mkshop.base.BaseBarActivity;
import com.cyrofen.mkshop.fragment.CallPhoneFragment;
import com.cyrofen.mkshop.fragment.CouponDialogFragment;
import com.cyrofen.mkshop.fragment.ProductExplainFragment;
import com.cyrofen.mkshop.fragment.SKU_1Fragment;
import com.cyrofen.mkshop.fragment.SKU_2Fragment;
import com.cyrofen.mkshop.model.CollectProductModel;
import com.cyrofen.mkshop.model.GlobalModel;
import com.cyrofen.mkshop.model.GoodDetailInfoModel;
import com.cyrofen.mkshop.model.ProductModel;
import com.cyrofen.mkshop.model.UserModel;
import com.cyrofen.mkshop.net.AccountClient;
import com.cyrofen.mkshop.net.OnRequestCallback;
import com.cyrofen.mkshop.net.ShoppingClient;
import com.cyrofen.mkshop.router.RouterUtil;
import com.cyrofen.mkshop.shopping.ShoppingCartActivity;
import com.cyrofen.mkshop.util.SavePhotoUtil;
import com.cyrofen.mkshop.util.UUIDUtil;
import com.cyrofen.mkshop.widget.CustomToast;
import com.cyrofen.mkshop.widget.EmptyLayout;
import com.github.mzule.activityrouter.annotation.Router;
import com.github.mzule.activityrouter.router.Routers;
import com.google.gson.Gson;
import com.elvilio.jsbridge.WVJBWebView;
import com.elvilio.jsbridge.WVJBWebViewClient;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.umeng.analytics.MobclickAgent;
import com.wevey.selector.dialog.DialogOnClickListener;
import com.wevey.selector.dialog.NormalAlertDialog;

import eme.com.library.BottomDialog;
import eme.com.library.Item;
import eme.com.library.OnItemClickListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * Two route patterns reach this screen: one with only pdid, and one that also carries shareflag.
 * onCreate reads both values as string extras of the launching intent.
 */
@Router(value = {"productdetail?:pdid","productdetail?:pdid&:shareflag"})
public class GoodDetailActivity extends BaseBarActivity {


    // Set to the loading state in onCreate and hidden only when the page calls the closeLoading
    // bridge handler, so it covers the WebView while the page loads.
    @BindView(R.id.error_layout)
    EmptyLayout errorLayout;
    // Its image shows the current favourite state; updateCollect swaps it whenever isCollect
    // changes.
    @BindView(R.id.tv_collect)
    ImageView mTvCollect;
    // Shown in place of both buy buttons when updateOp finds the product sold out, being restocked
    // or no longer valid.
    @BindView(R.id.tv_noop)
    TextView mTvNoop;
    @BindView(R.id.tv_add_shopcart)
    TextView mTvAddShopcart;
    @BindView(R.id.tv_buy_immediately)
    TextView mTvBuyImmediately;
    @BindView(R.id.ll_bottom)
    LinearLayout mLlBottom;

    // Cart badge filled by updateCartNum, both at start and on every "cartnum" broadcast.
    @BindView(R.id.tv_num)
    TextView mTvNum;

    // Bridge-capable WebView. initJsBridge registers the handlers the page can call, and the click
    // paths call the page's getSku handler through it.
    @BindView(R.id.wv_base)
    WVJBWebView wvBase;

    // Assigned by showCallPhoneDialog so the dialog's own button listeners can dismiss it.
    private NormalAlertDialog callPhoneDialog;

    // Product id from the route. shareInfo and shareCallback pass it through Integer.parseInt, so
    // a non-numeric id there throws NumberFormatException.
    private String pdid;
    // Id of this product's favourite record. It is set from the detail response or from the
    // collect response, and delCollect sends it to delete the record.
    private String cid;
    // Null until the detail request answers. Every click path and bridge handler that reads it
    // checks for null first, or runs only after such a check.
    private ProductModel productModel;

    // One fragment tag shared by every SKU sheet this screen opens, whether for cart, buy-now or
    // the page's chooseSku request.
    private final String skuShow = "skushow";

    // Local view of the favourite state. It drives which icon updateCollect shows and whether a
    // tap adds or deletes the favourite.
    private boolean isCollect = false;

    // Share thumbnail loaded asynchronously after shareInfo answers. It is still null if a share
    // is tapped before the image finishes, and only the bitmap-based platforms use it.
    public Bitmap mImg1;
    // Rebuilt on each share() call. Every platform listener dismisses it once sharing completes,
    // fails or is cancelled.
    public BottomDialog mBottomDialog;
    // A value of "1" makes onCreate open the share sheet right away.
    public String shareflag;
    // Share title, text, URL and image key from shareInfo. The share sheet ignores taps while this
    // is still null.
    public GoodDetailInfoModel mGoodDetailInfoModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_good_detail);
        ButterKnife.bind(this);

        // Both bridge handlers and network requests below depend on pdid, so it is read before
        // anything else starts.
        pdid = getIntent().getStringExtra("pdid");
        if(shareflag==null){
            shareflag = getIntent().getStringExtra("shareflag");
        }
        // The sheet may open before shareInfo has answered; taps inside it return early until
        // mGoodDetailInfoModel is filled.
        if(shareflag!=null&&shareflag.equals("1")){
            share();
        }
        // Any broadcast with action "cartnum" refreshes the badge; onDestroy unregisters this
        // receiver.
        IntentFilter filter = new IntentFilter("cartnum");
        registerReceiver(mReceiver,filter);
        // These three requests run concurrently, so their callbacks can arrive in any order and
        // may come before or after the page has loaded.
        getGoodDetail();
        shareInfo();
        updateCartNum();
        // The client and bridge handlers must exist before loadUrl, otherwise the page's first
        // bridge calls would find nothing registered.
        webSetting();
        initJsBridge();
        // Covers the page until it reports readiness through closeLoading.
        errorLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
        // A login status of "-1" counts as logged out, and the page URL then carries no area code.
        // Otherwise the stored user's shop area code is appended, so the page can vary by region.
        if (GlobalModel.loginStatus(getBaseContext()).equals("-1")) {
            loadUrl("https://pt.shop.example/mkshop/productdetail?pdid=" + pdid +"&isApp=true");
        } else {
            loadUrl("https://pt.shop.example/mkshop/productdetail?pdid=" + pdid + "&areacode=" + GlobalModel.getInstance().getUserModel(getBaseContext()).glShop.spareacode +"&isApp=true");
        }
    }

    @Override
    protected void onDestroy() {
        // The receiver is released before the WebView is torn down. Leaving it registered would
        // leak this activity past onDestroy.
        unregisterReceiver(mReceiver);
        // Child views are removed before destroy() so nothing attached to the WebView outlives it.
        wvBase.removeAllViews();
        wvBase.destroy();
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Page-level analytics start here and end in onPause, so each visible period of the screen
        // is recorded once.
        MobclickAgent.onPageStart("商品详情页");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Closes the analytics page span opened in onResume; the two calls must stay paired.
        MobclickAgent.onPageEnd("商品详情页");
        MobclickAgent.onPause(this);
    }

    // Request body for adding a favourite. Gson turns its two public fields into the JSON keys
    // userid and pdid.
    public class TempModel {

        public String userid;
        public String pdid;

        public TempModel(String userid, String pdid) {
            this.userid = userid;
            this.pdid = pdid;
        }
    }

    // Fetches the product and fills productModel. The bottom bar is made visible as soon as any
    // response arrives, even a null one, and failures or exceptions are only logged.
    private void getGoodDetail() {
        ShoppingClient.goodDetail(pdid, "OS", null, new OnRequestCallback<ProductModel>() {
            @Override
            protected void onResponse(ProductModel data) {
                Log.e("tag","----");
                productModel = data;
                mLlBottom.setVisibility(View.VISIBLE);
                if (productModel != null) {
                    // A non-empty cid in the response means the product is already a favourite. It
                    // is kept so a later tap can delete that record.
                    if (productModel.cid != null && !productModel.cid.isEmpty()) {
                        cid = productModel.cid;
                        isCollect = true;
                    } else {
                        isCollect = false;
                    }
                    // Buttons are refreshed before the favourite icon; both read only the
                    // productModel and isCollect just set.
                    updateOp();
                    updateCollect();
                }
            }
            @Override
            protected void onFailed(String code, String message) {
                Log.e("tag",message);
            }

            @Override
            protected void onException(String message) {
                Log.e("tag",message);
            }

            @Override
            protected void onFinish() {
                Log.e("tag","finish");
            }
        });
    }

    // Chooses the filled or empty favourite icon from isCollect. It has no network effect and is
    // called after each state change.
    private void updateCollect() {
        if (isCollect) {
            mTvCollect.setImageResource(R.drawable.good_detail_collect);
        } else {
            mTvCollect.setImageResource(R.drawable.good_detail_uncollect);
        }
    }

    // One handler for the five bottom-bar views. Each branch checks login or product state before
    // acting, since productModel may still be null when a tap arrives.
    @OnClick({R.id.tv_shopcart, R.id.tv_add_shopcart, R.id.tv_buy_immediately, R.id.tv_phone, R.id.tv_collect})
    public void onClick(View view) {
        switch (view.getId()) {
            // Opens the cart only when checkLoginStatusDialog(true) returns true.
            case R.id.tv_shopcart:
                if (checkLoginStatusDialog(true)) {
                    Intent intent = new Intent(getBaseContext(), ShoppingCartActivity.class);
                    startActivity(intent);
                }
                break;
            // Add to cart. The first branch needs buystate "142" and buy 1. The fallback branch
            // also accepts buystate "142" with buy not 1, or login status "1". For example,
            // buystate "142", buy 0, pdtype "2" fails the first test, passes the fallback, fails
            // the inner buy check, and opens the sheet with detail-response values and no getSku
            // call.
            case R.id.tv_add_shopcart:
                if (productModel!=null) {
                    if (productModel.buystate != null && productModel.buystate.equals("142") && productModel.buy == 1) {
                        if (checkLoginStatusDialog(true)) {
                            // Any pdtype other than "0" first asks the page for its current SKU
                            // choice. The reply is merged into productModel by dataDeal before the
                            // sheet opens, so the sheet shows the page's price and stock.
                            if (!productModel.pdtype.equals("0")) {
                                wvBase.callHandler("getSku", null, new WVJBWebView.WVJBResponseCallback() {
                                    @Override
                                    public void callback(Object data) {
                                        JSONObject jsonData = (JSONObject) data;
                                        try {
                                            dataDeal(jsonData);
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                        // Opens the sheet even when the reply could not be parsed;
                                        // dataDeal then leaves productModel as it was or partly
                                        // updated.
                                        buyShopcart();
                                    }
                                });
                            }else {
                                buyShopcart();
                            }
                        }
                    }else {
                        // Same gate as the buy-now fallback: the literal "142" is compared first
                        // so a null buystate does not throw.
                        if ("142".equals(productModel.buystate) || GlobalModel.loginStatus(getBaseContext()).equals("1")) {
                            if (checkLoginStatusDialog(true)) {
                                if (!productModel.pdtype.equals("0") && productModel.buy == 1) {
                                    wvBase.callHandler("getSku", null, new WVJBWebView.WVJBResponseCallback() {
                                        @Override
                                        public void callback(Object data) {
                                            JSONObject jsonData = (JSONObject) data;
                                            try {
                                                dataDeal(jsonData);
                                            } catch (JSONException e) {
                                                e.printStackTrace();
                                            }
                                            buyShopcart();
                                        }
                                    });
                                }else {
                                    buyShopcart();
                                }

                            }
                        }else {
                            // The overload without arguments is used when neither the buy state
                            // nor the login status allows adding.
                            checkLoginStatusDialog();
                        }
                    }
                }
                break;
            // Buy now. The first condition reduces to buystate "142" and (login status "1" or buy
            // 1), because (A or (not A and B)) equals (A or B). Unlike add-to-cart, this path
            // null-checks pdtype, and the bridge reply may be null.
            case R.id.tv_buy_immediately:
                if (productModel != null && productModel.buystate != null && productModel.buystate.equals("142") && (GlobalModel.loginStatus(getBaseContext()).equals("1") || (!GlobalModel.loginStatus(getBaseContext()).equals("1") && productModel.buy==1))) {
                    if (checkLoginStatusDialog(true)) {
                        if (productModel.pdtype != null && !productModel.pdtype.equals("0")) {
                            wvBase.callHandler("getSku", null, new WVJBWebView.WVJBResponseCallback() {
                                @Override
                                public void callback(Object data) {
                                    // A null reply skips the merge but still opens the sheet with
                                    // the values already held.
                                    if (data != null) {
                                        JSONObject jsonData = (JSONObject) data;
                                        try {
                                            dataDeal(jsonData);
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                    buyImmediately();
                                }
                            });
                        } else {
                            if (productModel != null) {
                                buyImmediately();
                            }
                        }
                    }
                } else if (productModel != null) {
                    if ("142".equals(productModel.buystate) || GlobalModel.loginStatus(getBaseContext()).equals("1")) {
                        if (checkLoginStatusDialog(true)) {
                            // The same login-or-buy condition as the first test, now gating only
                            // whether the page is asked for its SKU choice.
                            if (productModel.pdtype != null && !productModel.pdtype.equals("0") && (GlobalModel.loginStatus(getBaseContext()).equals("1") || (!GlobalModel.loginStatus(getBaseContext()).equals("1") && productModel.buy==1))) {
                                wvBase.callHandler("getSku", null, new WVJBWebView.WVJBResponseCallback() {
                                    @Override
                                    public void callback(Object data) {
                                        if (data != null) {
                                            JSONObject jsonData = (JSONObject) data;
                                            try {
                                                dataDeal(jsonData);
                                            } catch (JSONException e) {
                                                e.printStackTrace();
                                            }
                                        }
                                        buyImmediately();
                                    }
                                });
                            } else {
                                if (productModel != null) {
                                    buyImmediately();
                                }
                            }
                        }
                    }else {
                        checkLoginStatusDialog();
                    }
                }
                break;
            // After the login check, opens the call sheet with the agent's mobile number from the
            // product; nothing happens before the product has loaded.
            case R.id.tv_phone:
                if (checkLoginStatusDialog(true)) {
                    Log.e("tag","phone");
                    if (productModel != null) {
                        CallPhoneFragment.newInstance(productModel.agmobile).show(getSupportFragmentManager(), "call");
                    }
                }
                break;
            case R.id.tv_collect:
                // Logged-out users are routed to the login screen instead of toggling the
                // favourite.
                if (GlobalModel.loginStatus(getBaseContext()).equals("-1")) {
                    RouterUtil.open(getBaseContext(),"cyrofen://login");
                    return;
                }
                if (productModel != null) {
                    // Toggles based on the local flag: a favourite is deleted by cid, otherwise a
                    // new one is added for the stored user id and this product.
                    if (isCollect) {
                        delCollect();
                    } else {
                        String userid = GlobalModel.getInstance().getUserModel(getBaseContext()).userid;
                        collect(new TempModel(userid, productModel.pdid + ""));
                    }
                }
                break;
        }
    }

    // Opens the SKU sheet in mode 1, which callers use for adding to the cart. sku_type 1 and 2
    // share the single-SKU fragment, 3 uses the other one, and any other value opens nothing.
    // Callers must have checked productModel for null.
    private void buyShopcart() {
        switch (productModel.sku_type) {
            case 1:
                SKU_1Fragment.newInstance(productModel, 1).show(getSupportFragmentManager(), skuShow);
                break;
            case 2:
                SKU_1Fragment.newInstance(productModel, 1).show(getSupportFragmentManager(), skuShow);
                break;
            case 3:
                Gson gson = new Gson();
                Log.e("product", gson.toJson(productModel));
                SKU_2Fragment.newInstance(productModel, 1).show(getSupportFragmentManager(), skuShow);
                break;
        }
    }

    // Same dispatch as buyShopcart but with mode 2, which callers use for buy-now. webSkuSelect
    // also uses mode 2 for time-limited products and mode 0 otherwise.
    private void buyImmediately() {
        switch (productModel.sku_type) {
            case 1:
                SKU_1Fragment.newInstance(productModel, 2).show(getSupportFragmentManager(), skuShow);
                break;
            case 2:
                SKU_1Fragment.newInstance(productModel, 2).show(getSupportFragmentManager(), skuShow);
                break;
            case 3:
                SKU_2Fragment.newInstance(productModel, 2).show(getSupportFragmentManager(), skuShow);
                break;
        }
    }

    // Share button in the title area; it reuses the same sheet that shareflag "1" opens on launch.
    @OnClick(R.id.ib_share)
    public void onViewClicked() {
        share();
    }

    // Builds a three-per-row grid from the share menu. Each tap fills ShareSDK parameters from
    // mGoodDetailInfoModel for one platform and shares a web page. A completed share is reported
    // to the server through shareCallback, and every outcome dismisses the sheet.
    private void share() {
        mBottomDialog = new BottomDialog(this)
                .layout(1)
                .orientation(1)
                .background(R.color.white)
                .cancel("取消分享")
                .setRow(3)
                .inflateMenu(R.menu.menu_share_grid, new OnItemClickListener() {
                    @Override
                    public void click(Item item) {
                        // Taps are ignored until shareInfo has filled the model, which can happen
                        // when the sheet opens on launch.
                        if (mGoodDetailInfoModel == null) {
                            return;
                        }
                        switch (item.getId()) {
                            // The Moments share uses the preloaded bitmap as its image, so a share
                            // made before the image loads goes out without one.
                            case R.id.moments:
                                final Platform.ShareParams sp = new Platform.ShareParams();
                                sp.setShareType(Platform.SHARE_WEBPAGE);
                                sp.setText(mGoodDetailInfoModel.pddes);
                                sp.setUrl(mGoodDetailInfoModel.url);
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
                                        // On error a centred toast is shown after logging; the
                                        // sheet is closed either way.
                                        Log.e("error",throwable.toString());
                                        CustomToast.showToastCenter(getBaseContext(),"您还没有安装微信！！！", Toast.LENGTH_SHORT);
                                        mBottomDialog.dissmiss();
                                    }

                                    @Override
                                    public void onCancel(Platform platform, int i) {
                                        mBottomDialog.dissmiss();
                                    }
                                });
                                moment.share(sp);
                                break;
                            // Same parameters as Moments, sent to the chat platform instead of the
                            // timeline.
                            case R.id.we_chat:

                                Platform.ShareParams wechatsp = new Platform.ShareParams();
                                wechatsp.setShareType(Platform.SHARE_WEBPAGE);
                                wechatsp.setText(mGoodDetailInfoModel.pddes);
                                wechatsp.setUrl(mGoodDetailInfoModel.url);
                                wechatsp.setTitle(mGoodDetailInfoModel.pdname);
                                wechatsp.setImageData(mImg1);
                                Platform wechat = ShareSDK.getPlatform(Wechat.NAME);
                                wechat.setPlatformActionListener(new PlatformActionListener() {
                                    @Override
                                    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                                        Log.e("success","成功");
                                        shareCallback();
                                        mBottomDialog.dissmiss();
                                    }

                                    @Override
                                    public void onError(Platform platform, int i, Throwable throwable) {
                                        throwable.printStackTrace();
                                        CustomToast.showToastCenter(getBaseContext(),"您还没有安装微信！！！", Toast.LENGTH_SHORT);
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
                            // QQ takes a title URL and an image URL built from the img1 key, so it
                            // does not depend on the preloaded bitmap.
                            case R.id.qq:
                                Platform.ShareParams qqsp = new Platform.ShareParams();
                                qqsp.setShareType(Platform.SHARE_WEBPAGE);
                                qqsp.setTitle(mGoodDetailInfoModel.pdname);
                                qqsp.setText(mGoodDetailInfoModel.pddes);
                                qqsp.setTitleUrl(mGoodDetailInfoModel.url);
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
                            // No URL field is set for Weibo, so the page URL is appended directly
                            // to the description text.
                            case R.id.weibo:
                                Platform.ShareParams weiboSp = new Platform.ShareParams();
                                weiboSp.setShareType(Platform.SHARE_WEBPAGE);
                                weiboSp.setTitle(mGoodDetailInfoModel.pdname);
                                weiboSp.setText(mGoodDetailInfoModel.pddes+mGoodDetailInfoModel.url);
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
                            // Same parameter shape as QQ: title URL plus an image URL built from
                            // the img1 key.
                            case R.id.qqzone:
                                Platform.ShareParams qZoneSp = new Platform.ShareParams();
                                qZoneSp.setShareType(Platform.SHARE_WEBPAGE);
                                qZoneSp.setTitle(mGoodDetailInfoModel.pdname);
                                qZoneSp.setText(mGoodDetailInfoModel.pddes);
                                qZoneSp.setTitleUrl(mGoodDetailInfoModel.url);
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
        // Shown immediately; the grid can be tapped before share data exists, which the guard
        // above handles.
        mBottomDialog.show();
    }

    // Loads share data for this product, then starts an asynchronous load of its main image into
    // mImg1 for bitmap-based shares. Image load errors are ignored, and request failures show a
    // toast. The subscription is passed to addCancelRequest from the base class.
    public void shareInfo() {
        Subscription subscription = ShoppingClient.shareInfo(Integer.parseInt(pdid),new OnRequestCallback<GoodDetailInfoModel>(){
            @Override
            protected void onResponse(GoodDetailInfoModel data) {
                mGoodDetailInfoModel = data;
                CommonImageLoader.getInstance()
                        .loadImage(getBaseContext(),"https://img.shop.example/downurl.json?key="+ mGoodDetailInfoModel.img1, new CommonImageLoader.getImageListener() {
                            @Override
                            public void onError(Drawable errorDrawable) {

                            }

                            @Override
                            public void onSuccess(Bitmap bitmap) {
                                mImg1 = bitmap;
                            }
                        });
            }

            @Override
            protected void onFailed(String code, String message) {
                CustomToast.showToastCenter(getBaseContext(),message, Toast.LENGTH_SHORT);
            }

            @Override
            protected void onException(String message) {
                CustomToast.showToastCenter(getBaseContext(),R.string.internet_error, Toast.LENGTH_SHORT);

            }

            @Override
            protected void onFinish() {

            }
        });
        addCancelRequest(subscription);
    }

    public void shareCallback(){
        // Reports a completed share for this product; the response body is not used, and only
        // failures are shown.
        Subscription subscription = ShoppingClient.shareCallback(Integer.parseInt(pdid),new OnRequestCallback<String>() {
            @Override
            protected void onResponse(String data) {

            }

            @Override
            protected void onFailed(String code, String message) {
                CustomToast.showToastCenter(getBaseContext(),message, Toast.LENGTH_SHORT);
            }

            @Override
            protected void onException(String message) {
                CustomToast.showToastCenter(getBaseContext(),R.string.internet_error, Toast.LENGTH_SHORT);
            }

            @Override
            protected void onFinish() {

            }
        });
        addCancelRequest(subscription);
    }

    // Adds a favourite by sending TempModel as JSON. The server replies with the new record id,
    // which is stored as a string for a later delete; for example, a reply of 57 sets cid to "57".
    private void collect(TempModel tempModel) {
        Gson gson = new Gson();
        String pp = gson.toJson(tempModel);
        Subscription subscription = ShoppingClient.goodCollectAdd(pp, new OnRequestCallback<Integer>() {
            @Override
            protected void onResponse(Integer data) {
                // The flag and cid are updated only on success, so a failed add leaves the icon
                // unchanged.
                isCollect = true;
                cid = data + "";
                updateCollect();
            }

            @Override
            protected void onFailed(String code, String message) {
                CustomToast.showToastCenter(getBaseContext(),message, Toast.LENGTH_SHORT);
            }

            @Override
            protected void onException(String message) {
                CustomToast.showToastCenter(getBaseContext(),R.string.internet_error, Toast.LENGTH_SHORT);
            }

            @Override
            protected void onFinish() {

            }
        });
        addCancelRequest(subscription);
    }

    // Deletes the favourite record held in cid, passing 0 and 1 as the request's other two
    // arguments. The returned list is ignored, and only the flag and icon change.
    private void delCollect() {
        Subscription subscription = ShoppingClient.goodCollectDel(cid, 0, 1, new OnRequestCallback<ArrayList<CollectProductModel>>() {

            @Override
            protected void onResponse(ArrayList<CollectProductModel> data) {
                isCollect = false;
                updateCollect();
            }

            @Override
            protected void onFailed(String code, String message) {
                CustomToast.showToastCenter(getBaseContext(),message, Toast.LENGTH_SHORT);
            }

            @Override
            protected void onException(String message) {
                CustomToast.showToastCenter(getBaseContext(),R.string.internet_error, Toast.LENGTH_SHORT);
            }

            @Override
            protected void onFinish() {

            }
        });
        addCancelRequest(subscription);
    }

    // Lets other screens update this badge: any "cartnum" broadcast triggers a fresh cart-count
    // request.
    private BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("cartnum")) {
                updateCartNum();
            }
        }
    };

    // Configures the WebView before the first load. JavaScript is needed for the bridge, and a
    // ";mk" suffix is added to the existing user agent so requests from this WebView carry it. DOM
    // storage is enabled for the page's scripts.
    protected void webSetting() {
        wvBase.getSettings().setJavaScriptEnabled(true);
        wvBase.getSettings().setAllowFileAccess(true);
        String userAgentString = wvBase.getSettings().getUserAgentString();
        wvBase.getSettings().setUserAgentString(userAgentString+";mk");
        wvBase.getSettings().setDomStorageEnabled(true);
        // Mixed-content modes exist from API 21; compatibility mode lets the loader decide which
        // insecure sub-resources an HTTPS page may load.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            wvBase.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        // Both clients extend the bridge client, which the JavaScript bridge needs; below API 24
        // the client also cancels any page with an SSL error.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            wvBase.setWebViewClient(new WVJBWebViewClient(wvBase) {
                @Override
                public void onPageFinished(WebView view, String url) {
                    // super runs first so the bridge client's own page-finished handling happens
                    // before the cache is cleared.
                    super.onPageFinished(view, url);
                    // Clearing with true also removes disk files, so each later load of the page
                    // is fetched again rather than served from cache.
                    wvBase.clearCache(true);
                }
            });
        } else {
            wvBase.setWebViewClient(new WVJBWebViewClient(wvBase) {
                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);
                    wvBase.clearCache(true);
                }

                @Override
                public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                    return true;
                }

                @Override
                public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                    // Cancelling makes the WebView stop loading the page on any certificate error.
                    handler.cancel();
                }
            });
        }
    }


    public ImageInfo mImageInfo;
    // Registers the native handlers the page calls by name. Only getUserInfo sends a reply; the
    // others act on the payload or open native UI.
    protected void initJsBridge() {
        // Opens the product explanation sheet; the payload is not read.
        wvBase.registerHandler("showdialog", new WVJBWebView.WVJBHandler() {
            @Override
            public void request(Object data, WVJBWebView.WVJBResponseCallback callback) {
                ProductExplainFragment.newInstance().show(getSupportFragmentManager(),"pe");
            }
        });
        // Expects JSON such as {"index":1,"list":["a","b"]}, where list holds image keys. Each key
        // becomes a download URL used as both original and thumbnail, and the preview opens at the
        // given index; here that is the second of two images. Malformed JSON is logged and nothing
        // opens.
        wvBase.registerHandler("browseImg", new WVJBWebView.WVJBHandler() {
            @Override
            public void request(Object data, WVJBWebView.WVJBResponseCallback callback) {
                try {
                    JSONObject root = new JSONObject(data.toString());
                    Log.e("root",""+root.getInt("index"));
                    int index = root.getInt("index");
                    Log.e("rootlist",""+root.getJSONArray("list"));
                    JSONArray arr = root.getJSONArray("list");

                    List<String> list = new ArrayList<String>();

                    for (int i = 0;  i < arr.length(); i++) {
                        String key = arr.getString(i);
                        list.add("https://img.shop.example/downurl.json?key="+key);
                    }
                    List<ImageInfo> imageInfoList = new ArrayList<>();
                    for (int i = 0; i < list.size(); i++) {
                        mImageInfo = new ImageInfo();
                        mImageInfo.setOriginUrl(list.get(i));
                        mImageInfo.setThumbnailUrl(list.get(i));
                        imageInfoList.add(mImageInfo);
                        mImageInfo=null;
                    }
                    ImagePreview
                            .getInstance()
                            // 上下文，必须是activity；
                            .setContext(GoodDetailActivity.this)
                            // 从第几张图片开始；
                            .setIndex(index)
                            .setImageInfoList(imageInfoList)
                            // 开启下载图片按钮功能；
                            .setShowDownButton(true)
                            // 开启显示原图按钮功能；
                            .setShowOriginButton(true)
                            // 下载、缓存的文件夹名字；
                            .setFolderName("BigImageViewDownload")
                            // 设置放大倍数级别；
                            .setScaleLevel(1, 3, 8)
                            .setScaleMode(1001)
                            // 指定放大过程中及复原时候的时间；
                            .setZoomTransitionDuration(500)
                            // 最后一步，开始浏览。
                            .start();
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        });

        wvBase.registerHandler("authinfo", new WVJBWebView.WVJBHandler() {
            @Override
            public void request(Object data, WVJBWebView.WVJBResponseCallback callback) {
                if (!checkLoginStatusDialog()) {

                }
            }
        });
        // Replies null when logged out, otherwise the stored user model serialised to JSON by
        // Gson.
        wvBase.registerHandler("getUserInfo", new WVJBWebView.WVJBHandler() {
            @Override
            public void request(Object data, WVJBWebView.WVJBResponseCallback callback) {
                if (GlobalModel.loginStatus(getBaseContext()).equals("-1")) {
                    callback.callback(null);
                } else {
                    UserModel userModel = GlobalModel.getInstance().getUserModel(GoodDetailActivity.this);
                    callback.callback(new Gson().toJson(userModel));
                }
            }
        });

        // The page asks for the SKU sheet. The outer test lets a null product through, but the
        // inner null check then stops it, so nothing opens before the detail request answers. With
        // pdtype not "0" and buy 1, the page's current choice is merged first.
        wvBase.registerHandler("chooseSku", new WVJBWebView.WVJBHandler() {
            @Override
            public void request(Object data, WVJBWebView.WVJBResponseCallback callback) {
                if (checkLoginStatusDialog(true)) {
                    if (productModel == null || "142".equals(productModel.buystate) || GlobalModel.loginStatus(getBaseContext()).equals("1")) {
                        if (productModel != null) {
                            if (productModel != null) {
                                if (!productModel.pdtype.equals("0") && productModel.buy == 1) {
                                    wvBase.callHandler("getSku", null, new WVJBWebView.WVJBResponseCallback() {
                                        @Override
                                        public void callback(Object data) {
                                            JSONObject jsonData = (JSONObject) data;
                                            try {
                                                dataDeal(jsonData);
                                            } catch (JSONException e) {
                                                e.printStackTrace();
                                            }
                                            webSkuSelect();
                                        }
                                    });
                                } else {
                                    webSkuSelect();
                                }
                            }
                        }
                    } else {
                        checkLoginStatusDialog();
                    }
                }
            }
        });

        // Unlike the other handlers, the payload is cast straight to JSONObject rather than parsed
        // from its string. A missing uri key leaves the empty string, which is still passed to
        // RouterUtil.open.
        wvBase.registerHandler("openactivebyuri", new WVJBWebView.WVJBHandler() {
            @Override
            public void request(Object data, WVJBWebView.WVJBResponseCallback callback) {
                JSONObject jsonData = (JSONObject) data;
                String url = "";
                try {
                    url = jsonData.getString("uri");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                RouterUtil.open(getBaseContext(),url);

            }
        });

        // Called by the page once it is ready; it hides the loading overlay set in onCreate.
        wvBase.registerHandler("closeLoading", new WVJBWebView.WVJBHandler() {
            @Override
            public void request(Object data, WVJBWebView.WVJBResponseCallback callback) {
                Log.e("tag","hhhh");
                errorLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
            }
        });
        // optInt yields 0 when rptid is missing or not a number, so the route then opens with
        // id=0.
        wvBase.registerHandler("openRpt", new WVJBWebView.WVJBHandler() {
            @Override
            public void request(Object data, WVJBWebView.WVJBResponseCallback callback) {
                try {
                    JSONObject obj = new JSONObject(data.toString());
                    int id = obj.optInt("rptid");
                    Routers.open(getBaseContext(),"cyrofen://miaosha?id="+id);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
        // Controls time-limited buying. State 1 records status 1 and enables only buy-now. Any
        // other value, including a missing state read as 0, records 0 and disables both buttons;
        // webSkuSelect later reads that status.
        wvBase.registerHandler("setBuy", new WVJBWebView.WVJBHandler() {
            @Override
            public void request(Object data, WVJBWebView.WVJBResponseCallback callback) {
                try {
                    JSONObject obj = new JSONObject(data.toString());
                    int state = obj.optInt("state");
                    if (state==1) {
                        webControlTimeBuyStatus = 1;
                        opImCanClick(true);
                    }else {
                        webControlTimeBuyStatus = 0;
                        opCanClick(false);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });

        // Shows a confirmation dialog for the image key; the download starts only if the user
        // confirms.
        wvBase.registerHandler("savePhotoByKey", new WVJBWebView.WVJBHandler() {
            @Override
            public void request(Object data, WVJBWebView.WVJBResponseCallback callback) {
                Log.e("tag","save");
                try {
                    JSONObject obj = new JSONObject(data.toString());
                    String key = obj.optString("key");
                    Log.e("key",key);
                    savePhoto(key).show();
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        });

        // After the login check, opens the coupon dialog for the pdid taken from the payload,
        // which may differ from this screen's own pdid.
        wvBase.registerHandler("productcoupons", new WVJBWebView.WVJBHandler() {
            @Override
            public void request(Object data, WVJBWebView.WVJBResponseCallback callback) {
                if (checkLoginStatusDialog(true)) {
                    try {
                        JSONObject obj = new JSONObject(data.toString());
                        int pdid = obj.optInt("pdid");
                        CouponDialogFragment.newInstance(pdid).show(getSupportFragmentManager(),"coupon_dialog");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    // Merges the page's SKU choice into productModel. getString, getDouble and getInt throw
    // JSONException on a missing key, leaving the fields already written in place. For example, if
    // stock was 20, the page reports 15, sku_type is 1 and the first MOQ is 5, the buy count
    // becomes 5 and stock 15. Equal stock keeps the buy count.
    private void dataDeal(JSONObject jsonData) throws JSONException {
        if (productModel!=null && jsonData != null) {
            productModel.skuONE.subskuids = jsonData.getString("subskuids");
            productModel.skuONE.price = jsonData.getDouble("shprice");
            productModel.price = jsonData.getDouble("shprice");
            int currentStock = jsonData.getInt("stock");
            // The stock comparison must run before stock is overwritten below, or a change would
            // never be detected.
            if (productModel.sku_type==1 || productModel.sku_type==2) {
                if (productModel.skuONE.stock != currentStock) {
                    productModel.skuONE.setBuyCount(productModel.skuONE.moqList.get(0).moq);
                }
            }else {
                // For sku_type 3 (and any type other than 1 or 2), a stock change resets the buy
                // count to 0 instead of to a minimum order quantity.
                if (productModel.skuONE.stock!=currentStock) {
                    productModel.skuONE.setBuyCount(0);
                }
            }
            productModel.skuONE.stock = jsonData.getInt("stock");
            // A null product pdtype is copied as the empty string.
            productModel.skuONE.pdtype=productModel.pdtype==null?"":productModel.pdtype;
        }
    }

    // Opens the SKU sheet for the page's chooseSku request. For time-limited products (istimeby
    // "1") it needs setBuy to have reported state 1: status 0 shows a toast, status 1 opens mode
    // 2. Other products open mode 0. The fragments' static isShow flag prevents stacking a second
    // sheet.
    private void webSkuSelect() {
        if (productModel != null) {
            switch (productModel.sku_type) {
                case 1:
                    if ("1".equals(productModel.istimeby)) {
                        if (webControlTimeBuyStatus==0) {
                            CustomToast.showToastCenter(getBaseContext(),"抢购还未开始", Toast.LENGTH_SHORT);
                        }else if (!SKU_1Fragment.isShow) {
                            SKU_1Fragment.newInstance(productModel,2).show(getSupportFragmentManager(), skuShow);
                        }
                    } else if (!SKU_1Fragment.isShow) {
                        SKU_1Fragment.newInstance(productModel,0).show(getSupportFragmentManager(), skuShow);
                    }
                    break;
                case 2:
                    if ("1".equals(productModel.istimeby)) {
                        if (webControlTimeBuyStatus==0) {
                            CustomToast.showToastCenter(getBaseContext(),"抢购还未开始", Toast.LENGTH_SHORT);
                        }else if (!SKU_1Fragment.isShow) {
                            SKU_1Fragment.newInstance(productModel,2).show(getSupportFragmentManager(), skuShow);
                        }
                    } else if (!SKU_1Fragment.isShow) {
                        SKU_1Fragment.newInstance(productModel,0).show(getSupportFragmentManager(), skuShow);
                    }
                    break;
                case 3:
                    if ("1".equals(productModel.istimeby)) {
                        if (webControlTimeBuyStatus==0) {
                            CustomToast.showToastCenter(getBaseContext(),"抢购还未开始", Toast.LENGTH_SHORT);
                        }else if (!SKU_2Fragment.isShow) {
                            SKU_2Fragment.newInstance(productModel,2).show(getSupportFragmentManager(), skuShow);
                        }
                    } else if (!SKU_2Fragment.isShow) {
                        SKU_2Fragment.newInstance(productModel,0).show(getSupportFragmentManager(), skuShow);
                    }
                    break;
            }
        }
    }

    // Sets the bottom bar from productModel in two passes. Visibility and label follow pdstate and
    // sale state, and enabled state follows buy, policyproduct and dcxlevel. With pdstate "3",
    // sale states "0" and "1" show the placeholder label, "2" shows both buttons, and any other
    // value changes nothing.
    private void updateOp() {
        if (productModel != null) {
            if ("3".equals(productModel.pdstate)) {
                switch (productModel.getSaleState()) {
                    case "0":
                        mTvAddShopcart.setVisibility(View.GONE);
                        mTvBuyImmediately.setVisibility(View.GONE);
                        mTvNoop.setVisibility(View.VISIBLE);
                        mTvNoop.setBackgroundResource(R.drawable.shopcart_op_bg2);
                        mTvNoop.setText("已售罄");
                        break;
                    case "1":
                        mTvAddShopcart.setVisibility(View.GONE);
                        mTvBuyImmediately.setVisibility(View.GONE);
                        mTvNoop.setVisibility(View.VISIBLE);
                        mTvNoop.setBackgroundResource(R.drawable.shopcart_op_bg1);
                        mTvNoop.setText("上货中...");
                        break;
                    case "2":
                        mTvAddShopcart.setVisibility(View.VISIBLE);
                        mTvBuyImmediately.setVisibility(View.VISIBLE);
                        mTvNoop.setVisibility(View.GONE);
                        break;
                }
            } else {
                mTvAddShopcart.setVisibility(View.GONE);
                mTvBuyImmediately.setVisibility(View.GONE);
                mTvNoop.setBackgroundResource(R.drawable.shopcart_op_bg2);
                mTvNoop.setVisibility(View.VISIBLE);
                mTvNoop.setText("已失效");
                mTvNoop.setEnabled(false);
            }

            // The enabled flags are set even when the buttons were hidden above. setBuy from the
            // page can later override them.
            if (productModel.buy==1) {
                if (productModel.policyproduct==1) {
                    opAddCanClick(false);
                    // Policy products never allow add-to-cart. Buy-now is enabled when the user's
                    // dcxlevel is at most the product's; for example, user 2 and product 3 gives
                    // 2<=3, so it is enabled.
                    if (GlobalModel.getInstance().getUserModel(getBaseContext()).dcxlevel<=productModel.dcxlevel) {
                        opImCanClick(true);
                    }else {
                        opImCanClick(false);
                    }
                }else {
                    opCanClick(true);
                }
            }else {
                opCanClick(false);
            }
        }
    }

    // Enables or disables both buy buttons together.
    private void opCanClick(boolean c) {
        mTvAddShopcart.setEnabled(c);
        mTvBuyImmediately.setEnabled(c);
    }

    // Changes only buy-now, leaving add-to-cart as it was.
    private void opImCanClick(boolean c) {
        mTvBuyImmediately.setEnabled(c);
    }
    private void opAddCanClick(boolean c) {
        mTvAddShopcart.setEnabled(c);
    }

    // Adds a devid header from UUIDUtil. WebView.loadUrl applies extra headers to this top-level
    // request only, not to the page's own sub-requests.
    private void loadUrl(String url) {
        Map<String, String> extraHeaders = new HashMap<String, String>();
        extraHeaders.put("devid", UUIDUtil.getUUID(getBaseContext()));
        wvBase.loadUrl(url, extraHeaders);
    }

    private NormalAlertDialog showCallPhoneDialog() {
        callPhoneDialog = new NormalAlertDialog.Builder(this)
                .setWidth(0.68f)
                .setHeight(0.16f)
                .setTitleVisible(false)
                .setContentText(productModel.agmobile)
                .setContentTextColor(R.color.black)
                .setLeftButtonText("取消")
                .setLeftButtonTextColor(R.color.call_phone)
                .setRightButtonText("呼叫")
                .setRightButtonTextColor(R.color.call_phone)
                .setOnclickListener(new DialogOnClickListener() {
                    @Override
                    public void clickLeftButton(View view) {
                        callPhoneDialog.dismiss();
                    }

                    @Override
                    public void clickRightButton(View view) {
                        RxPermissions.getInstance(getBaseContext())
                                .request(Manifest.permission.CALL_PHONE)
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new Action1<Boolean>() {
                                    @Override
                                    public void call(Boolean aBoolean) {
                                        if (aBoolean) {
                                            Intent phoneIntent = new Intent("android.intent.action.CALL",
                                                    Uri.parse("tel:" + productModel.agmobile));
                                            startActivity(phoneIntent);
                                            callPhoneDialog.dismiss();
                                        } else {
                                            CustomToast.showToast(getBaseContext(), "没有给权限", Toast.LENGTH_SHORT);
                                        }
                                    }
                                });

                    }
                })
                .build();
        return callPhoneDialog;
    }

    // Requests the cart count for the badge. Zero makes it INVISIBLE, which keeps its layout
    // space. Counts from 1 to 9 are shown as is, and 10 or more show "9+", so 12 shows "9+".
    // Failures leave the badge unchanged.
    private void updateCartNum() {
        Subscription subscription = AccountClient.cartNum(new OnRequestCallback<Integer>() {
            @Override
            protected void onResponse(Integer data) {
                        if (data != 0) {
                    mTvNum.setVisibility(View.VISIBLE);
                    if (data >= 10) {
                        mTvNum.setText("9+");
                    }else {
                        mTvNum.setText("" + data);
                    }
                        } else {
                    mTvNum.setVisibility(View.INVISIBLE);
                }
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
        addCancelRequest(subscription);
    }
    // Time-limited buy status from the page's setBuy call; it stays 0 until the page sends state
    // 1.
    private int webControlTimeBuyStatus = 0;

    // Kept in a field so the dialog's button listeners can dismiss the instance they belong to.
    NormalAlertDialog savePhotoDialog;
    // Builds, but does not show, a save confirmation for one image key; the savePhotoByKey handler
    // calls show().
    private NormalAlertDialog savePhoto(final String token) {
        savePhotoDialog = new NormalAlertDialog.Builder(this)
                .setWidth(0.68f)
                .setHeight(0.18f)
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
                        // The dialog is closed before the download starts, and the application
                        // context is passed so the download is not tied to this activity.
                        savePhotoDialog.dismiss();
                        SavePhotoUtil.downloadPhoto(getApplicationContext(),token);
                    }
                })
                .build();
        return savePhotoDialog;
    }
}
