// Stand-in for the legacy XPG Wi-Fi SDK (not served): an SSID entry; only used as a list element type.
package com.xtremeprog.xpgconnect;

public class XPGWifiSSID {
}
