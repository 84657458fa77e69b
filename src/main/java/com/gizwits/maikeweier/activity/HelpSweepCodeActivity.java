package com.gizwits.maikeweier.activity;

import android.os.Bundle;

import com.gizwits.maikeweier.base.BaseActivity;
import com.gizwits.maikeweier.delegate.HelpSweepCodeDelegate;

/**
 * QR code help. HelpingActivity passes the row's "title" and its position as "id"
 * (2 share by QR, 3 add by scanning).
 */
public class HelpSweepCodeActivity extends BaseActivity<HelpSweepCodeDelegate> {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewDelegate.initText(getIntent().getStringExtra("title"), getIntent().getIntExtra("id", 0));
    }
}
