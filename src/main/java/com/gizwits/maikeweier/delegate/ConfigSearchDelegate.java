/*
 * Shows the unbound devices found by the search on the add-device screen. notifyDevices reads the
 * device list from the application instance. On the first call it creates the list adapter; on
 * later calls it only refreshes that adapter. It then shows either the list or the alarm text,
 * depending on whether any device is present.
 */
package com.gizwits.maikeweier.delegate;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

import com.gizwits.gizwifisdk.api.GizWifiCentralControlDevice;
import com.gizwits.maikeweier.MyApplication;
import com.gizwits.maikeweier.R;
import com.gizwits.maikeweier.base.BaseDelegate;
import com.gizwits.maikeweier.base.BaseViewTitle;
import com.gizwits.maikeweier.utils.CommonUtils;
import com.mai.xmai_fast_lib.baseadapter.BaseListViewAdapter;
import com.mai.xmai_fast_lib.baseadapter.BaseViewHolder;

import java.util.List;

public class ConfigSearchDelegate extends BaseDelegate<BaseViewTitle> {

    @Bind(R.id.tv_config)
    TextView mTvConfig;
    @Bind(R.id.tv_search_alarm)
    TextView mTvSearchAlarm;
    @Bind(R.id.lv_device)
    ListView mLvDevice;
    /**
     * Null until the first notifyDevices call, which creates it.
     */
    private BaseListViewAdapter<GizWifiCentralControlDevice> deviceAdapter;

    @Override
    public int getRootLayoutId() {
        return R.layout.activity_config_search;
    }

    @Override
    public void initWidget() {
        initBaseTitleBar(mContext.getString(R.string.add_device));
    }

    public void notifyDevices() {
        final List<GizWifiCentralControlDevice> devices = MyApplication.getInstance().getUnBindDevices();
        // The first call builds the adapter from this list and attaches it to mLvDevice. Every
        // later call only tells the same adapter to redraw.
        if (deviceAdapter == null) {
            deviceAdapter = new BaseListViewAdapter<GizWifiCentralControlDevice>(devices) {
                @Override
                protected int bindLayoutId(int position) {
                    return R.layout.item_device_searching;
                }

                @Override
                protected void initView(GizWifiCentralControlDevice deviceBeen, BaseViewHolder baseViewHolder) {
                    // Each row uses the item_device_searching layout and shows the name that
                    // CommonUtils gives for the device.
                    baseViewHolder.setText(R.id.tv_device, CommonUtils.getDeviceName((deviceBeen)));
                }
            };
            mLvDevice.setAdapter(deviceAdapter);
        } else {
            deviceAdapter.notifyDataSetChanged();
        }
        // An empty list hides the list and shows the alarm text. One or more devices do the
        // reverse.
        if (devices.size() > 0) {
            mTvSearchAlarm.setVisibility(View.GONE);
            mLvDevice.setVisibility(View.VISIBLE);
        } else {
            mTvSearchAlarm.setVisibility(View.VISIBLE);
            mLvDevice.setVisibility(View.GONE);
        }
    }
}
