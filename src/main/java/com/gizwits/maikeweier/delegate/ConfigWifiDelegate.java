/*
 * Sets up the Wi-Fi password entry screen. checkPhoneType shows the reminder text only when
 * MIUIUtils reports a MIUI system.
 */
package com.gizwits.maikeweier.delegate;

import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.gizwits.maikeweier.R;
import com.gizwits.maikeweier.base.BaseDelegate;
import com.gizwits.maikeweier.base.BaseViewTitle;
import com.gizwits.maikeweier.utils.MIUIUtils;

import java.io.IOException;

public class ConfigWifiDelegate extends BaseDelegate<BaseViewTitle> {
    @Bind(R.id.tv_xiaomi)
    TextView mTvremindXiaomiUser;

    @Override
    public int getRootLayoutId() {
        return R.layout.activity_config_wifi;
    }

    @Override
    public void initWidget() {
        initBaseTitleBar(mContext.getString(R.string.input_pwd));
    }

    public void checkPhoneType(){
        try {
            if (MIUIUtils.checkMIUI()) {
                mTvremindXiaomiUser.setVisibility(View.VISIBLE);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
