/*
 * Supplies the layout of the agreement screen, then sets the base title bar to the agreement title
 * once its views exist; it adds no other behaviour.
 */
package com.gizwits.maikeweier.delegate;

import com.gizwits.maikeweier.R;
import com.gizwits.maikeweier.base.BaseDelegate;
import com.gizwits.maikeweier.base.BaseViewTitle;

public class AboutAgreementDelegate extends BaseDelegate<BaseViewTitle>{
    @Override
    public int getRootLayoutId() {
        return R.layout.activity_about_agreement;
    }

    @Override
    public void initWidget() {
        initBaseTitleBar(R.string.about_agreement);
    }
}
