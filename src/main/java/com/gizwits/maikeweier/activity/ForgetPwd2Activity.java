/*
 * Second step of a password reset for the phone number passed in the "phone" extra. It starts the
 * resend countdown when the screen opens, lets the user ask for a new SMS code, and sends the code
 * and new password to GizWifiSDK. Results come back through the overridden did4Activity callbacks.
 * These hide the loading dialog shown before each request and show the outcome. A successful reset
 * also stops the countdown and closes the screen after two seconds.
 */
package com.gizwits.maikeweier.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.OnClick;

import com.gizwits.gizwifisdk.api.GizWifiSDK;
import com.gizwits.gizwifisdk.enumration.GizUserAccountType;
import com.gizwits.gizwifisdk.enumration.GizWifiErrorCode;
import com.gizwits.maikeweier.R;
import com.gizwits.maikeweier.base.BaseActivity;
import com.gizwits.maikeweier.delegate.ForgetPwd2Delegate;
import com.gizwits.maikeweier.utils.CommonUtils;
import com.gizwits.maikeweier.utils.GIzErrorHelper;
import com.gizwits.maikeweier.utils.MToast;
import com.gizwits.maikeweier.widget.VerificationTextView;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.functions.Action1;

public class ForgetPwd2Activity extends BaseActivity<ForgetPwd2Delegate> {

    /**
     * Phone number from the previous screen, used unchanged by both the SMS request and the reset
     * request.
     */
    String mPhone;

    @Bind(R.id.et_phone_code)
    EditText etPhoneCode;

    @Bind(R.id.tv_get_code)
    VerificationTextView tvGetCode;

    @Bind(R.id.et_new_password)
    EditText etNewPassword;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPhone = getIntent().getStringExtra("phone");
        // The countdown runs from the moment the screen opens, before any tap on tvGetCode.
        tvGetCode.startCountDown();
    }

    @OnClick(R.id.tv_get_code)
    public void sendSms() {
        showLoadingDialog();
        GizWifiSDK.sharedInstance().requestSendPhoneSMSCode("YOUR_APP_ID", mPhone);
    }

    @OnClick(R.id.tv_confirm)
    public void confirm() {
        String code = etPhoneCode.getText().toString().trim();
        String password = etNewPassword.getText().toString().trim();

        // An empty code stops here with a toast. Otherwise CommonUtils.passwordCommont judges the
        // password, and only when it returns true is the dialog shown and the reset sent.
        if (TextUtils.isEmpty(code)) {
            showToast(R.string.please_input_code);
        } else if (CommonUtils.passwordCommont(this, password)) {
            showLoadingDialog();
            GizWifiSDK.sharedInstance().resetPassword(mPhone, code, password, GizUserAccountType.GizUserPhone);
        }
    }

    /**
     * 获取验证码回调
     */
    @Override
    public void did4ActivityRequestSendPhoneSMSCode(GizWifiErrorCode result, String errorMessage) {
        dismissLoadingDialog();
        // GIZ_OPENAPI_FORM_INVALID is reported as a bad phone number, and any other failure gets
        // the generic send-fail toast. Only success restarts the countdown.
        if (result == GizWifiErrorCode.GIZ_SDK_SUCCESS) {
            showToast(getString(R.string.send_sms_succ));
            tvGetCode.startCountDown();
        } else if (result == GizWifiErrorCode.GIZ_OPENAPI_FORM_INVALID) {
            showToast(getString(R.string.please_input_correct_phone));
        } else {
            showToast(getString(R.string.send_sms_fail));
        }
    }

    @Override
    public void did4ActivityChangeUserPassword(GizWifiErrorCode error, String errorMessage) {
        super.did4ActivityChangeUserPassword(error, errorMessage);
        dismissLoadingDialog();
        if (error == GizWifiErrorCode.GIZ_SDK_SUCCESS) {
            tvGetCode.stopCountDown();
            MToast.makeText(this, getString(R.string.has_set_new_password), 2000).show();
            // Waits out the same 2000 ms the toast is shown for, then finish closes the screen.
            Observable.timer(2000, TimeUnit.MILLISECONDS).subscribe(new Action1<Long>() {
                @Override
                public void call(Long aLong) {
                    finish();
                }
            });
        } else {
            GIzErrorHelper.showError(error);
        }

    }

    @Override
    protected void onDestroy() {
        // The countdown is stopped here too, which covers every exit other than a successful
        // reset.
        tvGetCode.stopCountDown();
        super.onDestroy();
    }

}
