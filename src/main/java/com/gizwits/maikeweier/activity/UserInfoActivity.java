/*
 * Shows the signed-in user's information and handles three actions: back, opening the password
 * change screen, and logging out after confirmation. Logging out clears every stored user, the
 * current user and device, and the saved password, closes MainActivity, then opens LoginActivity.
 */
package com.gizwits.maikeweier.activity;

import butterknife.OnClick;

import com.gizwits.maikeweier.MyApplication;
import com.gizwits.maikeweier.R;
import com.gizwits.maikeweier.XDBManager;
import com.gizwits.maikeweier.base.BaseActivity;
import com.gizwits.maikeweier.delegate.UserInfoDelegate;
import com.gizwits.maikeweier.utils.DialogUtils;
import com.mai.xmai_fast_lib.utils.SharedPreferencesHelper;
import com.mai.xmai_fast_lib.utils.XAppManager;

import rx.functions.Action0;

/**
 * 用户信息功能控制页面
 */
public class UserInfoActivity extends BaseActivity<UserInfoDelegate> {

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshing in onResume also reloads the shown data when the user comes back from
        // UpdatePwdActivity.
        viewDelegate.initUserInfo();
    }

    @Override
    public boolean isStatusBarTranslucent() {
        return false;
    }

    /**
     * 使用注解绑定点击事件，不用自己去findViewById，也可以省略setOnClickListener()。
     */
    @OnClick(R.id.tvBaseBarLeft)
    public void back() {
        finish();

    }

    @OnClick(R.id.rl_set_pwd)
    public void setPwd() {
        startActivity(UpdatePwdActivity.class, false);

    }

    @OnClick(R.id.tv_logout)
    public void logout() {
        DialogUtils.showSelectDialog(this, getString(R.string.confirm_logout), new Action0() {
            @Override
            public void call() {
                // The clearing happens only after the user confirms; dismissing the dialog keeps
                // the session as it is.
                XDBManager.getUserDao().deleteAll();
                MyApplication.getInstance().setCurrUser(null);
                MyApplication.getInstance().setCurrDevice(null);
                // MainActivity is closed explicitly because it was opened before this screen and
                // would otherwise remain behind LoginActivity.
                XAppManager.getInstance().finishActivity(MainActivity.class);
                SharedPreferencesHelper.getInstance(getApplicationContext()).putStringValue("user_password",null);
                startActivity(LoginActivity.class, true);
            }
        });

    }

}
