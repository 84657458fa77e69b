package com.gizwits.maikeweier.activity;

import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import butterknife.OnClick;

import com.gizwits.maikeweier.R;
import com.gizwits.maikeweier.base.BaseActivity;
import com.gizwits.maikeweier.delegate.AboutUsDelegate;

/**
 * About screen. The site row opens the address shown in tv_site, the phone row dials the number
 * shown in tv_phone.
 */
public class AboutUsActivity extends BaseActivity<AboutUsDelegate> {

    @OnClick(R.id.rl_site)
    public void openSite() {
        String site = ((TextView) viewDelegate.get(R.id.tv_site)).getText().toString().trim();
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(site)));
    }

    @OnClick(R.id.rl_phone)
    public void callPhone() {
        String phone = ((TextView) viewDelegate.get(R.id.tv_phone)).getText().toString().trim();
        startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone)));
    }
}
