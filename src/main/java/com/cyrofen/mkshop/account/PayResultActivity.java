/*
 * Shows the outcome of a payment reached through the payresult route, using its type and payid
 * parameters. For the "success" type it requests the payment-success data and starts loading that
 * product's image into mImg1. When the response's isframe is "1" it opens a PaySuccessDialog, and
 * that dialog's callback opens a share sheet. Each share target builds ShareSDK parameters from
 * the pdmap data. Every completed share reports the product id through shareCallback, and every
 * share result (complete, error or cancel) dismisses the sheet.
 */
package com.cyrofen.mkshop.account;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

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
import com.cyrofen.mkshop.fragment.PaySuccessDialog;
import com.cyrofen.mkshop.model.PaySuccessModel;
import com.cyrofen.mkshop.net.AccountClient;
import com.cyrofen.mkshop.net.OnRequestCallback;
import com.cyrofen.mkshop.net.ShoppingClient;
import com.cyrofen.mkshop.widget.CustomToast;
import com.github.mzule.activityrouter.annotation.Router;

import eme.com.library.BottomDialog;
import eme.com.library.Item;
import eme.com.library.OnItemClickListener;

import java.util.HashMap;

import rx.Subscription;

/**
 * The :type and :payid path segments reach the activity as the "type" and "payid" string extras
 * that onCreate reads.
 */
