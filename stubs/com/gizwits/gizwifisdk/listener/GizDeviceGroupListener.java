// Stand-in for the device-cloud SDK (not served): listener for one gateway group.
package com.gizwits.gizwifisdk.listener;

import com.gizwits.gizwifisdk.api.GizDeviceGroup;
import com.gizwits.gizwifisdk.api.GizWifiDevice;
import com.gizwits.gizwifisdk.enumration.GizWifiErrorCode;

import java.util.List;

public class GizDeviceGroupListener {
    public void didUpdateGroupInfo(GizDeviceGroup group, GizWifiErrorCode result) {
    }

    public void didUpdateGroupDevices(GizDeviceGroup group, GizWifiErrorCode result, List<GizWifiDevice> groupDeviceList) {
    }

    public void didWrite(GizDeviceGroup group, GizWifiErrorCode result, int sn) {
    }
}
