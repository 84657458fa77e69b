// Stand-in for the device-cloud SDK (not served): one device and the values a scene sets on it.
package com.gizwits.gizwifisdk.api;

import java.util.concurrent.ConcurrentHashMap;

public class GizDeviceSceneItem {
    private final GizWifiDevice device;
    private final ConcurrentHashMap<String, Object> data;

    public GizDeviceSceneItem(GizWifiDevice device, ConcurrentHashMap<String, Object> data) {
        this.device = device;
        this.data = data;
    }

    public GizWifiDevice getDevice() {
        return device;
    }

    public ConcurrentHashMap<String, Object> getData() {
        return data;
    }
}
