/*
 * Payment method contract: pay runs one payment from an Activity, with typed info, and reports
 * through PayCallback.
 */
package com.cyrofen.mkshop.quickpay.base;

import android.app.Activity;

import com.cyrofen.mkshop.quickpay.callback.PayCallback;

public interface PayStrategy<T extends PayInfo> {
    public void pay(Activity activity, T info, PayCallback payCallback);
}
