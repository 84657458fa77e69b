/*
 * Builds the device list screen from the bound devices held by the shared MyApplication instance.
 * notifyDevice walks the entries from getBindDevices and matches each one against four fixed
 * product keys. An entry with one key is listed itself, and each of the other three keys pulls in
 * a whole device list kept by MyApplication. The result goes into the devices field, which is
 * shown in lvDevice. The adapter is built on the first call and only refreshed on later calls, and
 * both paths work on the same devices list, refilled in place.
 */
package com.gizwits.maikeweier.delegate;

import android.util.Log;
import android.widget.ListView;

import butterknife.Bind;

import com.gizwits.gizwifisdk.api.GizWifiCentralControlDevice;
import com.gizwits.gizwifisdk.api.GizWifiDevice;
import com.gizwits.maikeweier.MyApplication;
import com.gizwits.maikeweier.R;
import com.gizwits.maikeweier.base.BaseDelegate;
import com.gizwits.maikeweier.base.BaseViewTitle;
import com.gizwits.maikeweier.utils.CommonUtils;
import com.mai.xmai_fast_lib.baseadapter.BaseListViewAdapter;
import com.mai.xmai_fast_lib.baseadapter.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class DeviceManagerDelegate extends BaseDelegate<BaseViewTitle> {
    @Bind(R.id.lv_device)
    ListView lvDevice;
    /**
     * Cleared and refilled in place on every notifyDevice call, never reassigned.
     */
    List<GizWifiDevice> devices = new ArrayList<>();
    /**
     * Null until the first notifyDevice call creates it and attaches it to lvDevice.
     */
    private BaseListViewAdapter<GizWifiDevice> deviceAdapter;
    @Override
    public int getRootLayoutId() {
        return R.layout.activity_device_manager;
    }

    @Override
    public void initWidget() {
        initBaseTitleBar(getString(R.string.device_manager),"",R.mipmap.tab_add_icon);
    }

    public void notifyDevice() {
        List<GizWifiDevice> ThermostatDevices = MyApplication.getInstance().getbindThermostatDevices();//恒温器设备
        List<GizWifiDevice> HrbDevices = MyApplication.getInstance().getbindHrbDevices();
        List<GizWifiCentralControlDevice> BindDevices = MyApplication.getInstance().getBindDevices();//中控设备

        //添加中控设备的子设备
        devices.clear();
        Log.d("DeviceManagerDelegate1", "" + ThermostatDevices);
        Log.d("DeviceManagerDelegate2", "" + BindDevices);
        // Entries whose key matches none of the four cases add nothing. A key's device list is
        // appended once for every bound entry that carries that key, so two entries with the same
        // key add that list twice.
        for (GizWifiCentralControlDevice ControlDevice : BindDevices) {
            String ProductKey=ControlDevice.getProductKey();
            switch (ProductKey){
                case "0bdd6e06e6b14da3a9a5f542ec8854d3":
                  // Only in this case is the bound entry itself listed, which relies on
                  // GizWifiCentralControlDevice being usable as a GizWifiDevice.
                  devices.add(ControlDevice );
                    break;
                case "f27e4e41a3164c449909c3ae73f52c64":
                    for (GizWifiDevice ThermostatDevice : ThermostatDevices) {
                        devices.add(ThermostatDevice);
                    }
                    break;
                case "5c094401648a4364bb9ade970d117b57":
                    for (GizWifiDevice HrbDevice : HrbDevices) {
                        devices.add(HrbDevice);
                    }
                    break;
                case "228d62b5dabe4cbf83bfdfc96cc068cd":
                    // Unlike the other two lists, this one is fetched only when an entry with its
                    // key is met.
                    List<GizWifiDevice> dHrbNewWindDevices = MyApplication.getInstance().getbindHrbNewWindDevices();
                    for (GizWifiDevice HrbDevice : dHrbNewWindDevices) {
                        devices.add(HrbDevice);
                    }
                    break;

            }
        }


        // The first call creates the adapter and sets it on lvDevice. Later calls only notify it,
        // because the devices list it was built with has been refilled above.
        if (deviceAdapter==null){
            deviceAdapter = new BaseListViewAdapter<GizWifiDevice>(devices) {
                @Override
                protected int bindLayoutId(int index) {
                    return R.layout.item_device_searching;
                }


                @Override
                protected void initView(GizWifiDevice bean, BaseViewHolder holder) {
                    holder.setText(R.id.tv_device, CommonUtils.getDeviceName(bean));
                    // Each row shows the name from CommonUtils.getDeviceName, followed by the
                    // localized address label joined directly to the MAC address.
                    holder.setText(R.id.tv_mac, DeviceManagerDelegate.this.getString(R.string.address) + bean.getMacAddress());
                }
            };
            lvDevice.setAdapter(deviceAdapter);
        }else
        {
            deviceAdapter.notifyDataSetChanged();
        }


    }
}
