package com.gizwits.maikeweier.activity;

import android.os.Bundle;

import com.gizwits.maikeweier.base.BaseActivity;
import com.gizwits.maikeweier.delegate.PushMessageDelegate;

/**
 * Shows an opened push notification, with the extras MyJPushMessageReceiver passes. It may be the
 * first screen of a fresh process, so it touches no user or device.
 */
public class PushMessageActivity extends BaseActivity<PushMessageDelegate> {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewDelegate.initViewData(getIntent().getStringExtra("notificationContent"),
                getIntent().getStringExtra("notificationTitle"));
    }
}
