package com.gizwits.maikeweier.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.gizwits.maikeweier.R;
import com.gizwits.maikeweier.base.BaseActivity;
import com.gizwits.maikeweier.delegate.AboutAgreementDelegate;

/**
 * Shows the user agreement or the privacy policy, picked by the "PrivacyOrUser" extra
 * ("User" / "Privacy") that SplashActivity passes. Opened before login, so it needs no user.
 */
public class AboutAgreement extends BaseActivity<AboutAgreementDelegate> {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView tvContent = viewDelegate.get(R.id.tv_agreement_content);
        if ("Privacy".equals(getIntent().getStringExtra("PrivacyOrUser"))) {
            viewDelegate.initBaseTitleBar(getString(R.string.Privacy_Policy));
            tvContent.setText(R.string.privacy_policy_content);
        } else {
            viewDelegate.initBaseTitleBar(getString(R.string.User_Agreement));
            tvContent.setText(R.string.user_agreement_content);
        }
    }
}
