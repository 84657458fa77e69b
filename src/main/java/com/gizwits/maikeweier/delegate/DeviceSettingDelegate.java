/*
 * Shows the settings screen for a device on the activity_device_edit layout and trims its rows by
 * product key. initDevice chooses the name to show, either from MyApplication's current device or
 * from the given sub-device, and then hides the settings, share or delete rows according to the
 * sub-device's key. Two of the keys use the shared hiding methods showDeviceIn and showDeviceMore.
 * All of this writes to bound views, so initDevice must be called after binding.
 */
package com.gizwits.maikeweier.delegate;

import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.gizwits.gizwifisdk.api.GizWifiCentralControlDevice;
import com.gizwits.gizwifisdk.api.GizWifiDevice;
import com.gizwits.maikeweier.MyApplication;
import com.gizwits.maikeweier.R;
import com.gizwits.maikeweier.base.BaseDelegate;
import com.gizwits.maikeweier.base.BaseViewTitle;
import com.gizwits.maikeweier.utils.CommonUtils;

public class DeviceSettingDelegate extends BaseDelegate<BaseViewTitle>{
    @Bind(R.id.tv_device_name)
    TextView tvDeviceName;
    @Bind(R.id.divide1)
    View divide1;
    @Bind(R.id.tv_setting)
    TextView tvSetting;
    @Bind(R.id.divide2)
    View divide2;
    @Bind(R.id.tv_share_device)
    TextView tvShareDevice;
    @Bind(R.id.divide3)
    View divide3;
    @Bind(R.id.tv_delete_device)
    TextView tvDeleteDevice;

    @Override
    public int getRootLayoutId() {
        return R.layout.activity_device_edit;
    }

    @Override
    public void initWidget() {
        // Unlike the other delegates here, this one passes the title as a resource id rather than
        // a resolved string.
        initBaseTitleBar(R.string.set);
    }

    /**
     * The name shows the current central device, unless isMulDeivce is true, in which case it
     * shows the sub-device. subDevice must be non-null because its product key is read. For the
     * last three keys, Disp_MACModule must also be non-null, since it is unboxed there. Rows are
     * only ever hidden here, never shown again.
     */
    public void initDevice(GizWifiDevice subDevice, Boolean Disp_MACModule) {//得到子设备
        Log.d("当前子设备是什么",""+subDevice);
        GizWifiCentralControlDevice currDevice = MyApplication.getInstance().getCurrDevice();
        // When isMulDeivce is false, the central device's own name is shown even though a
        // subDevice is passed in.
        if (!CommonUtils.isMulDeivce(currDevice)) {
            tvDeviceName.setText(CommonUtils.getDeviceName(currDevice));
        } else {
            tvDeviceName.setText(CommonUtils.getDeviceName(subDevice));
        }
        String productKey=subDevice.getProductKey();
        // A key that matches no case leaves every row visible.
        switch (productKey) {
            case "0bdd6e06e6b14da3a9a5f542ec8854d3":
                // For this key subDevice must actually be a GizWifiCentralControlDevice, or the
                // cast throws ClassCastException. Only tvSetting is hidden, and divide2 stays
                // visible.
                GizWifiDevice outDevice = CommonUtils.getOutSubDevice((GizWifiCentralControlDevice)subDevice);
                if (outDevice==null)//如果中控设备下没有子设备
                    tvSetting.setVisibility(View.GONE);
               break;
            case "2a3fb451681048cb88f25601a2853977":
                showDeviceIn();
                break;
            case "91c789be780e42fdb5a3a6f223d61cb1":
                showDeviceMore();
                break;
            case "f27e4e41a3164c449909c3ae73f52c64":
            case "5c094401648a4364bb9ade970d117b57":
            case "228d62b5dabe4cbf83bfdfc96cc068cd":
                // When the flag is true, the settings row and its divider stay as they were.
                if (Disp_MACModule==false) {
                    divide2.setVisibility(View.GONE);
                    tvSetting.setVisibility(View.GONE);
                }
                break;
        }

    }

    /**
     * Hides every row except the name row and divide1, so the screen offers no actions.
     */
    public void showDeviceIn() {
        divide2.setVisibility(View.GONE);
        tvSetting.setVisibility(View.GONE);
        divide3.setVisibility(View.GONE);
        tvShareDevice.setVisibility(View.GONE);
        tvDeleteDevice.setVisibility(View.GONE);
    }

    /**
     * Same as showDeviceIn except that tvDeleteDevice stays visible, leaving delete as the only
     * action.
     */
    public void showDeviceMore() {
        divide2.setVisibility(View.GONE);
        tvSetting.setVisibility(View.GONE);
        divide3.setVisibility(View.GONE);
        tvShareDevice.setVisibility(View.GONE);
    }
}
