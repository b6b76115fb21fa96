/*
 * Callback for network state changes: Wi-Fi, mobile data, or no connection.
 */
package com.cyrofen.mkshop.receiver;

public interface NetWorkReceiverCallback {
    public void onWifi();

    public void onMobile();

    public void onNotConnected();

}
