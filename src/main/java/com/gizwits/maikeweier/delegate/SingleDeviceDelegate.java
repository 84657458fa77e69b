/*
 * Shows the application's current sub device in an XWalkView control page and pushes its state
 * into that page as JavaScript calls. initDeviceInfo loads the page only when the device id
 * changes. It then sends the online state on every call and, for an online device with a cached
 * status, the status JSON. Each value is escaped by toJsString first.
 */
package com.gizwits.maikeweier.delegate;

import android.util.Log;

import butterknife.Bind;

import com.gizwits.gizwifisdk.api.GizWifiDevice;
import com.gizwits.maikeweier.Constant;
import com.gizwits.maikeweier.MyApplication;
import com.gizwits.maikeweier.R;
import com.gizwits.maikeweier.bean.DeviceStatus;
import com.gizwits.maikeweier.utils.CommonUtils;
import com.mai.xmai_fast_lib.mvvm.view.AppDelegate;
import com.mai.xmai_fast_lib.utils.MLog;

import org.xwalk.core.XWalkView;

import java.util.Locale;

/**
 * 单个设备控制页面
 */
public class SingleDeviceDelegate extends AppDelegate {

    @Bind(R.id.wv_control)
    public XWalkView wvControl;
    /**
     * Id of the device whose page is loaded. Starting at "-1" makes the first call with a real
     * device load its page.
     */
    private String lastLoadDid = "-1";
    private DeviceStatus currStatus;

    @Override
    public int getRootLayoutId() {
        return R.layout.fragment_single_device;
    }

    /**
     * 加载当前子设备的控制页面，并推送在线状态和设备状态
     */
    public void initDeviceInfo() {
        Log.d("showFromDeviceState", "initDeviceInfo");
        GizWifiDevice currDevice = MyApplication.getInstance().getCurrSubDevice();
        if (currDevice != null) {
            if (!lastLoadDid.equals(currDevice.getDid())) {
                lastLoadDid = currDevice.getDid();
                MLog.log("加载页面--->file:///android_asset/html/index.html#/preview/ctrlPage/" + currDevice.getProductKey() + "/" + currDevice.getDid());
                wvControl.load(Constant.TEST_IP + "index.html#/preview/ctrlPage/" + currDevice.getProductKey() + "/" + currDevice.getDid(), null);

                // Clearing history leaves no earlier device's page to go back to.
                wvControl.getNavigationHistory().clear();
            }
            loadJs("showFromDeviceState('" + toJsString(String.valueOf(CommonUtils.getOnlineStatus(currDevice))) + "')");
            // An offline device, or one with a null cached status, gets only the online state.
            if(CommonUtils.isOnline(currDevice)) {
                currStatus = MyApplication.getInstance().getCurrStatus();
                if (currStatus != null) {
                    MLog.log("showFromDeviceResponse : status:" + currStatus.getStatusJson());
                    loadJs("showFromDeviceResponse('" + toJsString(String.valueOf(currStatus.getStatusJson())) + "')");
                }
            }
        }
    }

    public void loadJs(String js) {
        MLog.log("javascript: " + js);
        wvControl.load("javascript: " + js, null);
    }

    /**
     * 将文本转为单引号 JS 字符串字面量的内容（字母数字以外的字符用 \\uXXXX 表示）
     */
    private static String toJsString(String value) {
        // Letters and digits pass through. Every other char becomes a six-character escape with
        // four lowercase hex digits, so quotes and backslashes cannot end the JavaScript literal.
        // For example, a space (0x20) becomes the escape ending in 0020. Callers pass
        // String.valueOf results, so a null arrives as the text null.
        StringBuilder sb = new StringBuilder(value.length() + 16);
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || (c >= '0' && c <= '9')) {
                sb.append(c);
            } else {
                sb.append(String.format(Locale.US, "\\u%04x", (int) c));
            }
        }
        return sb.toString();
    }
}
