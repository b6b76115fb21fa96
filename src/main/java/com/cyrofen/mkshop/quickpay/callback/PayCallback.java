/*
 * Receives one payment's outcome: success, failure or user cancellation.
 */
package com.cyrofen.mkshop.quickpay.callback;

public interface PayCallback {
    void success();

    void faild();

    void cancel();
}
