/*
 * Starts password recovery: it takes a phone number or an email and asks the SDK to send an SMS
 * code or a reset email, then reacts to the asynchronous result. sendSms validates the input and
 * shows the loading dialog that each result callback dismisses. A phone number leads to the SMS
 * callback, which opens ForgetPwd2Activity with that number. An email leads to the password-change
 * callback, which shows a long toast and closes the screen seven seconds later.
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
import com.gizwits.maikeweier.delegate.ForgetPwd1Delegate;
import com.gizwits.maikeweier.utils.GIzErrorHelper;
import com.gizwits.maikeweier.utils.MToast;
import com.gizwits.maikeweier.utils.PhoneNoUtil;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.functions.Action1;

/**
 * 忘记密码
 */
public class ForgetPwd1Activity extends BaseActivity<ForgetPwd1Delegate> {

    @Bind(R.id.et_phone)
    EditText etPhone;


    @OnClick(R.id.tv_get_code)
    public void sendSms() {
       //发送手机验证码，或发送邮件验证码
        String phone_email = etPhone.getText().toString().trim();
        //返回true为手机
        Boolean phoneFlag = PhoneNoUtil.isPhoneNo(phone_email);
        if (TextUtils.isEmpty(phone_email)) {//如果为空
            showToast(R.string.please_input_phone_email);//请输入手机号、邮箱
        } else if (!phoneFlag && !PhoneNoUtil.isEmail(phone_email)) {//如果不是手机
           //不是邮箱
            showToast(R.string.please_input_right_phone_email);
        } else {
            showLoadingDialog();
            if (phoneFlag) {//如果手机
                //请求发送短信验证码
                GizWifiSDK.sharedInstance().requestSendPhoneSMSCode("YOUR_GIZWITS_APP_ID", phone_email);
            } else {//不是手机就是邮箱
                // Only the email and the account type are given; the code and new-password
                // arguments are null.
                GizWifiSDK.sharedInstance().resetPassword(phone_email, null, null, GizUserAccountType.GizUserEmail);
            }
        }
    }

    @Override
    public void did4ActivityChangeUserPassword(GizWifiErrorCode result, String errorMessage) {
        super.did4ActivityChangeUserPassword(result, errorMessage);
        dismissLoadingDialog();
        if (result == GizWifiErrorCode.GIZ_SDK_SUCCESS) {
            // The toast lasts 7000 ms, the same as the timer below, so the screen closes as the
            // message ends.
            MToast.makeText(this, getString(R.string.go_set_new_pwd),7000).show();
            //延时七秒钟后关闭页面
            Observable.timer(7000, TimeUnit.MILLISECONDS)
                    .subscribe(new Action1<Long>() {
                        @Override
                        public void call(Long aLong) {
                            finish();
                        }
                    });
        } else {
            GIzErrorHelper.showError(result);
        }
    }

    @Override
    public void did4ActivityRequestSendPhoneSMSCode(GizWifiErrorCode result, String errorMessage) {
        //发送短信验证码的结果回调
        dismissLoadingDialog();
        if (result == GizWifiErrorCode.GIZ_SDK_SUCCESS) {
            showToast(getString(R.string.send_sms_succ));
            //成功跳转
            Bundle bundle = new Bundle();
            // The number is read from the field again, so it is whatever the field holds when the
            // reply arrives.
            bundle.putString("phone", etPhone.getText().toString().trim());
            startActivity(ForgetPwd2Activity.class, bundle, true);
        } else if (result == GizWifiErrorCode.GIZ_OPENAPI_FORM_INVALID) {
            showToast(getString(R.string.please_input_correct_phone));
        } else {
            showToast(getString(R.string.send_sms_fail));
        }
    }


}
