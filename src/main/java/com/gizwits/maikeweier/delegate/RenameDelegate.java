/*
 * Gives the rename screen its layout and title bar; the device-name field is public, so other
 * classes can read it once it is bound.
 */
package com.gizwits.maikeweier.delegate;

import android.widget.EditText;

import butterknife.Bind;

import com.gizwits.maikeweier.R;
import com.gizwits.maikeweier.base.BaseDelegate;
import com.gizwits.maikeweier.base.BaseViewTitle;

public class RenameDelegate extends BaseDelegate<BaseViewTitle> {
    @Bind(R.id.et_device_name)
    public EditText etDeviceName;

    @Override
    public int getRootLayoutId() {
        return R.layout.activity_rename;
    }

    @Override
    public void initWidget() {
        super.initWidget();
        // super.initWidget() runs first, then the title bar gets the rename text, an empty string
        // and the save icon.
        initBaseTitleBar(mContext.getString(R.string.rename), "", R.mipmap.tab_save_icon);
    }
}
