/*
 * Registers a GizWifiSDK account with either a phone number or an email address. While the phone
 * field is edited, the code input is shown only for valid phone numbers. sendSms and register
 * check the input, show a loading dialog and call the SDK. The did4Activity callbacks dismiss that
 * dialog and handle the result. After a phone registration succeeds, the user is stored locally as
 * the only User and the app moves to MainActivity. After an email registration succeeds, the app
 * returns to LoginActivity after two seconds. The tvGetCode countdown starts when an SMS is sent
 * and stops on successful registration or on destroy.
 */
package com.gizwits.maikeweier.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.OnClick;

import com.gizwits.gizwifisdk.api.GizWifiSDK;
import com.gizwits.gizwifisdk.enumration.GizUserAccountType;
import com.gizwits.gizwifisdk.enumration.GizWifiErrorCode;
import com.gizwits.maikeweier.MyApplication;
import com.gizwits.maikeweier.R;
import com.gizwits.maikeweier.XDBManager;
import com.gizwits.maikeweier.base.BaseActivity;
import com.gizwits.maikeweier.bean.User;
import com.gizwits.maikeweier.delegate.RegisterDelegate;
import com.gizwits.maikeweier.utils.CommonUtils;
import com.gizwits.maikeweier.utils.GIzErrorHelper;
import com.gizwits.maikeweier.utils.PhoneNoUtil;
import com.gizwits.maikeweier.widget.VerificationTextView;
import com.mai.xmai_fast_lib.utils.SharedPreferencesHelper;
import com.mai.xmai_fast_lib.utils.XAppManager;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class RegisterActivity extends BaseActivity<RegisterDelegate> {
    @Bind(R.id.et_password)
    EditText etPassword;
    @Bind(R.id.et_phone)
    EditText etPhone;
    @Bind(R.id.et_phone_code)
    EditText etCode;
    @Bind(R.id.tv_get_code)
    VerificationTextView tvGetCode;
    /**
     * Set by register to say whether the input is a phone number; it decides whether a code is
     * required and which account type is sent.
     */
    boolean phoneFlag;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                Log.d(TAG, "afterTextChanged");
                if (PhoneNoUtil.isPhoneNo(s + "")) {
                    viewDelegate.isShowCode(true);
                } else {
                    viewDelegate.isShowCode(false);
                }
            }
        });
    }


    @OnClick(R.id.tv_get_code)
    public void sendSms() {
        String phone = etPhone.getText().toString().trim();
        // The empty check comes first, so empty input gets its own message rather than the
        // invalid-number one.
        if (TextUtils.isEmpty(phone)) {
            showToast(R.string.please_input_phone);
        } else if (!PhoneNoUtil.isPhoneNo(phone)) {
            showToast(R.string.please_input_right_phone);
        } else {
            //发送激活验证码
            showLoadingDialog();
            // The loading dialog shown above stays open until did4ActivityRequestSendPhoneSMSCode
            // dismisses it.
            GizWifiSDK.sharedInstance().requestSendPhoneSMSCode("YOUR_APP_SECRET", phone);
        }
    }

    @OnClick(R.id.tv_register)
    public void register() {
        String phone = etPhone.getText().toString().trim();
        String code = etCode.getText().toString().trim();
        String password = etPassword.getText().toString().trim();
        phoneFlag = PhoneNoUtil.isPhoneNo(phone);
        if (TextUtils.isEmpty(phone)) {
            showToast(R.string.please_input_phone_email);
        } else if (!phoneFlag && !PhoneNoUtil.isEmail(phone)) {
            showToast(R.string.please_input_right_phone_email);
        } else if (phoneFlag && TextUtils.isEmpty(code)) {
            showToast(R.string.please_input_code);
        } else if (CommonUtils.passwordCommont(this, password)) {
            showLoadingDialog();
            if (phoneFlag) {
                GizWifiSDK.sharedInstance().registerUser(phone, password, code, GizUserAccountType.GizUserPhone);
            } else {
                // Email registration still passes the code text, which may be empty here.
                GizWifiSDK.sharedInstance().registerUser(phone, password, code, GizUserAccountType.GizUserEmail);
            }
        }
    }


    @Override
    public void did4ActivityRequestSendPhoneSMSCode(GizWifiErrorCode result, String errorMessage) {
        dismissLoadingDialog();
        // Only a success starts the countdown. An invalid-form error gets a specific message, and
        // any other error gets a generic failure toast.
        if (result == GizWifiErrorCode.GIZ_SDK_SUCCESS) {
            showToast(getString(R.string.send_sms_succ));
            // 验证码发送成功,开始倒数
            tvGetCode.startCountDown();
        } else if (result == GizWifiErrorCode.GIZ_OPENAPI_FORM_INVALID) {
            showToast(getString(R.string.please_input_correct_phone));
        } else {
            showToast(getString(R.string.send_sms_fail));
        }
    }

    @Override
    public void did4ActivityRegisterUser(GizWifiErrorCode error, String errorMessage, String uid, String token) {
        dismissLoadingDialog();
        Log.d("注册回调", "error:" + error + "-----errorMessage:" + errorMessage + "-----" + uid);
        // The loading dialog is dismissed before checking the result, so it closes on both success
        // and failure.
        if (error == GizWifiErrorCode.GIZ_SDK_SUCCESS) {
            showToast(getString(R.string.register_succ));
            tvGetCode.stopCountDown();
            // The branch is chosen from the current etPhone text, not from phoneFlag.
            if (PhoneNoUtil.isEmail(etPhone.getText().toString().trim())) {
                CommonUtils.showToastShort(this, getString(R.string.activate));
                // A 2000 ms timer on the main thread leaves time for the activation toast before
                // LoginActivity opens.
                Observable.timer(2000, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread()).subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long aLong) {
                        startActivity(LoginActivity.class, true);
                    }
                });
            } else {
                // The callback supplies only uid and token, so the password and account come from
                // the form; username and phone both hold the phone number.
                User mUser = new User();
                mUser.setToken(token);
                mUser.setUid(uid);
                mUser.setPassword(etPassword.getText().toString().trim());
                mUser.setUsername(etPhone.getText().toString().trim());
                mUser.setPhone(etPhone.getText().toString().trim());
                SharedPreferencesHelper.getInstance(getApplicationContext()).putStringValue("user_account", mUser.getPhone());
                // Deleting all rows before the insert leaves exactly one stored User.
                XDBManager.getUserDao().deleteAll();
                XDBManager.getUserDao().insert(mUser);
                // Runs only after the new user has been inserted.
                MyApplication.getInstance().initGizwitToken();
                // Closes any LoginActivity tracked by XAppManager before MainActivity opens.
                XAppManager.getInstance().finishActivity(LoginActivity.class);
                startActivity(MainActivity.class, true);
            }
        } else {
            // Any failure code is passed to GIzErrorHelper to show the message.
            GIzErrorHelper.showError(error);
        }
    }

    @Override
    protected void onDestroy() {
        // 注销倒数
        tvGetCode.stopCountDown();
        super.onDestroy();
    }

}
