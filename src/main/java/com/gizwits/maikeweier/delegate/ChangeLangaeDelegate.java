/*
 * Sets up the language screen with a title and a right-hand title-bar action labelled with the
 * save string.
 */
package com.gizwits.maikeweier.delegate;

import android.view.View;

import com.gizwits.maikeweier.R;
import com.gizwits.maikeweier.base.BaseDelegate;
import com.gizwits.maikeweier.base.BaseViewTitle;

public class ChangeLangaeDelegate extends BaseDelegate<BaseViewTitle> {
    @Override
    public int getRootLayoutId() {
        return R.layout.activity_language;
    }

    @Override
    public void initWidget() {
        super.initWidget();

        // The right-hand text is made visible and sized to 16 sp before initBaseTitleBar gives it
        // its save label.
        tvBaseBarRight.setVisibility(View.VISIBLE);
        tvBaseBarRight.setTextSize(16);
        initBaseTitleBar(getString(R.string.official_language), getString(R.string.save));
    }
}
