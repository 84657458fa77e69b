// Stand-in for the device-cloud SDK (not served): one sharing record (no member is used).
package com.gizwits.gizwifisdk.api;

public class GizDeviceSharingInfo {
}
