/*
 * Builds one control command for a Gizwits device as parallel lists of attribute names and values,
 * filled through chained add calls. The lists are then sent as a single map through
 * GizWifiDevice.write. A static counter, shared by all instances, is incremented before each send
 * and passed as the sequence number, so getSn returns the number used by the latest write.
 */
package com.gizwits.maikeweier.utils;

import com.gizwits.gizwifisdk.api.GizWifiDevice;
import com.gizwits.maikeweier.MyApplication;
import com.mai.xmai_fast_lib.utils.MLog;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public class CmdUtils {

    private final int DEFAULT_SN = 0;

    /**
     * Shared across all instances and starts at 0, so the first write anywhere in the process uses
     * 1.
     */
    private static int sn = 0;

    /**
     * Kept in step with mParamsValues by add: index i in both lists describes one attribute.
     */
    private final List<String> mParamsNames;

    private final List<Object> mParamsValues;

    public CmdUtils() {

        mParamsNames = new ArrayList<String>();
        mParamsValues = new ArrayList<Object>();
    }

    public int size() {

        return mParamsNames != null ? mParamsNames.size() : 0;
    }

    private String name(int index) {

        return mParamsNames.get(index);
    }

    private Object value(int index) {

        return mParamsValues.get(index);
    }

    public CmdUtils add(String name, Object value) {

        mParamsNames.add(name);
        mParamsValues.add(value);
        return this;
    }

    public void write() {
        // Targets the current sub device held by MyApplication.
        write(MyApplication.getInstance().getCurrSubDevice());
    }

    public void write(GizWifiDevice mDevice) {
        // An empty command sends nothing and leaves sn unchanged.
        if (size() > 0) {
            // 写控制命令
            ConcurrentHashMap<String, Object> mCommand = new ConcurrentHashMap<String, Object>();
            int size = size();
            for (int i = 0; i < size; i++) {
                // A name added twice keeps only its last value, because the map overwrites earlier
                // puts.
                mCommand.put(name(i), value(i));
            }
            MLog.log("发送命令：" + mCommand.toString());
            sn++;
            mDevice.write(mCommand, sn);
        }
    }

    public static int getSn() {
        return sn;
    }
}
