/*
 * Screen for adding a device: it lists unbound devices, starts Wi-Fi configuration, opens QR
 * scanning and binds a tapped device to the current user. A broadcast receiver, registered in
 * onCreate and removed in onDestroy, keeps networkInfo current, and config() and addByQrcode()
 * read it to decide whether to go on. Discovery callbacks refresh the list through the delegate.
 * bind() sets isBind so that only a bind started here dismisses the loading dialog and reports its
 * result.
 */
package com.gizwits.maikeweier.activity;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.view.View;
import android.widget.AdapterView;

import butterknife.OnClick;
import butterknife.OnItemClick;

import com.gizwits.gizwifisdk.api.GizWifiDevice;
import com.gizwits.gizwifisdk.api.GizWifiSDK;
import com.gizwits.gizwifisdk.enumration.GizWifiErrorCode;
import com.gizwits.maikeweier.MyApplication;
import com.gizwits.maikeweier.R;
import com.gizwits.maikeweier.base.BaseActivity;
import com.gizwits.maikeweier.delegate.ConfigSearchDelegate;
import com.gizwits.maikeweier.utils.CheckGPS;
import com.gizwits.maikeweier.utils.CommonUtils;
import com.gizwits.maikeweier.utils.SelectDialog;
import com.gizwits.maikeweier.utils.WifiSupport;

import java.util.List;

public class ConfigSearchActivity extends BaseActivity<ConfigSearchDelegate> {


    NetworkConnectChangedReceiver receiver;
    /**
     * Last NetworkInfo taken from a connectivity broadcast; it stays null until the first one
     * arrives, and while it is null both config() and addByQrcode() refuse with a toast.
     */
    NetworkInfo networkInfo;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        intentFilter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        receiver = new NetworkConnectChangedReceiver();
        registerReceiver(receiver, intentFilter);
        // Fills the list at once with the devices already known, before any discovery callback
        // arrives.
        viewDelegate.notifyDevices();

    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registerReceiver call in onCreate; the receiver lives for the whole life
        // of the activity.
        unregisterReceiver(receiver);
    }
    Dialog dialog;
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @OnClick(R.id.tv_config)
    public void config(){
        // Configuration goes on only over a connected Wi-Fi network; a connected mobile network
        // fails the TYPE_WIFI test and ends at the "not linked" toast.
        if (networkInfo != null && networkInfo.getState() == NetworkInfo.State.CONNECTED && networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
            WifiInfo wifiInfo = WifiSupport.getConnectedWifiInfo(ConfigSearchActivity.this);
            int frequencyBand = wifiInfo.getFrequency();
            // Checks run in order: 2.4 GHz band, then location enabled, then open
            // ConfigWifiActivity; the first check that fails shows its message and stops. For
            // example, a frequency that is24GHzWifi rejects ends at the wifiInvalid toast even
            // when location is on.
            if(! WifiSupport.is24GHzWifi(frequencyBand)) {
                CommonUtils.showToast(ConfigSearchActivity.this,getString(R.string.wifiInvalid));
            }else if(!CheckGPS.isOPen(this)) {
                SelectDialog.show(this);
            }else {
                startActivity(ConfigWifiActivity.class,false);
            }
        }else {
            CommonUtils.showToast(ConfigSearchActivity.this,getString(R.string.wifiIsNotLink));
        }
    }
    public class NetworkConnectChangedReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (ConnectivityManager.CONNECTIVITY_ACTION.equals(action)) {
                // Only CONNECTIVITY_ACTION updates the field; the two Wi-Fi actions in the filter
                // also arrive here but are ignored.
                networkInfo = intent.getParcelableExtra(ConnectivityManager.EXTRA_NETWORK_INFO);
            }
        }
    }
   /**
    * Set by bind() and cleared by the first bind callback, so bind results that this screen did
    * not start leave its dialog and toasts alone.
    */
   boolean isBind = false;
    @OnItemClick(R.id.lv_device)
    public void bind(AdapterView<?> parent, View view, int position, long id){
        showLoadingDialog();
        isBind = true;
        // The tapped row's position is used as the index into MyApplication's unbound-device list,
        // so the rows are taken to be in the same order as that list; the result arrives later in
        // did4ActivityBindDevice.
        GizWifiSDK.sharedInstance().bindRemoteDevice(MyApplication.getInstance().getCurrUser().getUid(), MyApplication.getInstance().getCurrUser().getToken(), MyApplication.getInstance().getUnBindDevices().get(position).getMacAddress(), "YOUR_PRODUCT_KEY", "YOUR_PRODUCT_SECRET");
    }
    @OnClick(R.id.tv_qrcode_add)
    public void addByQrcode(){
        // QR adding needs any connected network, not only Wi-Fi.
        if (networkInfo != null && networkInfo.getState() == NetworkInfo.State.CONNECTED ) {
            startActivity(ScanQrActivity.class, false);
        }else {
            showToastShort(R.string.please_connect_network);
        }
    }
    @Override
    public void did4ActivityDiscovered(GizWifiErrorCode result, List<GizWifiDevice> deviceList) {
        super.did4ActivityDiscovered(result, deviceList);
        // Every discovery result, success or not, refreshes the list from the delegate.
        viewDelegate.notifyDevices();
    }

    @Override
    public void did4ActivityBindDevice(final GizWifiErrorCode result, String errorMessage, String did) {
        super.did4ActivityBindDevice(result, errorMessage, did);
        if(isBind) {
            // The flag is cleared before the UI work is posted, so a second bind callback is
            // ignored.
            isBind = false;
            // The dialog and toasts are posted to the UI thread so this works whichever thread
            // delivers the callback.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    dismissLoadingDialog();
                    if (result == GizWifiErrorCode.GIZ_SDK_SUCCESS) {
                        showToast(getString(R.string.bind_succ));
                        // On success the screen closes; on failure it stays open, so another row
                        // can be tried.
                        finish();

                    } else {
                        showToast(getString(R.string.bind_fail));
                    }
                }
            });
        }

    }
}
