/*
 * Drives the pre-config screen: a scan button with hint text, and a loading panel whose image
 * animates while the panel shows. showProgressBar and hidingProgressBar switch the loading state.
 * changeUi enables the scan button, relabels it as refresh and reveals the hint text.
 */
package com.gizwits.maikeweier.delegate;

import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.gizwits.maikeweier.R;
import com.gizwits.maikeweier.base.BaseDelegate;
import com.gizwits.maikeweier.base.BaseViewTitle;

public class ConfigPreDelegate extends BaseDelegate<BaseViewTitle> {
    @Bind(R.id.tv_scan_wifi)
    TextView tvScanWifi;
    @Bind(R.id.tv_text_scan)
    TextView tvTextScan;
    @Bind(R.id.pb_wifi_loading)
    LinearLayout pbWifiLoading;
    @Bind(R.id.iv_loading)
    ImageView ivLoading;

    @Override
    public int getRootLayoutId() {
        return R.layout.activity_ap_config_pre;
    }

    @Override
    public void initWidget() {
        super.initWidget();
        initBaseTitleBar(mContext.getString(R.string.choose_device_hot));
    }

    public void changeUi() {
        tvTextScan.setVisibility(View.VISIBLE);
        tvScanWifi.setEnabled(true);
        tvScanWifi.setText(R.string.refresh);
    }

    public void showProgressBar(){
        pbWifiLoading.setVisibility(View.VISIBLE);
        // The rotation animation is loaded anew on each call, and hidingProgressBar removes it
        // again.
        ivLoading.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.loading_rotate));
    }

    public void hidingProgressBar(){
        // The panel is hidden and the animation is removed from the image, so a later
        // showProgressBar starts from a clean state.
        pbWifiLoading.setVisibility(View.GONE);
        ivLoading.clearAnimation();
    }
}
