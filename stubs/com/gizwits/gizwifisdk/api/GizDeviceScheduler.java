// Stand-in for the device-cloud SDK (not served): a device schedule (nothing here makes any).
package com.gizwits.gizwifisdk.api;

import java.util.concurrent.ConcurrentHashMap;

public class GizDeviceScheduler {
    private final ConcurrentHashMap<String, Object> attrs = new ConcurrentHashMap<String, Object>();

    public ConcurrentHashMap<String, Object> getAttrs() {
        return attrs;
    }
}
