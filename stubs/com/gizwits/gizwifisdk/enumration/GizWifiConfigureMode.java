// Stand-in for the device-cloud SDK (not served): Wi-Fi onboarding mode.
package com.gizwits.gizwifisdk.enumration;

public enum GizWifiConfigureMode {
    GizWifiSoftAP, GizWifiAirLinkMulti
}
