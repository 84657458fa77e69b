// Stand-in for the device-cloud SDK (not served): one gateway scene, a list of device settings.
package com.gizwits.gizwifisdk.api;

import com.gizwits.gizwifisdk.enumration.GizWifiErrorCode;
import com.gizwits.gizwifisdk.listener.GizDeviceSceneListener;

import java.util.ArrayList;
import java.util.List;

/**
 * In this stub a scene lives only in memory; editing replaces the items under Store.LOCK, and
 * executing hands each item's values to its device's apply and ignores flag, both answered with
 * GIZ_SDK_SUCCESS.
 */
public class GizDeviceScene {
    private final String name;
    private volatile GizDeviceSceneListener listener;
    // Guarded by Store.LOCK.
    private final List<GizDeviceSceneItem> items = new ArrayList<GizDeviceSceneItem>();

    GizDeviceScene(String name, List<GizDeviceSceneItem> items) {
        this.name = name;
        this.items.addAll(items);
    }

    public String getSceneName() {
        return name;
    }

    /** A copy of the items, never null. */
    public List<GizDeviceSceneItem> getSceneItemList() {
        synchronized (Store.LOCK) {
            return new ArrayList<GizDeviceSceneItem>(items);
        }
    }

    public void setListener(GizDeviceSceneListener listener) {
        this.listener = listener;
    }

    public void editSceneItems(List<GizDeviceSceneItem> sceneItems) {
        synchronized (Store.LOCK) {
            items.clear();
            items.addAll(sceneItems);
        }
        final List<GizDeviceSceneItem> list = getSceneItemList();
        Store.post(new Runnable() {
            @Override
            public void run() {
                GizDeviceSceneListener l = listener;
                if (l != null) {
                    l.didUpdateSceneItems(GizDeviceScene.this, GizWifiErrorCode.GIZ_SDK_SUCCESS, list);
                }
            }
        });
    }

    /** Sets each item's values on its device (online ones report with sn 0), then answers with sn. */
    public void executeScene(boolean flag, final int sn) {
        synchronized (Store.LOCK) {
            for (GizDeviceSceneItem item : items) {
                item.getDevice().apply(item.getData());
            }
        }
        Store.post(new Runnable() {
            @Override
            public void run() {
                GizDeviceSceneListener l = listener;
                if (l != null) {
                    l.didExecuteScene(GizDeviceScene.this, GizWifiErrorCode.GIZ_SDK_SUCCESS, sn);
                }
            }
        });
    }
}
