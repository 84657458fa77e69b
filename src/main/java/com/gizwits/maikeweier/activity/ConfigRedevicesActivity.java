/*
 * Routes this screen's three buttons. Confirm yes and the next button both open ConfigPreActivity
 * and pass this activity's extras on unchanged. Confirm no calls the delegate's initResetUi and
 * stays on this screen. onDestroy stops the delegate's countdown timer before the activity is torn
 * down.
 */
package com.gizwits.maikeweier.activity;

import android.os.Bundle;

import butterknife.OnClick;

import com.gizwits.maikeweier.R;
import com.gizwits.maikeweier.base.BaseActivity;
import com.gizwits.maikeweier.delegate.ConfigRedevicesDelegate;

public class ConfigRedevicesActivity extends BaseActivity<ConfigRedevicesDelegate> {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        viewDelegate.cancelCountDownTimer();
        super.onDestroy();
    }

    @OnClick(R.id.tv_confirm_yes)
    public void confirmGoNext() {
        startActivity(ConfigPreActivity.class, getIntent().getExtras(), false);
    }

    @OnClick(R.id.tv_confirm_no)
    public void goRedevices() {
        viewDelegate.initResetUi();
    }

    @OnClick(R.id.redevices_next_gray)
    public void redevicesNext() {
        startActivity(ConfigPreActivity.class, getIntent().getExtras(), false);
    }
}
