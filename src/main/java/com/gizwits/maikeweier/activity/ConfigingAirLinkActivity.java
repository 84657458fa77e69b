/*
 * Runs AirLink multi-device onboarding on the SSID and password from the intent and lists each
 * device that reports success. configDevice() puts the delegate in its in-progress state and
 * starts the SDK deploy. Each success callback saves the device's MAC and product key, adds a
 * label to newmacs and refreshes the RecyclerView, whose adapter holds that same list.
 * continueConfigDevice() starts another round without clearing the list, and changed() searches
 * for devices and returns to the main screen.
 */
package com.gizwits.maikeweier.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.OnClick;

import com.gizwits.gizwifisdk.api.GizWifiDevice;
import com.gizwits.gizwifisdk.api.GizWifiSDK;
import com.gizwits.gizwifisdk.enumration.GizWifiConfigureMode;
import com.gizwits.gizwifisdk.enumration.GizWifiErrorCode;
import com.gizwits.gizwifisdk.enumration.GizWifiGAgentType;
import com.gizwits.maikeweier.R;
import com.gizwits.maikeweier.base.BaseActivity;
import com.gizwits.maikeweier.delegate.ConfigingAirLinkDelegate;
import com.gizwits.maikeweier.utils.CommonUtils;
import com.mai.xmai_fast_lib.utils.SharedPreferencesHelper;

import java.util.ArrayList;
import java.util.List;

public class ConfigingAirLinkActivity extends BaseActivity<ConfigingAirLinkDelegate> {
    String ssid;
    String password;
    RecyclerView recyMacList;
    /**
     * Last four characters of the MAC of the latest device that reported success.
     */
    String macSuffix;
    /**
     * The adapter shares this list object, so adding to it and calling notifyDataSetChanged is
     * what makes a row appear.
     */
    List<String> newmacs = new ArrayList<>();
    ConfigingAirLinkActivity.macAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ssid = getIntent().getStringExtra("wifi");
        password = getIntent().getStringExtra("password");
        // initRecycler runs before configDevice so that the adapter exists before any success
        // callback calls notifyDataSetChanged.
        initRecycler();
        configDevice();
    }

    private void initRecycler() {
        recyMacList = findViewById(R.id.recy_list_mac);
        //配置适配器
        adapter = new macAdapter(newmacs);
        recyMacList.setLayoutManager(new LinearLayoutManager(this));
        recyMacList.setAdapter(adapter);
    }

    @Override
    public void onBackPressed() {
        // Back works only while the delegate shows the left bar button; otherwise the press is
        // ignored.
        if (viewDelegate.get(R.id.tvBaseBarLeft).getVisibility() == View.VISIBLE) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // Only the delegate's countdown timer is stopped here.
        viewDelegate.cancelCountDownTimer();
        super.onDestroy();
    }

    public void configDevice() {
        viewDelegate.configingNetwork();
        setDeviceByBind();
    }

    @Override
    public void did4ActivitySetDeviceWifi(GizWifiErrorCode result, GizWifiDevice device) {
        super.did4ActivitySetDeviceWifi(result, device);
        Log.d("ConfigingActivity", "did4ActivitySetDeviceWifi: " + result + "-----device:" + device);
        if (device != null) {
            Log.d("ConfigingActivity配网台数", "MAC:" + device.getMacAddress() + "pk:" + device.getProductKey());
        }

        if (result == GizWifiErrorCode.GIZ_SDK_SUCCESS) {//配置成功
            String macAddress = device.getMacAddress();
            String productKey = device.getProductKey();
            String productName = device.getProductName();
            // 将MAC地址及PK保存到SharedPreferencesHelper中
            SharedPreferencesHelper.getInstance(getApplicationContext())
                    .putStringValue("device_check", macAddress);
            SharedPreferencesHelper.getInstance(getApplicationContext())
                    .putStringValue("check_Key", productKey);
            // The label is the product name plus the last four MAC characters: for a MAC ending in
            // 3456 and product name P, the label is "P3456".
            macSuffix = macAddress.substring(macAddress.length() - 4, macAddress.length());
            // A device that reports twice is listed once; two devices with the same product name
            // and the same last four MAC characters also share a single row.
            if (newmacs != null && !newmacs.contains(productName + macSuffix)) {
                newmacs.add(productName + macSuffix);
            }
            // The delegate gets the count of distinct labels, so after two different devices
            // report success it receives 2.
            viewDelegate.configedNetwork(newmacs.size());
            adapter.notifyDataSetChanged();
        } else if (result == GizWifiErrorCode.GIZ_SDK_DEVICE_CONFIG_IS_RUNNING) {
            Log.d(TAG, result + "正在配网");
        } else {
            Log.d(TAG, result + "wifi配置失败了");
            // A failure passes the same count unchanged; a failed device adds no row.
            viewDelegate.configedNetwork(newmacs.size());
        }
    }

    protected void setDeviceByBind() {
        List<GizWifiGAgentType> types = new ArrayList<GizWifiGAgentType>();
        // ESP module type only, and null as the hotspot prefix, which only the SoftAP screen sets.
        types.add(GizWifiGAgentType.GizGAgentESP);
        Log.d("ConfigingAirLink", "ssid：" + ssid);
        GizWifiSDK
                .sharedInstance().setDeviceOnboardingDeploy(ssid, password, GizWifiConfigureMode.GizWifiAirLinkMulti, null,
                90, types, true);
        Log.d("ConfigingAirLink", "setDeviceOnboardingByBind end");
    }

    @OnClick(R.id.tv_AirLink_coninue_blue)
    public void continueConfigDevice() {
        // Reuses configDevice; newmacs is not cleared, so devices found earlier stay listed and
        // the count keeps growing.
        configDevice();
        CommonUtils.showToast(getApplicationContext(), getString(R.string.airLink_continue_ConfigDervice));
    }

    @OnClick(R.id.tv_AirLink_finish_blue)
    public void changed() {
        CommonUtils.searchDevices();
        finish();
        startActivity(MainActivity.class, true);
    }

    class macAdapter extends RecyclerView.Adapter<macAdapter.ViewHolder> {

        /**
         * The same list object as newmacs; each entry is cast to String when bound.
         */
        private List listMacs;

        public macAdapter(List newmacs) {
            listMacs = newmacs;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflated with the parent for layout params but not attached, because RecyclerView
            // adds the row itself.
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.mac_titles_item, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            String macContent = (String) listMacs.get(position);
            holder.macTitleText.setText(macContent);
        }

        @Override
        public int getItemCount() {
            return listMacs.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            TextView macTitleText;

            public ViewHolder(View itemView) {
                super(itemView);
                // The title view is found once per holder and reused each time the row is bound.
                macTitleText = itemView.findViewById(R.id.tv_mac_title);
            }
        }
    }
}
