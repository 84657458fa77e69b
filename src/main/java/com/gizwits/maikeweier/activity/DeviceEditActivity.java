/*
 * Shows one device passed in the launching intent and lets the user unbind it, share it or rename
 * it. onCreate reads the device from the "data" extra, and onResume hands it to the delegate each
 * time the screen returns. The click handlers either start other screens with the device's did or
 * ask the SDK to unbind. The unbind result arrives later through did4ActivityUnbindDevice, which
 * closes the loading dialog opened in deleteDevice.
 */
package com.gizwits.maikeweier.activity;

import android.os.Bundle;
import android.util.Log;

import butterknife.OnClick;

import com.gizwits.gizwifisdk.api.GizWifiDevice;
import com.gizwits.gizwifisdk.api.GizWifiSDK;
import com.gizwits.gizwifisdk.enumration.GizWifiErrorCode;
import com.gizwits.maikeweier.MyApplication;
import com.gizwits.maikeweier.R;
import com.gizwits.maikeweier.base.BaseActivity;
import com.gizwits.maikeweier.delegate.DeviceEditDelegate;
import com.gizwits.maikeweier.utils.CommonUtils;
import com.gizwits.maikeweier.utils.DialogUtils;

import rx.functions.Action0;

public class DeviceEditActivity extends BaseActivity<DeviceEditDelegate> {

    /**
     * Set once in onCreate; every click handler reads its did from here.
     */
    GizWifiDevice mDevice;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mDevice = getIntent().getParcelableExtra("data");
        if (mDevice == null) {
            showToast(R.string.device_had_unbind);
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        viewDelegate.initDevice(mDevice);

    }


    @OnClick(R.id.tv_delete_device)
    public void deleteDevice() {
        // The unbind request runs only after the user confirms the dialog, and it sends the
        // logged-in user's uid and token with the device's did.
        DialogUtils.showSelectDialog(DeviceEditActivity.this, getString(R.string.confirm_delete_device), new Action0() {
            @Override
            public void call() {
                showLoadingDialog();
                Log.d("删除设备1",mDevice.getMacAddress()+"--------"+mDevice.getDid());
               //解除绑定的时候需要已经登录
                GizWifiSDK.sharedInstance().unbindDevice(MyApplication.getInstance().getCurrUser().getUid(), MyApplication.getInstance().getCurrUser().getToken(), mDevice.getDid());
            }
        });
    }

    @OnClick(R.id.tv_share_device)
    public void shareDevice() {
        Bundle bundle = new Bundle();
        bundle.putString("did", mDevice.getDid());
        startActivity(ShareManagerActivity.class, bundle, false);
    }

    @OnClick(R.id.tv_device_name)
    public void updateName() {
        Bundle bundle = new Bundle();
        bundle.putString("did", mDevice.getDid());
        startActivity(RenameActivity.class, bundle, false);
    }

    @Override
    public void did4ActivityUnbindDevice(GizWifiErrorCode result, String errorMessage, String did) {
        super.did4ActivityUnbindDevice(result, errorMessage, did);
        Log.d("删除设备还有吗1",result+"--------"+errorMessage);
        dismissLoadingDialog();
        // On success the device list is searched again and the screen closes; on any other code
        // only a failure toast is shown and the screen stays open.
        if (result == GizWifiErrorCode.GIZ_SDK_SUCCESS) {
            showToast(R.string.unbind_succ);
            CommonUtils.searchDevices();
            finish();
        } else {
            showToast(R.string.unbind_fail);
        }
    }

}
