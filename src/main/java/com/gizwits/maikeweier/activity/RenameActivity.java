/*
 * Looks the device up by did in the application's device list and fills the name field with its
 * current name. On save, the trimmed name goes to the SDK as the alias. The screen then waits for
 * didSetCustomInfo to either close it or show the error. The loading dialog stays up between the
 * request and that callback.
 */
package com.gizwits.maikeweier.activity;

import android.os.Bundle;
import android.text.TextUtils;

import butterknife.OnClick;

import com.gizwits.gizwifisdk.api.GizWifiDevice;
import com.gizwits.gizwifisdk.enumration.GizWifiErrorCode;
import com.gizwits.maikeweier.MyApplication;
import com.gizwits.maikeweier.R;
import com.gizwits.maikeweier.base.BaseActivity;
import com.gizwits.maikeweier.delegate.RenameDelegate;
import com.gizwits.maikeweier.utils.CommonUtils;
import com.gizwits.maikeweier.utils.GIzErrorHelper;

/**
 * Renames the device given by the "did" extra. The new name is sent as the device alias; the
 * result comes back through didSetCustomInfo.
 */
public class RenameActivity extends BaseActivity<RenameDelegate> {

    /**
     * Set in onCreate. If the lookup finds nothing, the activity finishes before save can run.
     */
    GizWifiDevice mDevice;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mDevice = MyApplication.getInstance().findDeviceByDid(getIntent().getStringExtra("did"));
        if (mDevice == null) {
            showToast(R.string.device_had_unbind);
            finish();
            return;
        }
        viewDelegate.etDeviceName.setText(CommonUtils.getDeviceName(mDevice));
        // Puts the cursor after the last character, so typing adds to the current name.
        viewDelegate.etDeviceName.setSelection(viewDelegate.etDeviceName.getText().length());
    }

    @OnClick(R.id.tvBaseBarRight)
    public void save() {
        String name = viewDelegate.etDeviceName.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            showToast(R.string.name_is_unnull);
            return;
        }
        showLoadingDialog();
        // A null remark leaves the remark as it is; only the alias changes.
        mDevice.setCustomInfo(null, name);
    }

    @Override
    public void didSetCustomInfo(GizWifiErrorCode result, GizWifiDevice device) {
        super.didSetCustomInfo(result, device);
        // A result for a different did is ignored and leaves the dialog showing; only this
        // device's answer ends the wait.
        if (!mDevice.getDid().equals(device.getDid())) {
            return;
        }
        dismissLoadingDialog();
        // On failure the screen stays open with the typed name, so the user can try again.
        if (result == GizWifiErrorCode.GIZ_SDK_SUCCESS) {
            showToast(R.string.save_succ);
            finish();
        } else {
            GIzErrorHelper.showError(result);
        }
    }
}
