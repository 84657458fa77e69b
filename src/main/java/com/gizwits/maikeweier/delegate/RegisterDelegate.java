/*
 * Gives the registration screen its layout and title, and lets its owner show or hide the get-code
 * area. Its three view fields are filled by RegisterDelegate$$ViewBinder, so they are null before
 * binding.
 */
package com.gizwits.maikeweier.delegate;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import butterknife.Bind;

import com.gizwits.maikeweier.R;
import com.gizwits.maikeweier.base.BaseDelegate;
import com.gizwits.maikeweier.base.BaseViewTitle;

/**
 * 注册页面viewdelegate
 */
public class RegisterDelegate extends BaseDelegate<BaseViewTitle> {
    @Bind(R.id.et_phone)
    EditText mEtPhone;
    @Bind(R.id.rl_get_code)
    RelativeLayout mRlGetCode;
    @Bind(R.id.v_divider_line)
    View mVDividerLine;

    @Override
    public int getRootLayoutId() {
        return R.layout.activity_register;
    }

    @Override
    public void initWidget() {
        initBaseTitleBar(R.string.new_user_register);
    }

    /**
     * true makes the get-code row visible; false uses GONE, which also frees the space it took in
     * the layout.
     */
    public void isShowCode(boolean isphone){
        if(isphone){
            mRlGetCode.setVisibility(View.VISIBLE);
        }
        else{
            mRlGetCode.setVisibility(View.GONE);
        }
    }
}
