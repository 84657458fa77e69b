/*
 * Switches one placeholder screen between a spinning loading state and several message states.
 * showLoading shows the loading panel and starts the rotate animation on the icon. Each other show
 * method sets the message text, stops that animation and shows the message panel instead. The
 * refresh button appears for the no-subdevice, no-network and offline messages but not for the
 * no-device message.
 */
package com.gizwits.maikeweier.delegate;

import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.gizwits.maikeweier.R;
import com.mai.xmai_fast_lib.mvvm.view.AppDelegate;

public class LoadingDelegate extends AppDelegate {

    @Bind(R.id.tv_alarm)
    TextView tvAlarm;
    @Bind(R.id.tv_refresh)
    TextView tvRefresh;
    @Bind(R.id.ll_no_device)
    LinearLayout llNoDevice;
    @Bind(R.id.iv_loading)
    ImageView ivLoading;
    @Bind(R.id.tv_add_device)
    TextView tvAddDevice;
    @Bind(R.id.ll_loading)
    LinearLayout llLoading;

    @Override
    public int getRootLayoutId() {
        return R.layout.fragment_loading;
    }

    @Override
    public void initWidget() {
        super.initWidget();
    }

    /**
     * Leaves tvAlarm and tvRefresh as the last message state set them; only the two panels and the
     * animation change.
     */
    public void showLoading() {
        llLoading.setVisibility(View.VISIBLE);
        llNoDevice.setVisibility(View.GONE);
        // Loads a fresh animation on each call, and startAnimation replaces any animation already
        // running on ivLoading.
        ivLoading.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.loading_rotate));
    }

    /**
     * The only message state that hides tvRefresh; the other three show it.
     */
    public void showNoDevice() {
        tvAlarm.setText(R.string.no_add_device);
        ivLoading.clearAnimation();
        llNoDevice.setVisibility(View.VISIBLE);
        tvRefresh.setVisibility(View.GONE);
        llLoading.setVisibility(View.GONE);
    }

    public void showNoSubDevice() {
        tvAlarm.setText(R.string.no_link_subdevice);

        ivLoading.clearAnimation();
        llNoDevice.setVisibility(View.VISIBLE);
        tvRefresh.setVisibility(View.VISIBLE);
        llLoading.setVisibility(View.GONE);
    }

    public void showNoNetword() {
        tvAlarm.setText(R.string.no_link_netword);

        ivLoading.clearAnimation();
        llNoDevice.setVisibility(View.VISIBLE);
        tvRefresh.setVisibility(View.VISIBLE);
        llLoading.setVisibility(View.GONE);
    }

    public void showDeviceOffLine() {
        tvAlarm.setText(R.string.device_offline_alarm);

        ivLoading.clearAnimation();
        llNoDevice.setVisibility(View.VISIBLE);
        tvRefresh.setVisibility(View.VISIBLE);
        llLoading.setVisibility(View.GONE);
    }

    /**
     * Stops the spin without changing any visibility, so llLoading stays shown if it was shown
     * before.
     */
    public void clearAnimation() {
        ivLoading.clearAnimation();
    }
}
