// Stand-in for the legacy XPG Wi-Fi SDK (not served): a device group; only used as a list element type.
package com.xtremeprog.xpgconnect;

public class XPGWifiGroup {
}
