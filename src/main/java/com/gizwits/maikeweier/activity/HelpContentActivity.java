/*
 * Shows one help entry by passing the "title" extra and the "id" extra (0 when absent), which are
 * set by HelpingActivity's list, to the delegate's initText.
 */
package com.gizwits.maikeweier.activity;

import android.os.Bundle;
import android.util.Log;

import com.gizwits.maikeweier.base.BaseActivity;
import com.gizwits.maikeweier.delegate.HelpContentDelegate;

public class HelpContentActivity extends BaseActivity<HelpContentDelegate> {
    String title;
    int id;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d(TAG, "进入帮助详情");
        title = getIntent().getStringExtra("title");
        id = getIntent().getIntExtra("id",0);
        viewDelegate.initText(title,id);

    }

}
