/*
 * Keeps the Wi-Fi name and password passed in as extras and lets the delegate show the views for
 * the thermostat model in the "devices" extra. Any of the three next buttons opens
 * ConfigingAirLinkActivity with that same name and password.
 */
package com.gizwits.maikeweier.activity;

import android.os.Bundle;

import butterknife.OnClick;

import com.gizwits.maikeweier.R;
import com.gizwits.maikeweier.base.BaseActivity;
import com.gizwits.maikeweier.delegate.ConfigReThermostatDelegate;

public class ConfigReThermostatActivity extends BaseActivity<ConfigReThermostatDelegate> {
    private String ssid;
    private String password;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read once here and reused by devicesNext; a missing extra gives null, which is passed on
        // as it is.
        ssid = getIntent().getStringExtra("wifi");
        password = getIntent().getStringExtra("password");
        //------------- 温控器型号------------------------------
        String devices = getIntent().getStringExtra("devices");
        viewDelegate.setHideorShowView(devices);
    }

    @Override
    protected void onDestroy() {
        // The delegate's countdown timer is cancelled before super.onDestroy so it stops together
        // with the activity.
        viewDelegate.cancelCountDownTimer();
        super.onDestroy();
    }

    @OnClick(R.id.redevices_next_gray)
    public void redevicesNext() {
        devicesNext();

    }

    @OnClick(R.id.mc330b_next)
    public void mc330bNext() {
        devicesNext();
    }

    @OnClick(R.id.mc330d_next)
    public void mc330dNext() {

        devicesNext();
    }

    /**
     * The new Bundle holds only wifi and password, so this activity's other extras are not
     * forwarded.
     */
    private void devicesNext() {
        //---------------------------选择ConfigingAirLinkActivity 配置--------------------------------------
        Bundle bundle = new Bundle();
        bundle.putString("wifi", ssid);
        bundle.putString("password", password);
        startActivity(ConfigingAirLinkActivity.class, bundle, false);
    }
}
