/*
 * Supplies the activity_forget_pwd2 layout and a title bar labelled with the forget_pwd string,
 * and has no bound views or logic of its own.
 */
package com.gizwits.maikeweier.delegate;

import com.gizwits.maikeweier.R;
import com.gizwits.maikeweier.base.BaseDelegate;
import com.gizwits.maikeweier.base.BaseViewTitle;

public class ForgetPwd2Delegate extends BaseDelegate<BaseViewTitle>{

    @Override
    public int getRootLayoutId() {
        return R.layout.activity_forget_pwd2;
    }

    @Override
    public void initWidget() {
        initBaseTitleBar(getString(R.string.forget_pwd));
    }
}
