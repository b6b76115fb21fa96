/*
 * Keeps one WeChat API client per app id and sends pay requests through it. pay stores the
 * caller's callback and sends a PayReq filled from WXPayInfoImpli. The outcome comes back through
 * onResp, which gives the callback one result and clears it. The static sInstance is the shared
 * state: the no-argument getInstance returns whatever the last getInstance(context, appId) built.
 */
package com.cyrofen.mkshop.quickpay.wxpay;

import android.app.Activity;
import android.content.Context;

import com.cyrofen.mkshop.quickpay.base.PayStrategy;
import com.cyrofen.mkshop.quickpay.callback.PayCallback;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

/**
 * 微信支付：把支付请求交给微信；微信的结果由 wxapi.WXPayEntryActivity 收到后经 onResp 交回给 pay 时的回调。
 */
public class WXPay implements PayStrategy<WXPayInfoImpli> {
    /**
     * This is replaced whenever getInstance is called with a different app id. Any callback still
     * pending belongs to the old instance.
     */
    private static WXPay sInstance;
    private final IWXAPI mWXApi;
    private final String mAppId;
    /**
     * Holds only the latest pay's callback, so a second pay before a reply overwrites the first.
     */
    private PayCallback mPayCallback;

    private WXPay(Context context, String appId) {
        mAppId = appId;
        // Uses the application context, so the shared instance does not hold on to an activity.
        mWXApi = WXAPIFactory.createWXAPI(context.getApplicationContext(), null);
        mWXApi.registerApp(appId);
    }

    public static WXPay getInstance(Context context, String appId) {
        if (sInstance == null || !sInstance.mAppId.equals(appId)) {
            sInstance = new WXPay(context, appId);
        }
        return sInstance;
    }

    /** 最近一次 getInstance 所得；还没有时为 null */
    public static WXPay getInstance() {
        return sInstance;
    }

    public IWXAPI getWXApi() {
        return mWXApi;
    }


    @Override
    public void pay(Activity activity, WXPayInfoImpli info, PayCallback payCallback) {
        // Set before sendReq, because a failed send reports through onResp at once and needs the
        // callback in place.
        mPayCallback = payCallback;
        PayReq req = new PayReq();
        req.appId = info.getAppid();
        req.partnerId = info.getPartnerid();
        req.prepayId = info.getPrepayId();
        req.packageValue = info.getPackageValue();
        req.nonceStr = info.getNonceStr();
        req.timeStamp = info.getTimestamp();
        req.sign = info.getSign();
        // 请求发不出去（没有微信）时当作支付失败
        if (!mWXApi.sendReq(req)) {
            onResp(BaseResp.ErrCode.ERR_COMM);
        }
    }

    /** 微信的支付结果：0 成功，-2 用户取消，其余失败 */
    public void onResp(int errCode) {
        PayCallback callback = mPayCallback;
        // Cleared before dispatch, so each pay is reported at most once, even if onResp runs
        // again.
        mPayCallback = null;
        if (callback == null) {
            return;
        }
        if (errCode == BaseResp.ErrCode.ERR_OK) {
            callback.success();
        } else if (errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
            callback.cancel();
        } else {
            callback.faild();
        }
    }
}
