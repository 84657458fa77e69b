/*
 * Lists nearby Wi-Fi networks so the user can join a device hotspot whose SSID contains
 * "XPG-GAgent-", then opens ConfigingActivity once connected to it. onCreate checks location
 * permission and Wi-Fi state before initRecycler builds the list and starts a timer that requests
 * a scan every eight seconds. Scan and connection broadcasts reach NetworkConnectChangedReceiver,
 * which rebuilds realWifiList through sortScanResult and wifiListSet and sets each entry's state
 * text. realWifiList is shared by the adapter, the click listener and the receiver, and changes to
 * it are followed by notifyDataSetChanged.
 */
package com.gizwits.maikeweier.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.NetworkInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import butterknife.OnClick;

import com.gizwits.maikeweier.R;
import com.gizwits.maikeweier.adapter.WifiListAdapter;
import com.gizwits.maikeweier.base.BaseActivity;
import com.gizwits.maikeweier.bean.WifiBean;
import com.gizwits.maikeweier.delegate.ConfigPreDelegate;
import com.gizwits.maikeweier.utils.CollectionUtils;
import com.gizwits.maikeweier.utils.NetUtils;
import com.gizwits.maikeweier.utils.WifiSupport;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class ConfigPreActivity extends BaseActivity<ConfigPreDelegate> {


    /**
     * Passed to requestPermissions and checked again in onRequestPermissionsResult to pick out
     * this request's answer.
     */
    private static final int PERMISSION_REQUEST_CODE = 0;
    /**
     * Both location permissions must be granted; checkPermission and onRequestPermissionsResult
     * treat any single denial as no permission, and without them initRecycler is not called from
     * those paths.
     */
    private static final String[] NEEDED_PERMISSIONS = {
            "android.permission.ACCESS_COARSE_LOCATION",
            "android.permission.ACCESS_FINE_LOCATION"
    };
    /**
     * Created in each onResume and unregistered in onPause, so broadcasts are handled only while
     * the screen is in the foreground.
     */
    NetworkConnectChangedReceiver receiver;
    /**
     * True until the first scan-results broadcast; that first result only hides the progress bar
     * and calls changeUi, and later ones refill the list.
     */
    private Boolean isFirstScan;
    private boolean mHasPermission;
    private RecyclerView recyWifiList;
    private WifiListAdapter adapter;
    Timer timer;
    /**
     * Backing list handed to WifiListAdapter in initRecycler; it is cleared and refilled in place
     * rather than replaced, so the adapter keeps seeing the same list object.
     */
    List<WifiBean> realWifiList = new ArrayList<>();
    /**
     * Last state reported for a device hotspot: 0 before any, 1 after CONNECTED, 2 after
     * CONNECTING. wifiListSet shows Connected only for 1, so 0 and 2 both display Connecting.
     */
    private int connectType = 0;
    public static final int UPDATE_TEXT = 1;
    /**
     * Receives UPDATE_TEXT from the timer's background thread and shows the progress bar on the
     * thread this handler was built on, the main thread that constructs the activity; other
     * message codes are ignored.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case UPDATE_TEXT:
//--------------------------显示查找设备的  进度条------------------------------------------------------
                    viewDelegate.showProgressBar();
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d(TAG, "进onCreate了");
        isFirstScan = true;
        // Four outcomes: no permission with Wi-Fi on asks for it and leaves the list to
        // onRequestPermissionsResult; permission with Wi-Fi on builds the list now; Wi-Fi off in
        // either case only shows a toast, leaving adapter null so wifiListChange returns early.
        mHasPermission = checkPermission();

        if (!mHasPermission) {
            if (WifiSupport.isOpenWifi(this)) {
                requestPermission();
            } else {
                Toast.makeText(this, R.string.WiFi_off, Toast.LENGTH_LONG).show();
            }
        } else {
            if (WifiSupport.isOpenWifi(this)) {
                initRecycler();
            } else {
                Toast.makeText(this, R.string.WiFi_off, Toast.LENGTH_LONG).show();
            }
        }
    }

    private void initRecycler() {
        recyWifiList = findViewById(R.id.recy_list_wifi);
        adapter = new WifiListAdapter(this, realWifiList);
        recyWifiList.setLayoutManager(new LinearLayoutManager(this));
        recyWifiList.setAdapter(adapter);
        // Checked again because onRequestPermissionsResult also calls this method; without both
        // conditions no timer starts, so no periodic scans are requested.
        if (WifiSupport.isOpenWifi(this) && mHasPermission) {
            timer = new Timer();
            TimerTask task = new TimerTask() {
                @Override
                public void run() {
                    Log.d(TAG, "5555555555555");
                    // Runs on the Timer's own thread, so the scan is requested there and the UI
                    // change goes through the handler instead of touching views directly.
                    NetUtils.getCurrentWifiScanResult(ConfigPreActivity.this);

                    Message message = new Message();
                    message.what = UPDATE_TEXT;
                    handler.sendMessage(message);
                }
            };
            // First run at once, then every 8000 ms, so scans are requested at 0 s, 8 s, 16 s and
            // so on until onDestroy cancels the timer.
            timer.schedule(task, 0, 8000);
        } else {
            Toast.makeText(this, R.string.WiFi_off_nopermission, Toast.LENGTH_SHORT).show();
        }

        // A tap acts only when the entry shows Tap_Connect or Connected; open networks (cipher
        // NOPASS) get no action, and secured ones reuse a saved configuration found by name or get
        // a new one before addNetWork.
        adapter.setOnItemClickListener(new WifiListAdapter.onItemClickListener() {
            @Override
            public void onItemClick(View view, int position, Object data) throws IOException {
                // position indexes realWifiList, which wifiListSet reorders, so it must match the
                // adapter's current order.
                WifiBean wifiBean = realWifiList.get(position);
                Log.d(TAG, "wifi点击了" + wifiBean);
                if (wifiBean.getState().equals(getString(R.string.Tap_Connect)) || wifiBean.getState().equals(getString(R.string.Connected))) {
                    Log.d(TAG, "11111111111111111");
                    String capabilities = wifiBean.getCapabilities();
                    if (WifiSupport.getWifiCipher(capabilities) != WifiSupport.WifiCipherType.WIFICIPHER_NOPASS) {
                        WifiConfiguration existingConfig = WifiSupport.isExsits(wifiBean.getWifiName(), ConfigPreActivity.this);
                        // Null means isExsits found no saved configuration for this name, so a new
                        // one is built from a fixed password and the cipher type read from the
                        // scan's capabilities.
                        if (existingConfig == null) {
                            WifiConfiguration newConfig = WifiSupport.createWifiConfig(wifiBean.getWifiName(), "123456789", WifiSupport.getWifiCipher(capabilities), ConfigPreActivity.this);
                            Log.d(TAG, "wifiBean的密码");
                            WifiSupport.addNetWork(newConfig, ConfigPreActivity.this);
                        } else {
                            Log.d(TAG, "配置过的wifiBean的密码");
                            WifiSupport.addNetWork(existingConfig, ConfigPreActivity.this);
                        }
                    }
                }
            }
        });


    }

    @Override
    protected void onResume() {
        super.onResume();
        IntentFilter filter = new IntentFilter();
        // These strings are the values of WifiManager.NETWORK_STATE_CHANGED_ACTION,
        // WIFI_STATE_CHANGED_ACTION, ConnectivityManager.CONNECTIVITY_ACTION and
        // SCAN_RESULTS_AVAILABLE_ACTION; onReceive acts only on the first and the last.
        filter.addAction("android.net.wifi.STATE_CHANGE");
        filter.addAction("android.net.wifi.WIFI_STATE_CHANGED");
        filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        filter.addAction("android.net.wifi.SCAN_RESULTS");
        receiver = new NetworkConnectChangedReceiver();

        registerReceiver(receiver, filter);
    }

    @Override
    protected void onDestroy() {
        // The timer exists only if initRecycler ran with Wi-Fi on and permission granted;
        // cancelling it stops the background task from requesting scans and posting to the handler
        // after the activity is gone.
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        Log.d(TAG, "销毁广播接收器");
        super.onPause();
        // Pairs with registerReceiver in onResume; onPause only follows an onResume, so receiver
        // is set by then.
        unregisterReceiver(receiver);
    }

    //-----------------检查权限控制-----------------------------------------------------
    private boolean checkPermission() {
        // Stops at the first permission not granted, so the result is true only when both are
        // granted.
        boolean granted = true;
        for (String permission : NEEDED_PERMISSIONS) {
            if (ActivityCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                granted = false;
                break;
            }
        }
        return granted;
    }


    private void requestPermission() {
        ActivityCompat.requestPermissions(this, NEEDED_PERMISSIONS, PERMISSION_REQUEST_CODE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Answers to other request codes are only passed to super.
        if (requestCode == PERMISSION_REQUEST_CODE) {
            boolean hasAllPermission = true;

            // One denied entry is enough to treat the whole request as denied.
            for (int grantResult : grantResults) {
                if (grantResult != PackageManager.PERMISSION_GRANTED) {
                    hasAllPermission = false;
                    break;
                }
            }

            if (hasAllPermission) {
                mHasPermission = true;
                // Wi-Fi was on when the dialog was requested but may have been switched off
                // meanwhile, so it is checked again before building the list.
                if (WifiSupport.isOpenWifi(this) && mHasPermission) {
                    initRecycler();
                } else {
                    Toast.makeText(this, R.string.WiFi_off, Toast.LENGTH_SHORT).show();
                }
            } else {
                mHasPermission = false;
                Toast.makeText(this, R.string.no_permission, Toast.LENGTH_SHORT).show();
            }
        }
    }


    public void sortScanResult() {
        // Rebuilds realWifiList from the latest scan. Duplicate names are collapsed by noSameName,
        // each entry starts as Tap_Connect, and its signal level is converted by getLevel and
        // stored as a string.
        List<ScanResult> scanResults = WifiSupport.getWifiScanResult(ConfigPreActivity.this);
        List<ScanResult> wifiList = WifiSupport.noSameName(scanResults);//获取去除相同名称wifi的所有wifi
        // Clearing drops any Connected or Connecting state set by wifiListSet, which is why
        // wifiListChange reapplies it right after this call.
        realWifiList.clear();
        if (!CollectionUtils.isNullOrEmpty(wifiList)) {
            for (int i = 0; i < wifiList.size(); i++) {
                Log.d(TAG, "6666666666666");
                WifiBean wifiBean = new WifiBean();
                wifiBean.setWifiName(wifiList.get(i).SSID);
                wifiBean.setState(getString(R.string.Tap_Connect));
                wifiBean.setCapabilities(wifiList.get(i).capabilities);

                wifiBean.setLevel(WifiSupport.getLevel(wifiList.get(i).level) + "");
                realWifiList.add(wifiBean);

                // WifiBean's natural ordering decides the display order; wifiListSet sorts the
                // same way before moving the hotspot entry to the front.
                Collections.sort(realWifiList);
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Called for each scan result after the first. It refreshes the list and, while the phone is
     * on a device hotspot, marks that entry again using the last connectType.
     */
    public void wifiListChange() {
        // Without initRecycler (Wi-Fi off or no permission when the screen opened) there is no
        // list to fill.
        if (adapter == null) {
            return;
        }
        sortScanResult();
        WifiInfo connectedWifiInfo = WifiSupport.getConnectedWifiInfo(ConfigPreActivity.this);
        // getSSID returns the name wrapped in quote characters, so contains is used here, while
        // wifiListSet adds the quotes to each entry name before comparing.
        if (connectedWifiInfo != null && connectedWifiInfo.getSSID().contains("XPG-GAgent-")) {
            wifiListSet(connectedWifiInfo.getSSID(), connectType);
        }
    }

    /**
     * Resets every entry to Tap_Connect and re-sorts, then replaces the first entry whose quoted
     * name equals connectedWifiSsid with a copy at position 0 showing Connected for type 1 or
     * Connecting otherwise. For example, an entry named XPG-GAgent-1a matches the SSID string
     * "XPG-GAgent-1a" including its quotes, and with type 2 it moves to the top as Connecting.
     * With no match the list stays sorted and the adapter is not notified.
     */
    public void wifiListSet(String connectedWifiSsid, int type) {
        WifiBean wifiInfo = new WifiBean();
        int index = -1;
        if (!CollectionUtils.isNullOrEmpty(realWifiList)) {
            for (int j = 0; j < realWifiList.size(); j++) {
                realWifiList.get(j).setState(getString(R.string.Tap_Connect));
            }
            Collections.sort(realWifiList);
            for (int j = 0; j < realWifiList.size(); j++) {
                WifiBean wifiBean = realWifiList.get(j);
                // The index == -1 test keeps only the first match if two entries share a name.
                if (index == -1 && ("\"" + wifiBean.getWifiName() + "\"").equals(connectedWifiSsid)) {
                    index = j;
                    wifiInfo.setLevel(wifiBean.getLevel());
                    wifiInfo.setWifiName(wifiBean.getWifiName());
                    wifiInfo.setCapabilities(wifiBean.getCapabilities());
                    if (type == 1) {
                        wifiInfo.setState(getString(R.string.Connected));
                    } else {
                        wifiInfo.setState(getString(R.string.Connecting));
                    }
                }
            }
            if (index != -1) {
                // Removing the old entry and inserting the new bean at 0 puts the hotspot first
                // whatever the sort order placed there.
                realWifiList.remove(index);
                realWifiList.add(0, wifiInfo);
                adapter.notifyDataSetChanged();
            }
        }
    }

    @OnClick(R.id.tv_scan_wifi)
    public void scanWifi() {
        Log.d(TAG, "扫描wifi开始");
        Toast toast = Toast.makeText(this, R.string.scanning_devices, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
        NetUtils.getCurrentWifiScanResult(ConfigPreActivity.this);
        Log.d(TAG, "扫描wifi结束");
    }

    //-------------------------帮助页面 预检---------------------------------------------------
    @OnClick(R.id.tvgohelep)
    public void toGoHelp() {
        startActivity(HelpingActivity.class, false);
    }

    /**
     * An inner class so it can read and change the activity's list, adapter, connectType and
     * isFirstScan. Registered without a handler, it runs on the main thread, the same thread as
     * the handler and the click listener.
     */
    public class NetworkConnectChangedReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (WifiManager.NETWORK_STATE_CHANGED_ACTION.equals(action)) {
                NetworkInfo networkInfo = intent.getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO);

                // A disconnect resets every entry to Tap_Connect; adapter stays null until
                // initRecycler runs, so the refresh is skipped then.
                if (NetworkInfo.State.DISCONNECTED == networkInfo.getState()) {//给adapter设置状态
                    for (int i = 0; i < realWifiList.size(); i++) {
                        realWifiList.get(i).setState(getString(R.string.Tap_Connect));
                    }
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                } else if (NetworkInfo.State.CONNECTED == networkInfo.getState()) {
                    WifiInfo connectedWifiInfo = WifiSupport.getConnectedWifiInfo(ConfigPreActivity.this);
                    // Only device hotspots are tracked; connecting to any other network leaves the
                    // list as it is.
                    if (connectedWifiInfo.getSSID().contains("XPG-GAgent-")) {
                        String ssid = NetUtils.getCurentWifiSSID(ConfigPreActivity.this);

                        connectType = 1;  //wifiListSet_IsConnect_State
                        wifiListSet(connectedWifiInfo.getSSID(), connectType);

                        // This check uses the SSID from NetUtils and startsWith. When it passes,
                        // this activity's extras are forwarded to ConfigingActivity.
                        if (ssid.startsWith("XPG-GAgent-")) {  //判断是否连接的是设备的热点
                            startActivity(ConfigingActivity.class, getIntent().getExtras(), true);
                        }
                    }
                } else if (NetworkInfo.State.CONNECTING == networkInfo.getState()) {
                    WifiInfo connectedWifiInfo = WifiSupport.getConnectedWifiInfo(ConfigPreActivity.this);
                    if (connectedWifiInfo.getSSID().contains("XPG-GAgent-")) {
                        Log.d(TAG, "wifi正在连接");
                        // Type 2 makes wifiListSet show Connecting on the hotspot entry.
                        connectType = 2;
                        wifiListSet(connectedWifiInfo.getSSID(), connectType);

                    }
                }
            } else if (WifiManager.SCAN_RESULTS_AVAILABLE_ACTION.equals(action)) {
                // EXTRA_RESULTS_UPDATED defaults to true when absent and is only logged; both
                // values are handled alike.
                boolean resultsUpdated = intent.getBooleanExtra(WifiManager.EXTRA_RESULTS_UPDATED, true);
                Log.d(TAG, "wifi扫描结果返回了" + resultsUpdated);
                if (isFirstScan) {
                    isFirstScan = false;
                    //------------------第一次进入页面-----------------------
                    viewDelegate.hidingProgressBar();
                    viewDelegate.changeUi();
                } else {
                    // Both branches hide the progress bar that the timer's UPDATE_TEXT message
                    // showed.
                    viewDelegate.hidingProgressBar();
                    wifiListChange();
                }
            }
        }
    }


}
