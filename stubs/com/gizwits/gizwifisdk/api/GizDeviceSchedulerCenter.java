// Stand-in for the device-cloud SDK (not served): schedules; only the listener slot is used.
package com.gizwits.gizwifisdk.api;

import com.gizwits.gizwifisdk.listener.GizDeviceSchedulerCenterListener;

public class GizDeviceSchedulerCenter {
    static volatile GizDeviceSchedulerCenterListener listener;

    public static void setListener(GizDeviceSchedulerCenterListener l) {
        listener = l;
    }
}
