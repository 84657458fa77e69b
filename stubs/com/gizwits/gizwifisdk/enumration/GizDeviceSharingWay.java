// Stand-in for the device-cloud SDK (not served): how a device is shared.
package com.gizwits.gizwifisdk.enumration;

public enum GizDeviceSharingWay {
    GizDeviceSharingByQRCode
}
