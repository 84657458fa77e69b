/*
 * Wraps the Android WifiManager, always fetched from the application context, for onboarding work:
 * checking that Wi-Fi is on, reading and de-duplicating scan results, classifying their security,
 * and finding or building a saved network. A caller typically filters scans with noSameName, maps
 * each capabilities string with getWifiCipher, takes an existing configuration from isExsits or
 * builds one with createWifiConfig, and passes it to addNetWork. Callers pass bare SSIDs; every
 * configuration SSID is wrapped in double quotes here, while WifiInfo.getSSID() returns the quoted
 * form.
 */
package com.gizwits.maikeweier.utils;

import android.content.Context;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.text.TextUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Wi-Fi helpers over WifiManager. SSIDs passed in are plain names, without quotes.
 */
public class WifiSupport {

    /**
     * INVALID is returned only for a null or empty capabilities string; any non-empty string
     * without a WEP, WPA or SAE marker counts as an open network.
     */
    public enum WifiCipherType {
        WIFICIPHER_NOPASS, WIFICIPHER_WEP, WIFICIPHER_WPA, WIFICIPHER_INVALID
    }

    private static WifiManager getWifiManager(Context context) {
        return (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
    }

    public static boolean isOpenWifi(Context context) {
        return getWifiManager(context).isWifiEnabled();
    }

    /**
     * Cipher type from ScanResult.capabilities, e.g. "[WPA2-PSK-CCMP][ESS]" gives WPA.
     */
    public static WifiCipherType getWifiCipher(String capabilities) {
        // The checks run in order, so a string that holds both "WEP" and "WPA" gives WEP,
        // "[RSN-SAE-CCMP][ESS]" gives WPA, and a bare "[ESS]" gives NOPASS.
        if (TextUtils.isEmpty(capabilities)) {
            return WifiCipherType.WIFICIPHER_INVALID;
        } else if (capabilities.contains("WEP")) {
            return WifiCipherType.WIFICIPHER_WEP;
        } else if (capabilities.contains("WPA") || capabilities.contains("SAE")) {
            return WifiCipherType.WIFICIPHER_WPA;
        } else {
            return WifiCipherType.WIFICIPHER_NOPASS;
        }
    }

    /**
     * The saved configuration for this SSID, or null.
     */
    public static WifiConfiguration isExsits(String ssid, Context context) {
        List<WifiConfiguration> configs = getWifiManager(context).getConfiguredNetworks();
        // getConfiguredNetworks can return null, for example while Wi-Fi is off, in which case the
        // method returns null as if nothing were saved.
        if (configs != null) {
            for (WifiConfiguration config : configs) {
                // Saved SSIDs are quoted, so the plain name "HomeNet" matches a stored
                // "\"HomeNet\""; the first match in list order wins.
                if (("\"" + ssid + "\"").equals(config.SSID)) {
                    return config;
                }
            }
        }
        return null;
    }

    public static WifiConfiguration createWifiConfig(String ssid, String password, WifiCipherType type, Context context) {
        WifiConfiguration config = new WifiConfiguration();
        config.SSID = "\"" + ssid + "\"";
        if (type == WifiCipherType.WIFICIPHER_NOPASS) {
            config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
        } else if (type == WifiCipherType.WIFICIPHER_WEP) {
            // The WEP key is quoted so it is taken as an ASCII key, and both open and shared
            // authentication are allowed because the real mode cannot be read from the scan.
            config.wepKeys[0] = "\"" + password + "\"";
            config.wepTxKeyIndex = 0;
            config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
            config.allowedAuthAlgorithms.set(WifiConfiguration.AuthAlgorithm.OPEN);
            config.allowedAuthAlgorithms.set(WifiConfiguration.AuthAlgorithm.SHARED);
        } else if (type == WifiCipherType.WIFICIPHER_WPA) {
            // The quoted preSharedKey is a passphrase. A type of INVALID sets no key management at
            // all and returns only the SSID.
            config.preSharedKey = "\"" + password + "\"";
            config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.WPA_PSK);
        }
        return config;
    }

    /**
     * Adds the configuration and connects to it. A null configuration does nothing; a refused one
     * is reported as an IOException.
     */
    public static void addNetWork(WifiConfiguration config, Context context) throws IOException {
        if (config == null) {
            return;
        }
        WifiManager wifiManager = getWifiManager(context);
        // A configuration built by createWifiConfig still has networkId -1, so it is added first;
        // one returned by isExsits already carries its id and is reused without being added again.
        int netId = config.networkId;
        if (netId == -1) {
            netId = wifiManager.addNetwork(config);
        }
        // A failed addNetwork (-1) and a refused enableNetwork both end in the same exception.
        // Passing true to enableNetwork disables the other saved networks, so the phone moves to
        // this one.
        if (netId == -1 || !wifiManager.enableNetwork(netId, true)) {
            throw new IOException("cannot connect to " + config.SSID);
        }
    }

    public static List<ScanResult> getWifiScanResult(Context context) {
        return getWifiManager(context).getScanResults();
    }

    /**
     * One result per SSID (the first seen), without hidden networks. Accepts null.
     */
    public static List<ScanResult> noSameName(List<ScanResult> results) {
        // LinkedHashMap keeps scan order, and the first result for an SSID is kept even if a later
        // one is stronger: HomeNet at -70 then at -90 keeps the -70 entry.
        Map<String, ScanResult> bySsid = new LinkedHashMap<>();
        if (results != null) {
            for (ScanResult result : results) {
                // Hidden networks report an empty SSID and are dropped along with the duplicates.
                if (!TextUtils.isEmpty(result.SSID) && !bySsid.containsKey(result.SSID)) {
                    bySsid.put(result.SSID, result);
                }
            }
        }
        return new ArrayList<>(bySsid.values());
    }

    /**
     * Signal level 0-4 from an RSSI in dBm.
     */
    public static int getLevel(int rssi) {
        // Buckets the RSSI into five levels, 0 to 4; a stronger (less negative) value never gives
        // a lower level.
        return WifiManager.calculateSignalLevel(rssi, 5);
    }

    /**
     * The current connection; its getSSID() is quoted.
     */
    public static WifiInfo getConnectedWifiInfo(Context context) {
        return getWifiManager(context).getConnectionInfo();
    }

    public static boolean is24GHzWifi(int frequency) {
        // Both bounds are exclusive: 2437 MHz gives true, while 5180 MHz and exactly 2400 MHz give
        // false.
        return frequency > 2400 && frequency < 2500;
    }
}
