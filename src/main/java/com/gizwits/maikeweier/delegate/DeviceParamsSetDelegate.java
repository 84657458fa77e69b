/*
 * Hosts a settings page in the wvControl XWalkView and manages its title bar. initDeviceInfo takes
 * the sub-device of MyApplication's current device from CommonUtils.getOutSubDevice and passes its
 * state into the page as JavaScript through loadJs. It first sends the online status, and then, if
 * the device is online and a status is stored for its did, the status JSON. setBackType and
 * setRightType swap the left and right title bar icons. wvControl and the bar views must be bound
 * before any of these methods run.
 */
package com.gizwits.maikeweier.delegate;

import android.view.View;

import butterknife.Bind;

import com.gizwits.gizwifisdk.api.GizWifiDevice;
import com.gizwits.maikeweier.MyApplication;
import com.gizwits.maikeweier.R;
import com.gizwits.maikeweier.base.BaseDelegate;
import com.gizwits.maikeweier.base.BaseViewTitle;
import com.gizwits.maikeweier.bean.DeviceStatus;
import com.gizwits.maikeweier.utils.CommonUtils;
import com.mai.xmai_fast_lib.utils.MLog;

import org.xwalk.core.XWalkView;

public class DeviceParamsSetDelegate extends BaseDelegate<BaseViewTitle> {
    @Bind(R.id.wv_control)
    public XWalkView wvControl;

    @Override
    public int getRootLayoutId() {
        return R.layout.activity_device_setting;
    }

    @Override
    public void initWidget() {
        // Runs BaseDelegate's own setup before the title bar is built here.
        super.initWidget();
        initBaseTitleBar(mContext.getString(R.string.setting_params));
        tvBaseBarRight.setVisibility(View.GONE);

    }

    /**
     * Does nothing when there is no sub-device. Otherwise the page always gets the state call, but
     * it gets the response call only for an online device with a stored status, so it may receive
     * the state alone.
     */
    public void initDeviceInfo() {
        GizWifiDevice outDevice = CommonUtils.getOutSubDevice(MyApplication.getInstance().getCurrDevice());
        if (outDevice != null) {
            MLog.log("告诉h5设备状态--->" + CommonUtils.getOnlineStatus(outDevice));
            // The status string is placed between single quotes without the escaping applied to
            // the JSON below.
            loadJs("showFromDeviceState('" + CommonUtils.getOnlineStatus(outDevice) + "')");
            if (CommonUtils.isOnline(outDevice)) {
                DeviceStatus currStatus = MyApplication.getInstance().getStatusByDid(outDevice.getDid());
                if (currStatus != null) {
                    MLog.log("设备有状态--->showFromDeviceResponse:" + currStatus.getStatusJson());
                    // escape for use inside a single-quoted JS string literal
                    String statusJson = String.valueOf(currStatus.getStatusJson())
                            .replace("\\", "\\\\").replace("'", "\\'")
                            .replace("\n", "\\n").replace("\r", "\\r");
                    loadJs("showFromDeviceResponse('" + statusJson + "')");
                }
            }
        }
    }

    public void loadJs(String js) {
        // The javascript: prefix makes the view run js as script inside the loaded page rather
        // than navigate away, so js must be a complete, valid statement.
        wvControl.load("javascript: " + js, null);
    }

    /**
     * @param isBack true:表示左侧为返回键，false表示菜单键
     */
    public void setBackType(boolean isBack) {
        if (isBack) {
            tvBaseBarLeft.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.tab_back_icon1, 0, 0, 0);
        } else {
            tvBaseBarLeft.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.tab_menu_icon, 0, 0, 0);
        }
    }

    public void setRightType(int type) {
        // -1 clears and hides the right button, while 1 and 2 show it, each with its own icon. Any
        // other value, 0 included, leaves the button as it was.
        switch (type) {
            case -1:
                tvBaseBarRight.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                tvBaseBarRight.setVisibility(View.GONE);
                break;
            case 1:
                tvBaseBarRight.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.tab_more_icon1, 0, 0, 0);
                tvBaseBarRight.setVisibility(View.VISIBLE);
                break;
            case 2:
                tvBaseBarRight.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.tab_save_icon, 0, 0, 0);
                tvBaseBarRight.setVisibility(View.VISIBLE);
                break;
        }
    }
}
