// Stand-in for the device-cloud SDK (not served): a Wi-Fi network seen by the SDK (no member is used).
package com.gizwits.gizwifisdk.api;

public class GizWifiSSID {
}
