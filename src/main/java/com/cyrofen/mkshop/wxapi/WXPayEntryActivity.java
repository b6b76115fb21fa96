/*
 * Receives the WeChat pay result intent and passes it to the WeChat API of the WXPay instance,
 * which calls back onResp; the result goes to WXPay and the activity closes.
 */
package com.cyrofen.mkshop.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.cyrofen.mkshop.quickpay.wxpay.WXPay;
import com.tencent.mm.sdk.constants.ConstantsAPI;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;

/**
 * 微信支付完成后由微信打开：把结果交给发起支付的 WXPay，然后关闭。
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handle(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Keeps getIntent current with the new delivery when the activity is reused.
        setIntent(intent);
        handle(intent);
    }

    private void handle(Intent intent) {
        WXPay wxPay = WXPay.getInstance();
        // Finishes at once when there is no WXPay instance or the API does not handle the intent.
        if (wxPay == null || !wxPay.getWXApi().handleIntent(intent, this)) {
            finish();
        }
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            WXPay.getInstance().onResp(resp.errCode);
        }
        finish();
    }
}
