// Stand-in for the device-cloud SDK (not served): a gateway, a device with paired sub-devices.
package com.gizwits.gizwifisdk.api;

import com.gizwits.gizwifisdk.enumration.GizWifiErrorCode;
import com.gizwits.gizwifisdk.listener.GizWifiCentralControlDeviceListener;
import com.gizwits.gizwifisdk.listener.GizWifiDeviceListener;

import java.util.ArrayList;
import java.util.List;

public class GizWifiCentralControlDevice extends GizWifiDevice {
    // Guarded by Store.LOCK.
    final List<GizWifiDevice> subs = new ArrayList<GizWifiDevice>();

    /**
     * Makes an object the SDK does not hold (the app's own placeholder subclass uses this); requests on it
     * answer only a listener set on it. The SDK's own devices come from its store.
     */
    public GizWifiCentralControlDevice(String mac, String did, String productKey, String ipAddress, boolean isLAN,
                                       String productType, boolean isBind, String productName) {
        super(mac, did, productKey, ipAddress, isLAN, productType, isBind, productName);
    }

    /** A copy of the paired sub-devices, never null. */
    public List<GizWifiDevice> getSubDeviceList() {
        synchronized (Store.LOCK) {
            return new ArrayList<GizWifiDevice>(subs);
        }
    }

    public void getSubDevices() {
        postSubDevices();
    }

    void postSubDevices() {
        final List<GizWifiDevice> list = getSubDeviceList();
        post(new Call() {
            @Override
            public void to(GizWifiDeviceListener l) {
                if (l instanceof GizWifiCentralControlDeviceListener) {
                    ((GizWifiCentralControlDeviceListener) l).didUpdateSubDevices(GizWifiCentralControlDevice.this,
                            GizWifiErrorCode.GIZ_SDK_SUCCESS, list);
                }
            }
        });
    }
}
