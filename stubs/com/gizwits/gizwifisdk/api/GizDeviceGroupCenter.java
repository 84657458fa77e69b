// Stand-in for the device-cloud SDK (not served): the gateway groups of each gateway.
package com.gizwits.gizwifisdk.api;

import com.gizwits.gizwifisdk.enumration.GizWifiErrorCode;
import com.gizwits.gizwifisdk.listener.GizDeviceGroupCenterListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Groups are kept per gateway did in Store maps, not on a gateway; adding or removing posts a copy
 * of that gateway's list with GIZ_SDK_SUCCESS, never a failure.
 */
public class GizDeviceGroupCenter {
    private static volatile GizDeviceGroupCenterListener listener;

    public static void setListener(GizDeviceGroupCenterListener l) {
        listener = l;
    }

    /** A copy of the owner's groups, never null. */
    public static List<GizDeviceGroup> getGroupListGateway(GizWifiCentralControlDevice owner) {
        synchronized (Store.LOCK) {
            return new ArrayList<GizDeviceGroup>(groupsOf(owner.getDid()));
        }
    }

    public static void addGroup(GizWifiCentralControlDevice owner, String productKey, String groupName, List<GizWifiDevice> devices) {
        synchronized (Store.LOCK) {
            GizDeviceGroup group = new GizDeviceGroup(++Store.lastId, groupName, devices);
            groupsOf(owner.getDid()).add(group);
            Store.groupsById.put(group.id, group);
        }
        postGroups(owner);
    }

    public static void removeGroup(GizWifiCentralControlDevice owner, GizDeviceGroup group) {
        synchronized (Store.LOCK) {
            groupsOf(owner.getDid()).remove(group);
            Store.groupsById.remove(group.id);
        }
        postGroups(owner);
    }

    private static List<GizDeviceGroup> groupsOf(String did) {
        List<GizDeviceGroup> list = Store.groups.get(did);
        if (list == null) {
            list = new ArrayList<GizDeviceGroup>();
            Store.groups.put(did, list);
        }
        return list;
    }

    private static void postGroups(final GizWifiCentralControlDevice owner) {
        final List<GizDeviceGroup> list = getGroupListGateway(owner);
        Store.post(new Runnable() {
            @Override
            public void run() {
                GizDeviceGroupCenterListener l = listener;
                if (l != null) {
                    l.didUpdateGroups(owner, GizWifiErrorCode.GIZ_SDK_SUCCESS, list);
                }
            }
        });
    }
}
