/*
 * Supplies the activity_edit layout to BaseDelegate and a title bar labelled with the set string,
 * and shows a device name in the bound tvDeviceName row. It hides the settings row in initWidget,
 * so only the name, share and delete rows stay visible. initDevice writes to a bound view, so it
 * must run after binding.
 */
package com.gizwits.maikeweier.delegate;

import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.gizwits.gizwifisdk.api.GizWifiDevice;
import com.gizwits.maikeweier.R;
import com.gizwits.maikeweier.base.BaseDelegate;
import com.gizwits.maikeweier.base.BaseViewTitle;
import com.gizwits.maikeweier.utils.CommonUtils;

public class DeviceEditDelegate extends BaseDelegate<BaseViewTitle>{
    @Bind(R.id.tv_device_name)
    public TextView tvDeviceName;
    @Bind(R.id.divide1)
    View divide1;
    @Bind(R.id.tv_setting)
    TextView tvSetting;
    @Bind(R.id.divide2)
    View divide2;
    @Bind(R.id.tv_share_device)
    TextView tvShareDevice;
    @Bind(R.id.divide3)
    View divide3;
    @Bind(R.id.tv_delete_device)
    TextView tvDeleteDevice;

    @Override
    public int getRootLayoutId() {
        return R.layout.activity_device_edit;
    }

    @Override
    public void initWidget() {
        // divide2 is hidden together with tvSetting, so no stray divider is left where the
        // settings row was.
        divide2.setVisibility(View.GONE);
        tvSetting.setVisibility(View.GONE);
        initBaseTitleBar(mContext.getString(R.string.set));
    }

    public void initDevice(GizWifiDevice device) {
        tvDeviceName.setText(CommonUtils.getDeviceName(device));
    }
}
