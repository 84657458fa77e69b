package com.gizwits.maikeweier.utils;

import com.gizwits.gizwifisdk.api.GizWifiCentralControlDevice;

/**
 * A placeholder "central control" device that stands for a whole product type (thermostats, HRB
 * units) in the drawer. It copies the first real device's MAC, did, product key and name, and has
 * no sub-devices of its own; the real devices are kept in MyApplication's per-type lists.
 */
public class InventedDevice extends GizWifiCentralControlDevice {

    public InventedDevice(String macAddress, String did, String productKey, String ipAddress, boolean isLAN,
                          String productType, boolean isBind, String productName) {
        super(macAddress, did, productKey, ipAddress, isLAN, productType, isBind, productName);
    }
}
