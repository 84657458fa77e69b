// Stand-in for the device-cloud SDK (not served): an old-style device group (no member is used).
package com.gizwits.gizwifisdk.api;

public class GizWifiGroup {
}
