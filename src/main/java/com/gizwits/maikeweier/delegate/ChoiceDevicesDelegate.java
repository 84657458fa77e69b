/*
 * Provides the layout of the device-choice screen and sets its title bar from a string resource;
 * it holds no views or state of its own.
 */
package com.gizwits.maikeweier.delegate;

import com.gizwits.maikeweier.R;
import com.gizwits.maikeweier.base.BaseDelegate;
import com.gizwits.maikeweier.base.BaseViewTitle;

public class ChoiceDevicesDelegate extends BaseDelegate<BaseViewTitle>{
    @Override
    public int getRootLayoutId() {
        return R.layout.activity_choice_devices;
    }

    @Override
    public void initWidget() {
        initBaseTitleBar(getString(R.string.choice_devices));
    }
}
