/*
 * Static helpers that read the active connection type, start Wi-Fi scans and read the connected
 * SSID. Each call asks the system services again and keeps no state.
 */
package com.gizwits.maikeweier.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

public class NetUtils {

    public static boolean isWifiConnected(Context context) {
        return isConnected(context, ConnectivityManager.TYPE_WIFI);
    }

    public static boolean isMobileConnected(Context context) {
        return isConnected(context, ConnectivityManager.TYPE_MOBILE);
    }

    private static boolean isConnected(Context context, int type) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        // getActiveNetworkInfo is null with no network, which gives false. A connected network of
        // the other type also gives false, so only one of the two checks can be true at a time.
        return info != null && info.isConnected() && info.getType() == type;
    }

    /**
     * Starts a Wi-Fi scan. The results arrive later as the SCAN_RESULTS broadcast. Safe to call
     * from any thread.
     */
    public static void getCurrentWifiScanResult(Context context) {
        // The Wi-Fi service is taken from the application context, so the manager holds no
        // reference to an activity.
        WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        // The boolean result of startScan is not checked. A refused scan simply brings no new
        // broadcast.
        wifiManager.startScan();
    }

    /**
     * The SSID of the connected Wi-Fi without the surrounding quotes, or "" when there is none.
     */
    public static String getCurentWifiSSID(Context context) {
        WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = wifiManager.getConnectionInfo();
        // UNKNOWN_SSID is what the system reports when no name is available, for example when
        // Wi-Fi is not connected. That case is mapped to "".
        if (info == null || info.getSSID() == null || WifiManager.UNKNOWN_SSID.equals(info.getSSID())) {
            return "";
        }
        String ssid = info.getSSID();
        // Connected SSIDs come quoted: "Home" with quotes becomes Home. An SSID without quotes is
        // returned unchanged, and the length check keeps a lone quote from being cut.
        if (ssid.length() >= 2 && ssid.startsWith("\"") && ssid.endsWith("\"")) {
            ssid = ssid.substring(1, ssid.length() - 1);
        }
        return ssid;
    }
}
