/*
 * Runs an Alipay payment for one order and reports the outcome through a PayCallback. pay stores
 * its arguments, calls the SDK's blocking payV2 on a new thread, and posts the result map to a
 * handler. The handler then maps the result status to success, cancel or failure on the handler's
 * thread.
 */
package com.cyrofen.mkshop.quickpay.alipay;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;
import com.cyrofen.mkshop.quickpay.base.PayStrategy;
import com.cyrofen.mkshop.quickpay.callback.PayCallback;

import java.util.Map;

public class AliPay implements PayStrategy<AliPayInfoImpli> {
    private Activity mActivity;
    private AliPayInfoImpli aliPayInfoImpli;

    /**
     * Static, so the callback from the most recent pay call on any instance receives the result.
     */
    private static PayCallback sPayCallback;
    private static final int SDK_PAY_FLAG = 1;

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    AliPayResult payResult = new AliPayResult((Map<String, String>) msg.obj);
                    payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        if (sPayCallback != null) {
                            sPayCallback.success();
                        }
                    } else if (TextUtils.equals(resultStatus, "8000")) {
                        // 8000 不触发回调

                    } else if (TextUtils.equals(resultStatus, "6001")) {
                        // Status 6001 is reported as a cancel.
                        if (sPayCallback != null) {
                            sPayCallback.cancel();
                        }

                    } else {
                        // Any other status, including a missing one, is reported as a failure.
                        if (sPayCallback != null) {
                            sPayCallback.faild();
                        }
                    }
                    break;
                }
            }
        }
    };

    @Override
    public void pay(Activity activity, final AliPayInfoImpli payInfo, PayCallback payCallback) {
        mActivity = activity;
        aliPayInfoImpli = payInfo;
        sPayCallback = payCallback;
        // payV2 blocks until the Alipay flow ends, so it runs off the calling thread, and its
        // result comes back through mHandler.
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(mActivity);
                Map<String, String> result = alipay.payV2(aliPayInfoImpli.getOrderInfo(), true);

                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }
}
