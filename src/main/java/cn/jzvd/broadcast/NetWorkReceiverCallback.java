/*
 * Callbacks fired for Wi-Fi, mobile-data or disconnected network states.
 */
package cn.jzvd.broadcast;

public interface NetWorkReceiverCallback {
    void onWifi();

    void onMobile();

    void onNotConnected();
}
