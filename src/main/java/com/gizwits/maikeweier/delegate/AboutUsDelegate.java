/*
 * Lays out the about screen and gets its six views through the @Bind fields. In initWidget it sets
 * the title bar, fills the about text and writes the version label.
 */
package com.gizwits.maikeweier.delegate;

import android.text.SpannableString;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.gizwits.maikeweier.R;
import com.gizwits.maikeweier.base.BaseDelegate;
import com.gizwits.maikeweier.base.BaseViewTitle;

public class AboutUsDelegate extends BaseDelegate<BaseViewTitle> {
    /**
     * The bound fields are package-private so the generated ViewBinder in the same package can
     * assign them directly.
     */
    @Bind(R.id.tv_about)
    TextView tvAbout;
    @Bind(R.id.tv_site)
    TextView tvSite;
    @Bind(R.id.rl_site)
    RelativeLayout rlSite;
    @Bind(R.id.tv_phone)
    TextView tvPhone;
    @Bind(R.id.rl_phone)
    RelativeLayout rlPhone;
    @Bind(R.id.tv_version)
    TextView tv_version;

    @Override
    public int getRootLayoutId() {
        return R.layout.activity_about_us;
    }

    @Override
    public void initWidget() {
        initBaseTitleBar(R.string.about_us);
        // The about text comes from a string resource and is wrapped in a SpannableString before
        // it is set.
        tvAbout.setText(new SpannableString(getString(R.string.about)));
        // The version shown is a fixed literal and does not follow the build, so a new version
        // means editing this line.
        tv_version.setText("V2.1.2");
    }
}
