/*
 * Login screen that prefills the last saved account and password, validates the input and asks the
 * Gizwits SDK to sign the user in. login() shows the loading dialog and calls userLogin, and the
 * result arrives through did4ActivityUserLogin. On success that method saves the credentials for
 * the next prefill, makes the user current in MyApplication, replaces the stored user rows and
 * moves to MainActivity. On failure it shows the SDK error.
 */
package com.gizwits.maikeweier.activity;

import android.os.Bundle;
import android.text.TextUtils;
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
import com.gizwits.maikeweier.delegate.LoginDelegate;
import com.gizwits.maikeweier.utils.GIzErrorHelper;
import com.gizwits.maikeweier.utils.PhoneNoUtil;
import com.mai.xmai_fast_lib.utils.SharedPreferencesHelper;

public class LoginActivity extends BaseActivity<LoginDelegate> {
    @Bind(R.id.et_account)
    EditText etAccount;
    @Bind(R.id.et_password)
    EditText etPassword;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // These keys are written by did4ActivityUserLogin after a successful login;
        // TextUtils.isEmpty treats a missing (null) or empty value alike, leaving the field blank.
        String userAccount = SharedPreferencesHelper.getInstance(getApplicationContext()).getStringValue("user_account");
        String userPassword = SharedPreferencesHelper.getInstance(getApplicationContext()).getStringValue("user_password");
        if (!TextUtils.isEmpty(userAccount)) {
            etAccount.setText(userAccount);
            etAccount.setSelection(userAccount.length());
        }
        if (!TextUtils.isEmpty(userPassword)) {
            etPassword.setText(userPassword);
            etPassword.setSelection(userPassword.length());
        }

        // Focus goes to the account field even when both fields were restored.
        etAccount.requestFocus();
    }

    @Override
    public boolean isStatusBarTranslucent() {
        return false;
    }

    @OnClick(R.id.tv_register)
    public void register() {
        startActivity(RegisterActivity.class, false);
    }

    @OnClick(R.id.tv_forget_pwd)
    public void reset() {
        startActivity(ForgetPwd1Activity.class, false);
    }

    @OnClick(R.id.tv_login)
    public void login() {
        String phone = etAccount.getText().toString();
        String password = etPassword.getText().toString();
        // Checks run in order and only the first failure shows a toast: empty account, then an
        // account that is neither a phone number nor an email, then an empty password; a
        // well-formed account with an empty password reaches only the third.
        if (TextUtils.isEmpty(phone)) {
            showToast(R.string.please_input_phone_email);
        } else if (!PhoneNoUtil.isPhoneNo(phone) && !PhoneNoUtil.isEmail(phone)) {
            showToast(R.string.please_input_right_phone_email);
        } else if (TextUtils.isEmpty(password)) {
            showToast(R.string.please_input_pwd);
        } else {
            showLoadingDialog();
            // The outcome is not returned here; it comes back in did4ActivityUserLogin, which is
            // also where the loading dialog is dismissed.
            GizWifiSDK.sharedInstance().userLogin(phone, password);
        }
    }

    @Override
    public void did4ActivityUserLogin(GizWifiErrorCode result, String errorMessage, String uid, String token) {
        dismissLoadingDialog();
        if (result == GizWifiErrorCode.GIZ_SDK_SUCCESS) {
            User user = new User();
            user.setToken(token);
            user.setUid(uid);
            // Phone and password are read from the fields when the callback runs, not when login
            // was tapped, so the stored values are whatever the fields hold at that moment.
            user.setPhone(etAccount.getText().toString());
            user.setPassword(etPassword.getText().toString());
            // Same keys onCreate reads, so the next launch prefills with this account.
            SharedPreferencesHelper.getInstance(getApplicationContext()).putStringValue("user_account", user.getPhone());
            SharedPreferencesHelper.getInstance(getApplicationContext()).putStringValue("user_password", user.getPassword());
            MyApplication.getInstance().setCurrUser(user);
            // deleteAll before insert means the stored user table afterwards holds only this
            // login.
            XDBManager.getUserDao().deleteAll();
            XDBManager.getUserDao().insert(user);
            MyApplication.getInstance().initGizwitToken();
            startActivity(MainActivity.class, true);
        } else {
            // Any result other than GIZ_SDK_SUCCESS goes to GIzErrorHelper; the form keeps its
            // contents for another attempt.
            GIzErrorHelper.showError(result);
        }
    }
}
