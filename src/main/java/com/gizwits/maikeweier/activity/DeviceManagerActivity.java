/*
 * Keeps the list of bound devices current and routes taps from it. onResume and every discovery
 * callback redraw the list through the delegate. The add button leads to the search screen and a
 * row to the edit screen.
 */
package com.gizwits.maikeweier.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import butterknife.OnClick;
import butterknife.OnItemClick;

import com.gizwits.gizwifisdk.api.GizWifiDevice;
import com.gizwits.gizwifisdk.enumration.GizWifiErrorCode;
import com.gizwits.maikeweier.R;
import com.gizwits.maikeweier.base.BaseActivity;
import com.gizwits.maikeweier.delegate.DeviceManagerDelegate;

import java.util.List;

/**
 * Lists every bound device. A row opens DeviceEditActivity with the device under "data"; the
 * title bar's add icon opens the search screen.
 */
public class DeviceManagerActivity extends BaseActivity<DeviceManagerDelegate> {

    @Override
    protected void onResume() {
        super.onResume();
        // Redrawing on every resume means changes made while another screen was on top show on
        // return.
        viewDelegate.notifyDevice();
    }

    @OnClick(R.id.tvBaseBarRight)
    public void addDevice() {
        startActivity(ConfigSearchActivity.class, false);
    }

    @OnItemClick(R.id.lv_device)
    public void editDevice(AdapterView<?> parent, View view, int position, long id) {
        Bundle bundle = new Bundle();
        // The adapter's row object is cast to GizWifiDevice, so the list must hold devices, and it
        // goes into the bundle as a Parcelable.
        bundle.putParcelable("data", (GizWifiDevice) parent.getAdapter().getItem(position));
        startActivity(DeviceEditActivity.class, bundle, false);
    }

    @Override
    public void did4ActivityDiscovered(GizWifiErrorCode result, List<GizWifiDevice> deviceList) {
        super.did4ActivityDiscovered(result, deviceList);
        // The redraw touches views, so it is posted to the UI thread rather than run on the
        // callback's thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                viewDelegate.notifyDevice();
            }
        });
    }
}
