/*
 * Supplies the help screen's layout and sets its title bar from the help_us string; it has no
 * fields and no other behaviour.
 */
package com.gizwits.maikeweier.delegate;

import com.gizwits.maikeweier.R;
import com.gizwits.maikeweier.base.BaseDelegate;
import com.gizwits.maikeweier.base.BaseViewTitle;

public class HelpingDelegate extends BaseDelegate<BaseViewTitle> {

    @Override
    public int getRootLayoutId() {
        return R.layout.activity_help;
    }

    @Override
    public void initWidget() {
        initBaseTitleBar(R.string.help_us);
    }
}
