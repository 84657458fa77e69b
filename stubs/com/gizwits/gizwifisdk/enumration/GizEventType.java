// Stand-in for the device-cloud SDK (not served): kinds of event the SDK raises.
package com.gizwits.gizwifisdk.enumration;

public enum GizEventType {
    GizEventSDK, GizEventDevice, GizEventM2MService, GizEventToken
}
