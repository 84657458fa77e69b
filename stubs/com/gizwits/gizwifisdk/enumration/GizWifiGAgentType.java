// Stand-in for the device-cloud SDK (not served): Wi-Fi module type of a device being onboarded.
package com.gizwits.gizwifisdk.enumration;

public enum GizWifiGAgentType {
    GizGAgentHF, GizGAgentESP
}
