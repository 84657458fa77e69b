/*
 * Device settings screen that picks which device to act on, then lets the user unbind, share or
 * rename it, or open its web settings. onCreate prefers the current sub-device and otherwise uses
 * the current device. If that device's product key differs from a fixed key, it takes the device
 * from the "ThermostatDevices" extra instead. Unbind, share and rename choose a did the same way:
 * the current device's did when CommonUtils.isMulDeivce reports false for it. Unbind completes
 * asynchronously in did4ActivityUnbindDevice, and a later discovery that finds no current device
 * closes the screen.
 */
package com.gizwits.maikeweier.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import butterknife.OnClick;

import com.gizwits.gizwifisdk.api.GizWifiCentralControlDevice;
import com.gizwits.gizwifisdk.api.GizWifiDevice;
import com.gizwits.gizwifisdk.api.GizWifiSDK;
import com.gizwits.gizwifisdk.enumration.GizWifiErrorCode;
import com.gizwits.maikeweier.MyApplication;
import com.gizwits.maikeweier.R;
import com.gizwits.maikeweier.base.BaseActivity;
import com.gizwits.maikeweier.delegate.DeviceSettingDelegate;
import com.gizwits.maikeweier.utils.CommonUtils;
import com.gizwits.maikeweier.utils.DialogUtils;

import java.util.List;

import rx.functions.Action0;

public class DeviceSettingActivity extends BaseActivity<DeviceSettingDelegate> {

    //是否显示设置模块根据Disp_MACModule设置
    private Boolean Disp_MACModule;
    private GizWifiDevice mDevice;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
         //Disp_MACModule 显示设置模块
        Disp_MACModule = getIntent().getBooleanExtra("Disp_MACModule",false);
        //优先使用当前子设备
        if (MyApplication.getInstance().getCurrSubDevice() != null) {
            mDevice = MyApplication.getInstance().getCurrSubDevice();
            Log.d("子设备mDevice",mDevice+"");
        } else {
            mDevice = MyApplication.getInstance().getCurrDevice();
            // The null check guards getProductKey; a null current device leaves mDevice null, and
            // the screen closes below.
            if(mDevice != null && !mDevice.getProductKey().equals("0bdd6e06e6b14da3a9a5f542ec8854d3")) {
                //接收中控intent传值
                mDevice = getIntent().getParcelableExtra("ThermostatDevices");
            }
            Log.d("中控mDevice",mDevice+"");
        }
        // Also catches an intent that lacks the ThermostatDevices extra.
        if (mDevice == null) {
            showToast(R.string.device_had_unbind);
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Repeated on every resume, so the delegate is set up again after returning from the share
        // or rename screens.
        viewDelegate.initDevice(mDevice,Disp_MACModule);
    }

    @OnClick(R.id.tv_delete_device)
    public void deleteDevice() {
        DialogUtils.showSelectDialog(DeviceSettingActivity.this, getString(R.string.confirm_delete_device), new Action0() {
            @Override
            public void call() {
                showLoadingDialog();
                // 子设备 传 子设备did 中控设备 传 中控设置did
                String did = mDevice.getDid();
                GizWifiCentralControlDevice currDevice = MyApplication.getInstance().getCurrDevice();
                // Example: when isMulDeivce is false for the current device, that device's own did
                // is unbound even if mDevice is a sub-device.
                if (!CommonUtils.isMulDeivce(currDevice)){
                    did = currDevice.getDid();
                }
                GizWifiSDK.sharedInstance().unbindDevice(MyApplication.getInstance().getCurrUser().getUid(), MyApplication.getInstance().getCurrUser().getToken(), did);

            }
        });
    }

    @OnClick(R.id.tv_share_device)
    public void shareDevice() {
        Bundle bundle = new Bundle();
        // 子设备 传 子设备did 中控设备 传 中控设置did
        String did = mDevice.getDid();
        GizWifiCentralControlDevice currDevice = MyApplication.getInstance().getCurrDevice();
        if (!CommonUtils.isMulDeivce(currDevice)){
            did = currDevice.getDid();
        }
        bundle.putString("did", did);
        startActivity(ShareManagerActivity.class, bundle, false);
    }

    @OnClick(R.id.tv_device_name)
    public void updateName() {
        Bundle bundle = new Bundle();
        // 子设备 传 子设备did 中控设备 传 中控设置did
        String did = mDevice.getDid();
        GizWifiCentralControlDevice currDevice = MyApplication.getInstance().getCurrDevice();
        if (!CommonUtils.isMulDeivce(currDevice)){
            did = currDevice.getDid();
        }

        bundle.putString("did", did);
        startActivity(RenameActivity.class, bundle, false);
    }

    @OnClick(R.id.tv_setting)
    public void control() {
        GizWifiDevice outDevice = CommonUtils.getOutSubDevice(MyApplication.getInstance().getCurrDevice());
        if (outDevice == null) {
            // Without an out sub-device, settings still open for mDevice when it has a fixed
            // product key and Disp_MACModule is true; otherwise a toast says no such device was
            // found.
            if(mDevice.getProductKey().equals("f27e4e41a3164c449909c3ae73f52c64") && Disp_MACModule == true){
                setting(mDevice);
            } else {
                Toast.makeText(getApplicationContext(), R.string.not_found_out_device, Toast.LENGTH_SHORT).show();
            }
        } else {
            setting(outDevice);
        }
    }

    /**
     * Starts WebViewActivity with a relative hash route built from the device's product key and
     * did, the settings title, left button style 1 and the device itself as a parcelable.
     */
    private void setting(GizWifiDevice device){
        Intent intent  = new Intent(this, WebViewActivity.class);
        Bundle bundle = new Bundle();
        String url = "index.html#/preview/setting/" + device.getProductKey() + "/" + device.getDid();
        bundle.putString("url", url);
        bundle.putString("title", getString(R.string.setting_params));
        bundle.putInt("LEFT_BUTTON", 1);
        bundle.putParcelable("device", device);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override
    public void did4ActivityUnbindDevice(GizWifiErrorCode result, String errorMessage, String did) {
        super.did4ActivityUnbindDevice(result, errorMessage, did);
        dismissLoadingDialog();
        if (result == GizWifiErrorCode.GIZ_SDK_SUCCESS) {
            showToast(R.string.unbind_succ);
            // For that fixed product key this screen closes and MainActivity is started; for other
            // devices this screen only closes.
            if(mDevice.getProductKey().equals("f27e4e41a3164c449909c3ae73f52c64")){
                finish();
                //解绑后回到设备列表
                startActivity(MainActivity.class, true);

            } else {
                finish();
            }

        } else {
            showToast(R.string.unbind_fail);
        }
    }

    @Override
    public void did4ActivityDiscovered(GizWifiErrorCode result, List<GizWifiDevice> deviceList) {
        super.did4ActivityDiscovered(result, deviceList);
        //拿不到设备就关闭
        if(MyApplication.getInstance().getCurrDevice() == null){
            showToast(R.string.device_had_unbind);
            finish();
        }
    }
}
