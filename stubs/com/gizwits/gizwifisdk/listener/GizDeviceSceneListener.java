// Stand-in for the device-cloud SDK (not served): listener for one gateway scene.
package com.gizwits.gizwifisdk.listener;

import com.gizwits.gizwifisdk.api.GizDeviceScene;
import com.gizwits.gizwifisdk.api.GizDeviceSceneItem;
import com.gizwits.gizwifisdk.enumration.GizWifiErrorCode;

import java.util.List;

public class GizDeviceSceneListener {
    public void didUpdateSceneItems(GizDeviceScene scene, GizWifiErrorCode result, List<GizDeviceSceneItem> sceneItemList) {
    }

    public void didExecuteScene(GizDeviceScene scene, GizWifiErrorCode result, int sn) {
    }
}
