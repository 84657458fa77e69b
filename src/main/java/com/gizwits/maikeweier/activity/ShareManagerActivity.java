/*
 * Manages sharing for the one device whose id comes from the "did" intent extra, using the current
 * user's token. It requests the device's bound users, filters them and hands the list to the
 * delegate for display. It creates QR-code shares and unbinds guests after a confirmation dialog.
 * Results arrive through the did4Activity callbacks, and the share dialog's callback and each
 * unbind result ask for the bound-user list again. If discovery leaves no current device, the
 * screen closes.
 */
package com.gizwits.maikeweier.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import butterknife.OnClick;

import com.gizwits.gizwifisdk.api.GizDeviceSharing;
import com.gizwits.gizwifisdk.api.GizUserInfo;
import com.gizwits.gizwifisdk.api.GizWifiDevice;
import com.gizwits.gizwifisdk.enumration.GizDeviceSharingWay;
import com.gizwits.gizwifisdk.enumration.GizWifiErrorCode;
import com.gizwits.maikeweier.MyApplication;
import com.gizwits.maikeweier.R;
import com.gizwits.maikeweier.base.BaseActivity;
import com.gizwits.maikeweier.delegate.ShareManagerDelegate;
import com.gizwits.maikeweier.utils.DialogUtils;
import com.gizwits.maikeweier.utils.GIzErrorHelper;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action0;

public class ShareManagerActivity extends BaseActivity<ShareManagerDelegate> {
    /**
     * Holds the filtered users; the positions passed to the delegate are the indexes that onClick
     * reads back from each view's tag.
     */
    List<GizUserInfo> mBindUsers = new ArrayList<>();
    String mToken;
    String mDid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requires a current user when the screen opens; mToken and mDid are reused for every
        // sharing call.
        mToken = MyApplication.getInstance().getCurrUser().getToken();
        mDid = getIntent().getStringExtra("did");
        // First fetch of the bound users; the answer arrives in did4ActivityGetBindingUsers.
        GizDeviceSharing.getBindingUsers(mToken, mDid);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void did4ActivitySharingDevice(final GizWifiErrorCode result, String deviceID, int sharingID, Bitmap QRCodeImage) {
        super.did4ActivitySharingDevice(result, deviceID, sharingID, QRCodeImage);
        dismissLoadingDialog();
        Log.d("来看一下结果", "result:" + result + "deviceID:" + deviceID);
        if (result == GizWifiErrorCode.GIZ_SDK_SUCCESS) {
            // The Action0 passed to the QR dialog fetches the bound users again.
            DialogUtils.showQrCodeDialog(this, QRCodeImage, new Action0() {
                @Override
                public void call() {
                    GizDeviceSharing.getBindingUsers(mToken, mDid);
                }
            });
        } else if (result == GizWifiErrorCode.GIZ_SDK_CONNECTION_ERROR) {
            showToast(getString(R.string.time_out));
        } else {
            GIzErrorHelper.showError(result);
        }
    }

    @Override
    public void did4ActivityGetBindingUsers(GizWifiErrorCode result, String deviceID, List<GizUserInfo> bindUsers) {
        super.did4ActivityGetBindingUsers(result, deviceID, bindUsers);
        dismissLoadingDialog();
        if (result == GizWifiErrorCode.GIZ_SDK_SUCCESS) {
            // The list is cleared and refilled only on success. On failure, the old list stays and
            // the delegate is not updated.
            mBindUsers.clear();
            if (bindUsers != null) {
                for (GizUserInfo gizUserInfo : bindUsers) {
                    Log.d("gizUserInfo", "Phone:" + gizUserInfo.getPhone() + "email:" + gizUserInfo.getEmail());
                    if (!("null".equals(gizUserInfo.getPhone()) && "null".equals(gizUserInfo.getEmail()))) {
                        mBindUsers.add(gizUserInfo);
                    }
                }
            }
            Log.d("mBindUsers", "" + mBindUsers);
            viewDelegate.initUsers(mBindUsers);
        }
    }

    @Override
    public void did4ActivityUnbindUser(GizWifiErrorCode result, String deviceID, String guestUID) {
        super.did4ActivityUnbindUser(result, deviceID, guestUID);
        // Re-fetches whatever the result; the loading dialog shown in onClick stays until the list
        // callback dismisses it.
        GizDeviceSharing.getBindingUsers(mToken, mDid);
    }

    @Override
    public void did4ActivityDiscovered(GizWifiErrorCode error, List<GizWifiDevice> devicesList) {
        super.did4ActivityDiscovered(error, devicesList);
        // 被其他人解除绑定
        if (MyApplication.getInstance().getCurrDevice() == null) {
            showToast(R.string.device_had_unbind);
            finish();
        }
    }

    @OnClick(R.id.tv_share)
    public void shareDevice() {
        showLoadingDialog();
        // Requests a QR-code share; the last two arguments are null for this sharing way.
        GizDeviceSharing.sharingDevice(mToken, mDid, GizDeviceSharingWay.GizDeviceSharingByQRCode, null, null);
    }

    @Override
    public void onClick(View v) {
        // The tag must be an Integer index into mBindUsers, set when the delegate builds the list.
        final int position = (int) v.getTag();
        final GizUserInfo userInfo = mBindUsers.get(position);
        // The unbind request is sent only after the user confirms the dialog.
        DialogUtils.showSelectDialog(this, getString(R.string.confirm_delete_share), new Action0() {
            @Override
            public void call() {
                showLoadingDialog();
                GizDeviceSharing.unbindUser(mToken, mDid, userInfo.getUid());
            }
        });
    }
}
