/*
 * Keeps the latest device status as a JSON string, which parseStatus builds from a map of reported
 * data points.
 */
package com.gizwits.maikeweier.bean;

import com.mai.xmai_fast_lib.utils.MLog;

import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

public class DeviceStatus {
    String statusJson;

    public String getStatusJson() {
        return statusJson;
    }

    public void parseStatus(ConcurrentHashMap<String, Object> data) {
        MLog.log("解析状态");
        // An empty map leaves statusJson unchanged, so the previous status survives, or null if
        // nothing was parsed yet.
        if (!data.isEmpty()) {
            JSONObject mjsonObject = new JSONObject(data);
            MLog.log("上报数据：" + mjsonObject.toString());
            statusJson = mjsonObject.toString();
        }
    }
}
