/*
 * Provides the password change screen. save() validates the three inputs in a fixed order and
 * checks the old password against the stored current user. It then asks GizWifiSDK to change the
 * password using that user's token. The SDK answers through did4ActivityChangeUserPassword. On
 * success that callback writes the new password into the stored user, or maps the error to a
 * message.
 */
package com.gizwits.maikeweier.activity;

import android.text.TextUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.OnClick;

import com.gizwits.gizwifisdk.api.GizWifiSDK;
import com.gizwits.gizwifisdk.enumration.GizWifiErrorCode;
import com.gizwits.maikeweier.MyApplication;
import com.gizwits.maikeweier.R;
import com.gizwits.maikeweier.XDBManager;
import com.gizwits.maikeweier.base.BaseActivity;
import com.gizwits.maikeweier.bean.User;
import com.gizwits.maikeweier.delegate.UpdatePwdDelegate;
import com.gizwits.maikeweier.utils.CommonUtils;
import com.gizwits.maikeweier.utils.GIzErrorHelper;

public class UpdatePwdActivity extends BaseActivity<UpdatePwdDelegate> {

    @Bind(R.id.et_pwd)
    EditText pvPwd;
    @Bind(R.id.et_new_pwd1)
    EditText pvNewPwd1;
    @Bind(R.id.et_new_pwd2)
    EditText pvNewPwd2;

    @OnClick(R.id.tv_save)
    public void save() {
        // The soft keyboard is toggled before validation, so it changes state even when a check
        // below fails and returns early.
        InputMethodManager manager = (InputMethodManager) getApplicationContext()
                .getSystemService(INPUT_METHOD_SERVICE);

        // 切换输入法的显示状态
        manager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        String oldPwd = pvPwd.getText().toString();
        String pwd1 = pvNewPwd1.getText().toString();
        String pwd2 = pvNewPwd2.getText().toString();
        // Checks stop at the first failure, each with its own toast: empty old password, then the
        // rule in CommonUtils.passwordCommont, then empty confirmation, then mismatch.
        if (TextUtils.isEmpty(oldPwd)) {
            showToast(getString(R.string.please_input_old_pwd));
            return;
        }
        if (!CommonUtils.passwordCommont(this, pwd1)) {
            return;
        }
        if (TextUtils.isEmpty(pwd2)) {
            showToast(getString(R.string.input_confirm_pwd));
            return;
        }
        if (!pwd1.equals(pwd2)) {
            showToast(getString(R.string.pwd1_unequal_pwd2));
            return;
        }
        User user = MyApplication.getInstance().getCurrUser();
        // With no current user the local old-password check is skipped and the SDK call goes out
        // with a null token.
        if (user != null && !oldPwd.equals(user.getPassword())) {
            showToast(getString(R.string.OLD_PASSWORD_ERROR));
            return;
        }
        showLoadingDialog();
        GizWifiSDK.sharedInstance().changeUserPassword(user == null ? null : user.getToken(), oldPwd, pwd1);
    }

    @OnClick(R.id.tv_finish)
    public void finished() {
        finish();
    }

    @Override
    public void did4ActivityChangeUserPassword(GizWifiErrorCode error, String errorMessage) {
        dismissLoadingDialog();
        if (error == GizWifiErrorCode.GIZ_SDK_SUCCESS) {
            User user = MyApplication.getInstance().getCurrUser();
            if (user != null) {
                // The new password is read from the field again at callback time and saved through
                // insertOrReplace, so the stored user matches the server.
                user.setPassword(pvNewPwd1.getText().toString());
                XDBManager.getUserDao().insertOrReplace(user);
            }
            viewDelegate.showSuccess();
        } else if (GizWifiErrorCode.GIZ_OPENAPI_USERNAME_PASSWORD_ERROR == error) {
            // This error code means the server rejected the old password; every other failure goes
            // through GIzErrorHelper.
            showToastShort(R.string.OLD_PASSWORD_ERROR);
        } else {
            GIzErrorHelper.showError(error);
        }

    }

}
