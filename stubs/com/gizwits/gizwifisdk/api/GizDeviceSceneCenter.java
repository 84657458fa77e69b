// Stand-in for the device-cloud SDK (not served): the gateway scenes of each gateway.
package com.gizwits.gizwifisdk.api;

import com.gizwits.gizwifisdk.enumration.GizWifiErrorCode;
import com.gizwits.gizwifisdk.listener.GizDeviceSceneCenterListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Scenes are kept per gateway did in Store.scenes, not on a gateway; adding or removing posts a
 * copy of that gateway's list with GIZ_SDK_SUCCESS, never a failure.
 */
public class GizDeviceSceneCenter {
    private static volatile GizDeviceSceneCenterListener listener;

    public static void setListener(GizDeviceSceneCenterListener l) {
        listener = l;
    }

    /** A copy of the owner's scenes, never null. */
    public static List<GizDeviceScene> getSceneListGateway(GizWifiDevice owner) {
        synchronized (Store.LOCK) {
            return new ArrayList<GizDeviceScene>(scenesOf(owner.getDid()));
        }
    }

    public static void addScene(GizWifiCentralControlDevice owner, String sceneName, List<GizDeviceSceneItem> items) {
        synchronized (Store.LOCK) {
            scenesOf(owner.getDid()).add(new GizDeviceScene(sceneName, items));
        }
        postScenes(owner);
    }

    public static void removeScene(GizWifiCentralControlDevice owner, GizDeviceScene scene) {
        synchronized (Store.LOCK) {
            scenesOf(owner.getDid()).remove(scene);
        }
        postScenes(owner);
    }

    private static List<GizDeviceScene> scenesOf(String did) {
        List<GizDeviceScene> list = Store.scenes.get(did);
        if (list == null) {
            list = new ArrayList<GizDeviceScene>();
            Store.scenes.put(did, list);
        }
        return list;
    }

    private static void postScenes(final GizWifiCentralControlDevice owner) {
        final List<GizDeviceScene> list = getSceneListGateway(owner);
        Store.post(new Runnable() {
            @Override
            public void run() {
                GizDeviceSceneCenterListener l = listener;
                if (l != null) {
                    l.didUpdateScenes(owner, GizWifiErrorCode.GIZ_SDK_SUCCESS, list);
                }
            }
        });
    }
}
