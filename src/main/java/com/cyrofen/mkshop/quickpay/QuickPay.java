/*
 * Single payment entry point that hands the activity, order info and callback to the given
 * strategy; the type parameter ties the info type to that strategy.
 */
package com.cyrofen.mkshop.quickpay;

import android.app.Activity;

import com.cyrofen.mkshop.quickpay.base.PayInfo;
import com.cyrofen.mkshop.quickpay.base.PayStrategy;
import com.cyrofen.mkshop.quickpay.callback.PayCallback;

public class QuickPay {

    public static <T extends PayInfo> void pay(PayStrategy<T> payWay, Activity mActivity, T payinfo, PayCallback payCallback) {
        payWay.pay(mActivity, payinfo, payCallback);
    }
}
