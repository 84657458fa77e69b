/*
 * Wraps one GizWifiDevice with a selection flag so a device list can track which entries the user
 * has picked; the flag starts false and changes only through setSelected.
 */
package com.gizwits.maikeweier.bean;

import com.gizwits.gizwifisdk.api.GizWifiDevice;

public class DeviceSelectItem {
    private boolean selected;
    private GizWifiDevice gizWifiDevice;

    public DeviceSelectItem(GizWifiDevice gizWifiDevice) {
        this.gizWifiDevice = gizWifiDevice;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public GizWifiDevice getGizWifiDevice() {
        return gizWifiDevice;
    }

    public void setGizWifiDevice(GizWifiDevice gizWifiDevice) {
        this.gizWifiDevice = gizWifiDevice;
    }
}
