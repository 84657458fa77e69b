package com.gizwits.maikeweier.fragment;

import android.view.View;
import android.widget.AdapterView;

import butterknife.OnItemClick;

import com.gizwits.gizwifisdk.api.GizWifiCentralControlDevice;
import com.gizwits.gizwifisdk.api.GizWifiDevice;
import com.gizwits.maikeweier.MyApplication;
import com.gizwits.maikeweier.R;
import com.gizwits.maikeweier.base.BaseFragment;
import com.gizwits.maikeweier.delegate.SubDeviceListDelegate;
import com.gizwits.maikeweier.utils.CommonUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * First page of the multi-device view: the devices under the current gateway or placeholder. A row
 * opens that device's control page.
 */
public class SubDeviceListFragment extends BaseFragment<SubDeviceListDelegate> {

    /**
     * Refilled in place: the delegate builds its adapter once from this list object.
     */
    List<GizWifiDevice> subDevices = new ArrayList<>();

    /**
     * Reloads the list from the current device. Called on every device update, possibly before
     * the pager has built this page, in which case it does nothing.
     */
    public void initSubDevice() {
        if (getView() == null) {
            return;
        }
        GizWifiCentralControlDevice currDevice = MyApplication.getInstance().getCurrDevice();
        subDevices.clear();
        if (currDevice != null) {
            switch (currDevice.getProductKey()) {
                case "0bdd6e06e6b14da3a9a5f542ec8854d3":    // gateway: the outdoor module is not listed
                    for (GizWifiDevice device : currDevice.getSubDeviceList()) {
                        if (!device.getProductKey().equals("b046b339bc3a4ee0a1f6ec2b2926afe1")) {
                            subDevices.add(device);
                        }
                    }
                    break;
                case "f27e4e41a3164c449909c3ae73f52c64":
                    subDevices.addAll(MyApplication.getInstance().getbindThermostatDevices());
                    break;
                case "5c094401648a4364bb9ade970d117b57":
                    subDevices.addAll(MyApplication.getInstance().getbindHrbDevices());
                    break;
                case "228d62b5dabe4cbf83bfdfc96cc068cd":
                    subDevices.addAll(MyApplication.getInstance().getbindHrbNewWindDevices());
                    break;
            }
        }
        // Gateway sub-devices other than the outdoor module are not subscribed anywhere else;
        // without a subscription their rows get no status.
        for (GizWifiDevice device : subDevices) {
            if (!device.isSubscribed()) {
                device.setSubscribe(CommonUtils.getPRODUCT_SECRET(device.getProductKey()), true);
            }
        }
        viewDelegate.initSubDevice(subDevices, 0);
    }

    @OnItemClick(R.id.lv_device)
    public void onDeviceItemClick(AdapterView<?> parent, View view, int position, long id) {
        GizWifiDevice device = (GizWifiDevice) parent.getAdapter().getItem(position);
        MyApplication.getInstance().showDeviceActivity(getActivity(), device);
    }
}
