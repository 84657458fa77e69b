/*
 * Presents the change-password screen from activity_update_pwd: an old-password input, two
 * new-password inputs, a save button and a success panel. initWidget titles the base title bar.
 * showSuccess swaps the form for the success panel. The delegate itself neither reads the inputs
 * nor handles clicks.
 */
package com.gizwits.maikeweier.delegate;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.gizwits.maikeweier.R;
import com.gizwits.maikeweier.base.BaseDelegate;
import com.gizwits.maikeweier.base.BaseViewTitle;

public class UpdatePwdDelegate extends BaseDelegate<BaseViewTitle> {

    @Bind(R.id.et_pwd)
    EditText etPwd;
    @Bind(R.id.et_new_pwd1)
    EditText etNewPwd1;
    @Bind(R.id.et_new_pwd2)
    EditText etNewPwd2;
    @Bind(R.id.tv_save)
    TextView tvSave;
    @Bind(R.id.ll_update_pwd)
    LinearLayout llUpdatePwd;
    @Bind(R.id.tv_config_succ)
    TextView tvConfigSucc;
    @Bind(R.id.tv_finish)
    TextView tvFinish;
    @Bind(R.id.ll_succ)
    LinearLayout llSucc;

    @Override
    public void initWidget() {
        initBaseTitleBar(mContext.getString(R.string.update_pwd));
    }

    @Override
    public int getRootLayoutId() {
        return R.layout.activity_update_pwd;
    }

    /**
     * GONE removes the form from layout entirely, so the success panel is all that remains on
     * screen.
     */
    public void showSuccess() {
        llUpdatePwd.setVisibility(View.GONE);
        llSucc.setVisibility(View.VISIBLE);
    }
}
