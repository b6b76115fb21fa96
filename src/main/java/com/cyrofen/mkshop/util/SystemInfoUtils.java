package com.cyrofen.mkshop.util;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;

/**
 * Device identifiers sent with a registration. Each is empty when the system does not give it
 * out, as newer systems do for the MAC and IMEI.
 */
public class SystemInfoUtils {

    public static String getMac(Context context) {
        try {
            // The application context is used because a WifiManager taken from an activity can
            // keep that activity alive.
            WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            WifiInfo info = wifi == null ? null : wifi.getConnectionInfo();
            return info == null || info.getMacAddress() == null ? "" : info.getMacAddress();
        } catch (SecurityException e) {
            return "";
        }
    }

    public static String getImei(Context context) {
        try {
            TelephonyManager telephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            // getDeviceId needs phone-state permission; without it, the SecurityException below
            // gives "".
            String imei = telephony == null ? null : telephony.getDeviceId();
            return imei == null ? "" : imei;
        } catch (SecurityException e) {
            return "";
        }
    }

    /**
     * The id this install keeps for itself, the same one UUIDUtil gives.
     */
    public static String getUUID(Context context) {
        return UUIDUtil.getUUID(context);
    }
}
