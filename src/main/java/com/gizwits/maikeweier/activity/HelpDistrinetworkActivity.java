package com.gizwits.maikeweier.activity;

import android.os.Bundle;

import com.gizwits.maikeweier.base.BaseActivity;
import com.gizwits.maikeweier.delegate.HelpDistrinetworkDelegate;

/**
 * Network setup help. HelpingActivity passes the row's "title" and its position as "id"
 * (0 gateway, 1 without gateway).
 */
public class HelpDistrinetworkActivity extends BaseActivity<HelpDistrinetworkDelegate> {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewDelegate.initText(getIntent().getStringExtra("title"), getIntent().getIntExtra("id", 0));
    }
}
