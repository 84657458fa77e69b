/*
 * Runs SoftAP onboarding for one device, using the SSID and password passed in the intent, and
 * shows progress, success or failure through ConfigingDelegate. onCreate starts the SDK deploy
 * call through configDevice(); the result arrives in did4ActivitySetDeviceWifi, which on success
 * saves the device's MAC and product key and tells the delegate. While the screen is in front, a
 * receiver watches Wi-Fi connections and tries to re-add the target network when the phone joins
 * neither the device hotspot nor the target router. Buttons restart configuration, open help or
 * return to the main screen.
 */
package com.gizwits.maikeweier.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import butterknife.OnClick;

import com.gizwits.gizwifisdk.api.GizWifiDevice;
import com.gizwits.gizwifisdk.api.GizWifiSDK;
import com.gizwits.gizwifisdk.enumration.GizWifiConfigureMode;
import com.gizwits.gizwifisdk.enumration.GizWifiErrorCode;
import com.gizwits.gizwifisdk.enumration.GizWifiGAgentType;
import com.gizwits.maikeweier.R;
import com.gizwits.maikeweier.base.BaseActivity;
import com.gizwits.maikeweier.delegate.ConfigingDelegate;
import com.gizwits.maikeweier.utils.CommonUtils;
import com.gizwits.maikeweier.utils.NetUtils;
import com.gizwits.maikeweier.utils.WifiSupport;
import com.mai.xmai_fast_lib.utils.MLog;
import com.mai.xmai_fast_lib.utils.SharedPreferencesHelper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class ConfigingActivity extends BaseActivity<ConfigingDelegate> {

    /**
     * Target network name and password, read from the "wifi" and "password" extras in onCreate.
     */
    String ssid;
    String password;
    NetworkConnectChangedReceiver receiver;
    /**
     * True when the latest connected SSID starts with the device hotspot prefix or equals the
     * target ssid.
     */
    boolean devicesWifiFlag;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ssid = getIntent().getStringExtra("wifi");
        password = getIntent().getStringExtra("password");
        configDevice();
    }
    @Override
    public void onBackPressed() {
        // Back works only while the delegate shows the left bar button; otherwise the press is
        // ignored.
        if(viewDelegate.get(R.id.tvBaseBarLeft).getVisibility() ==  View.VISIBLE) {
            super.onBackPressed();
        }
    }
    public void configDevice() {
        viewDelegate.startConnect();
        List<GizWifiGAgentType> types = new ArrayList<GizWifiGAgentType>();
        types.add(GizWifiGAgentType.GizGAgentHF);
        Log.d("ConfigingActivity", "setDeviceOnboardingByBind");
        // Arguments: target SSID and password, SoftAP mode, the hotspot SSID prefix "XPG-GAgent-"
        // that the receiver also matches, 90 as the timeout, and the HF module type only.
        GizWifiSDK
            .sharedInstance().setDeviceOnboardingDeploy(ssid, password, GizWifiConfigureMode.GizWifiSoftAP,"XPG-GAgent-",
                90, types, true);
        Log.d("ConfigingActivity", "setDeviceOnboardingByBind end");
    }

    @Override
    public void did4ActivitySetDeviceWifi(GizWifiErrorCode result, GizWifiDevice device) {
        super.did4ActivitySetDeviceWifi(result, device);
        Log.d("ConfigingActivity", "did4ActivitySetDeviceWifi: " + result);
        if (result == GizWifiErrorCode.GIZ_SDK_SUCCESS) {//配置成功
            // isNoCallback is cleared on a final result, success or failure, but left alone while
            // the SDK reports that configuration is still running.
            viewDelegate.isNoCallback = false;
            MLog.log("配置成功");
            // 将MAC地址及PK保存到SharedPreferencesHelper中
            SharedPreferencesHelper.getInstance(getApplicationContext())
                    .putStringValue("device_check", device.getMacAddress());
            // The keys "device_check" and "check_Key" hold the MAC and product key of the last
            // device configured here; the AirLink screen writes the same keys.
            SharedPreferencesHelper.getInstance(getApplicationContext())
                    .putStringValue("check_Key", device.getProductKey());
            configSucc();
        } else if (result == GizWifiErrorCode.GIZ_SDK_DEVICE_CONFIG_IS_RUNNING) {
            // The still-running code is only logged; the screen keeps waiting for a later
            // callback.
            Log.d(TAG, result + "正在配网");
        } else {
            viewDelegate.isNoCallback = false;
            Log.d(TAG, result + "wifi配置失败了");
            configFail();
        }

    }
    public void configSucc() {
        MLog.log("绑定成功");
        viewDelegate.connectSuccess();
    }
    public void configFail() {
        viewDelegate.connectFail();
    }


    @OnClick(R.id.tv_reconfig)
    public void reConfig() {
        Bundle bundle = new Bundle();
        // Passes the password back to ConfigWifiActivity under the key "password1".
        bundle.putString("password1", password);
        startActivity(ConfigWifiActivity.class, bundle, true);
    }
    @OnClick(R.id.tv_gohelp)
    public void goHelping(){
        startActivity(HelpingActivity.class,false);
    }

    @OnClick(R.id.tv_changed)
    public void changed() {
        // Starts a device search, then closes this screen and opens MainActivity.
        CommonUtils.searchDevices();
        finish();
        startActivity(MainActivity.class,true);
    }

    @Override
    protected void onDestroy() {
        // The subscription may not exist yet, so it is checked before unsubscribing; the
        // subscription and countdown timer are stopped before the delegate reference is dropped.
        if(viewDelegate.subscription !=null) {
            viewDelegate.subscription.unsubscribe();
        }
        viewDelegate.cancelCountDownTimer();
        viewDelegate = null;
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pairs with onResume: the receiver is registered only while the screen is in front, and
        // each resume makes a new one.
        unregisterReceiver(receiver);
    }

    @Override
    protected void onResume() {
        super.onResume();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        intentFilter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        // Scan results are in the filter, but onReceive acts only on NETWORK_STATE_CHANGED_ACTION.
        intentFilter.addAction(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION);
        receiver = new NetworkConnectChangedReceiver();
        registerReceiver(receiver, intentFilter);
    }
    public class NetworkConnectChangedReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();

            if (WifiManager.NETWORK_STATE_CHANGED_ACTION.equals(action)) {
                NetworkInfo ni = intent.getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO);
                // Only the connected state is handled; disconnect events do nothing.
                if (NetworkInfo.State.CONNECTED == ni.getState()) {
                    String linkSsid =  NetUtils.getCurentWifiSSID(ConfigingActivity.this);
                    Log.d(TAG, "wifi连接上了" + linkSsid);
                    // For example, a connection to "XPG-GAgent-1234" or to the target ssid sets
                    // the flag; any other SSID clears it and leads to re-adding the target network
                    // below.
                    if(linkSsid.startsWith("XPG-GAgent-") || linkSsid.equals(ssid)) {
                        devicesWifiFlag = true;
                    }else {
                        devicesWifiFlag = false;
                    }
                    if(!devicesWifiFlag) {
                        // Looks up the saved configuration for the target ssid and hands it to
                        // addNetWork; an IOException is only printed.
                        WifiConfiguration tempConfig  = WifiSupport.isExsits(ssid,ConfigingActivity.this);
                        try {
                            WifiSupport.addNetWork(tempConfig,ConfigingActivity.this);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }

                }
            }
        }
    }
}