@Router(value = {"payresult/:type/:payid"})
public class PayResultActivity extends BaseBarActivity {
    private static final String TAG = "paysuccess";
    @BindView(R.id.tv_res)
    TextView tvRes;
    // Built in share(). Each platform listener calls dissmiss on it, so it must be assigned before
    // any share result can arrive; share() shows it only after assigning it.
    private BottomDialog mBottomDialog;
    // Routed result type. The switch in onCreate recognises only "success", "faild" and "cancel".
    public  String mType;
    // Set only when the asynchronous image load succeeds. It stays null if img1 was absent, the
    // load failed, or it hasn't finished yet. Moments, WeChat and Weibo send this bitmap; QQ and
    // QZone send an image URL instead.
    public Bitmap mImg1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pay_result);
        ButterKnife.bind(this);
        mType=getIntent().getStringExtra("type");
        String payid=getIntent().getStringExtra("payid");
        Log.e("pay",payid);
        // Switching on a String throws NullPointerException when the type extra is missing. An
        // unrecognised value sets no text and makes no request. Only "success" calls the server.
        switch (mType) {
            case "success":
                tvRes.setText("支付成功");
                paySuccess(payid);
                break;
            case "faild":
                tvRes.setText("支付失败");
                break;
            case "cancel":
                tvRes.setText("用户取消");
                break;
        }
    }

    // The failure, exception and finish handlers are empty, so if the request fails the screen
    // keeps only the success text and no dialog appears.
    private void paySuccess(String payid){
        Subscription subscription=AccountClient.paySuccess(payid, new OnRequestCallback<PaySuccessModel>() {
            @Override
            protected void onResponse(PaySuccessModel data) {
                // The load runs only when pdmap and img1 are both present. The URL is the download
                // endpoint with img1 passed as the key query parameter. The load runs
                // independently of the dialog below, so mImg1 may be filled in after the dialog is
                // already showing.
                if (data.pdmap!=null&&data.pdmap.img1!=null) {
                    CommonImageLoader.getInstance().loadImage(getBaseContext(), "https://3.shop.example/downurl.json" + "?key=" + data.pdmap.img1, new CommonImageLoader.getImageListener() {
                        @Override
                        public void onSuccess(Bitmap bitmap) {
                            mImg1 = bitmap;
                        }
                        @Override
                        public void onError(Drawable drawable) {
                        }
                    });
                }
                // isframe must be non-null because equals is called on it. Any value other than
                // "1" ends the flow after the image load.
                if (data.isframe.equals("1")){
                    PaySuccessDialog.newInstance(data, new PaySuccessDialog.CallBackValue() {
                        @Override
                        public void sendMessage(PaySuccessModel paySuccessModel) {
                            Log.e("弹框","zhixing");
                            // Checking pdmap here lets share() and its listeners read pdmap fields
                            // with no further null checks.
                            if (paySuccessModel != null && paySuccessModel.pdmap != null) {
                                share(paySuccessModel);
                            }
                        }
                    }).show(getSupportFragmentManager(),TAG);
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
        // Registers the request with the base activity's addCancelRequest, like every request in
        // this class.
        addCancelRequest(subscription);
    }

    // Builds a bottom sheet from menu_share_grid. The clicked item's id picks the platform, and an
    // id matching no case does nothing. paySuccessModel is final so the anonymous listeners can
    // read it.
    private void share(final PaySuccessModel paySuccessModel){
        mBottomDialog = new BottomDialog(this).layout(1).orientation(1).
                background(R.color.white).cancel("取消分享").setRow(3).inflateMenu(R.menu.menu_share_grid, new OnItemClickListener() {
            @Override
            public void click(Item item) {
                switch (item.getId()) {
                    case R.id.moments:
                        // Moments: text comes from pddes, the link from url, the title from
                        // pdname, and the image is the preloaded mImg1 bitmap.
                        Platform.ShareParams sp = new Platform.ShareParams();
                        sp.setShareType(4);
                        sp.setText(paySuccessModel.pdmap.pddes);
                        sp.setUrl(paySuccessModel.pdmap.url);
                        sp.setTitle(paySuccessModel.pdmap.pdname);
                        sp.setImageData(mImg1);
                        Platform moment = ShareSDK.getPlatform(WechatMoments.NAME);
                        moment.setPlatformActionListener(new PlatformActionListener() {
                            @Override
                            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                                shareCallback(paySuccessModel.pdid);
                                mBottomDialog.dissmiss();
                            }
                            @Override
                            public void onError(Platform platform, int i, Throwable throwable) {
                                Log.e("error", throwable.toString());
                                // The toast shows the same WeChat-not-installed message whatever
                                // the throwable actually was.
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
                    // WeChat uses the same four fields as Moments but sends through the Wechat
                    // platform.
                    case R.id.we_chat:
                        Platform.ShareParams wechatsp=new Platform.ShareParams();
                        wechatsp.setShareType(4);
                        wechatsp.setText(paySuccessModel.pdmap.pddes);
                        wechatsp.setUrl(paySuccessModel.pdmap.url);
                        wechatsp.setTitle(paySuccessModel.pdmap.pdname);
                        wechatsp.setImageData(mImg1);
                        Platform wechat=ShareSDK.getPlatform(Wechat.NAME);
                        wechat.setPlatformActionListener(new PlatformActionListener() {
                            @Override
                            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                                Log.e("success","成功");
                                shareCallback(paySuccessModel.pdid);
                                mBottomDialog.dissmiss();
                            }
                            @Override
                            public void onError(Platform platform, int i, Throwable throwable) {
                                throwable.printStackTrace();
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
                    // QQ sets the link with setTitleUrl and the image as a URL built from img1, so
                    // it does not depend on mImg1 having loaded.
                    case R.id.qq:
                        Platform.ShareParams qqsp=new Platform.ShareParams();
                        qqsp.setShareType(4);
                        qqsp.setTitle(paySuccessModel.pdmap.pdname);
                        qqsp.setText(paySuccessModel.pdmap.pddes);
                        qqsp.setTitleUrl(paySuccessModel.pdmap.url);
                        qqsp.setImageUrl("https://3.shop.example/downurl.json"+"?key="+paySuccessModel.pdmap.img1);
                        Platform qq=ShareSDK.getPlatform(QQ.NAME);
                        qq.setPlatformActionListener(new PlatformActionListener() {
                            @Override
                            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                                Log.e("success","成功");
                                shareCallback(paySuccessModel.pdid);
                                mBottomDialog.dissmiss();
                            }
                            @Override
                            public void onError(Platform platform, int i, Throwable throwable) {
                                // Unlike the two WeChat targets, a QQ error only logs and closes
                                // the sheet, with no toast.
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
                        Platform.ShareParams weiboSp=new Platform.ShareParams();
                        weiboSp.setShareType(4);
                        weiboSp.setTitle(paySuccessModel.pdmap.pdname);
                        // Weibo has no separate URL field here, so the url is joined straight onto
                        // the description with no separator. For example, "Great buy" plus "u"
                        // becomes "Great buyu".
                        weiboSp.setText(paySuccessModel.pdmap.pddes+paySuccessModel.pdmap.url);
                        weiboSp.setImageData(mImg1);
                        Platform weibo=ShareSDK.getPlatform(SinaWeibo.NAME);
                        weibo.setPlatformActionListener(new PlatformActionListener() {
                            @Override
                            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                                Log.e("success","成功");
                                shareCallback(paySuccessModel.pdid);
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
                    // QZone is set up like QQ: title URL plus an image URL built from img1.
                    case R.id.qqzone:
                        Platform.ShareParams qZoneSp=new Platform.ShareParams();
                        qZoneSp.setShareType(4);
                        qZoneSp.setTitle(paySuccessModel.pdmap.pdname);
                        qZoneSp.setText(paySuccessModel.pdmap.pddes);
                        qZoneSp.setTitleUrl(paySuccessModel.pdmap.url);
                        qZoneSp.setImageUrl("https://3.shop.example/downurl.json"+"?key="+paySuccessModel.pdmap.img1);
                        Platform qZone=ShareSDK.getPlatform(QZone.NAME);
                        qZone.setPlatformActionListener(new PlatformActionListener() {
                            @Override
                            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                                Log.e("success","成功");
                                shareCallback(paySuccessModel.pdid);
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
        // The sheet is shown only after the menu and its click listener are attached.
        mBottomDialog.show();
    }

    // pdid must be a numeric string. Integer.parseInt throws NumberFormatException for null or
    // non-numeric input, for example "12a". A successful response body is ignored.
    private void shareCallback(String pdid){
        Subscription subscription=ShoppingClient.shareCallback(Integer.parseInt(pdid), new OnRequestCallback<String>() {
            @Override
            protected void onResponse(String data) {

            }

            @Override
            protected void onFailed(String code, String message) {
                // Shows the server's failure message. onException shows the generic network-error
                // string instead.
                CustomToast.showToastCenter(getBaseContext(),message,Toast.LENGTH_SHORT);
            }

            @Override
            protected void onException(String message) {
                CustomToast.showToastCenter(getBaseContext(),R.string.internet_error,Toast.LENGTH_SHORT);
            }

            @Override
            protected void onFinish() {

            }
        });
        addCancelRequest(subscription);
    }
}
