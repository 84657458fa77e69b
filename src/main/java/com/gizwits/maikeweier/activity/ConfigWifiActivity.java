package com.gizwits.maikeweier.activity;

import android.net.wifi.ScanResult;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.RadioGroup;

import butterknife.Bind;
import butterknife.OnClick;

import com.gizwits.maikeweier.R;
import com.gizwits.maikeweier.base.BaseActivity;
import com.gizwits.maikeweier.delegate.ConfigWifiDelegate;
import com.gizwits.maikeweier.utils.NetUtils;
import com.gizwits.maikeweier.utils.WifiSupport;

/**
 * Router Wi-Fi name and password plus the kind of device to add. A gateway goes on to the softAP
 * path (ConfigRedevicesActivity), a thermostat model to the AirLink path (ConfigReThermostatActivity,
 * with the model in "devices"). Both get "wifi" (plain SSID) and "password".
 */
public class ConfigWifiActivity extends BaseActivity<ConfigWifiDelegate> {
    @Bind(R.id.et_wifi_name)
    EditText etWifiName;
    @Bind(R.id.et_wifi_pwd)
    EditText etWifiPwd;
    @Bind(R.id.rg_devices)
    RadioGroup rgDevices;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewDelegate.checkPhoneType();
        // ConfigingActivity hands the previous password back on "reconfigure".
        etWifiPwd.setText(getIntent().getStringExtra("password1"));
        etWifiName.setText(NetUtils.getCurentWifiSSID(this));
    }

    @OnClick(R.id.tv_wifi_next)
    public void next() {
        String ssid = etWifiName.getText().toString().trim();
        String password = etWifiPwd.getText().toString();
        if (TextUtils.isEmpty(ssid)) {
            showToast(R.string.wifiIsNotLink);
            return;
        }
        if (TextUtils.isEmpty(password) && needsPassword(ssid)) {
            showToast(R.string.input_pwd);
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("wifi", ssid);
        bundle.putString("password", password);
        switch (rgDevices.getCheckedRadioButtonId()) {
            case R.id.rb_gateway:
                startActivity(ConfigRedevicesActivity.class, bundle, false);
                return;
            case R.id.rb_ac8800:
                bundle.putString("devices", "thermostat");
                break;
            case R.id.rb_mc327:
                bundle.putString("devices", "thermostat_mc327");
                break;
            case R.id.rb_mc330b:
                bundle.putString("devices", "thermostat_mc330b");
                break;
            case R.id.rb_mc330d:
                bundle.putString("devices", "thermostat_mc330d");
                break;
        }
        startActivity(ConfigReThermostatActivity.class, bundle, false);
    }

    /**
     * True when the scan lists this network as secured; an unlisted network is not checked.
     */
    private boolean needsPassword(String ssid) {
        for (ScanResult result : WifiSupport.getWifiScanResult(this)) {
            if (ssid.equals(result.SSID)) {
                return WifiSupport.getWifiCipher(result.capabilities) != WifiSupport.WifiCipherType.WIFICIPHER_NOPASS;
            }
        }
        return false;
    }
}
