/*
 * Drives the device reset screen. initWidget sets the confirm title, and initResetUi swaps the
 * confirm panel for the reset panel and starts a countdown. Each tick writes the reset-completed
 * text with the time left into redevicesNextGray, and the finish shows the plain text and enables
 * that view. The countdown object lives in mCountDownTimer, which initCountDownTimer, initResetUi
 * and cancelCountDownTimer all share. initCountDownTimer only builds and configures it, so start
 * has to be called afterwards.
 */
package com.gizwits.maikeweier.delegate;

import android.text.Html;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.gizwits.maikeweier.R;
import com.gizwits.maikeweier.base.BaseDelegate;
import com.gizwits.maikeweier.base.BaseViewTitle;
import com.gizwits.maikeweier.utils.CountDown;
import com.gizwits.maikeweier.utils.TimeTools;

public class ConfigRedevicesDelegate extends BaseDelegate<BaseViewTitle> {
    /**
     * 1000 * 6 = 6000 ms, which gives six one-second steps at the 1000 ms interval set in
     * initCountDownTimer.
     */
    private static final long MAX_TIME = (long) 1000 * 6;
    @Bind(R.id.ll_reset_devices)
    LinearLayout resetDevices;
    @Bind(R.id.ll_confirm_devices)
    LinearLayout confirmDevices;
    @Bind(R.id.redevices_next_gray)
    TextView redevicesNextGray;

    @Override
    public int getRootLayoutId() {
        return R.layout.activity_config_redevice;
    }

    @Override
    public void initWidget() {
        super.initWidget();
        initBaseTitleBar(mContext.getString(R.string.confirm_Redevice));
    }

    /**
     * Hides the confirm panel, shows the reset panel, changes the title and starts a new 6-second
     * countdown. Every call stops the earlier CountDown and builds a fresh one.
     */
    public void initResetUi() {
        confirmDevices.setVisibility(View.GONE);
        resetDevices.setVisibility(View.VISIBLE);
        initBaseTitleBar(mContext.getString(R.string.config_Redevice));
        initCountDownTimer();
        mCountDownTimer.start();
    }

    private CountDown mCountDownTimer;

    public void initCountDownTimer() {
        // Cancels any earlier countdown before the field is replaced, so the old one is not left
        // running and writing to redevicesNextGray beside the new one.
        cancelCountDownTimer();
        mCountDownTimer = new CountDown();
        mCountDownTimer.setMillisInFuture(MAX_TIME);
        mCountDownTimer.setCountdownInterval(1000);
        mCountDownTimer.setCountDownListener(new CountDown.CountDownListener() {
            @Override
            public void onStart() {

            }

            @Override
            public void onFinish() {
                // The view is enabled only here, once the whole countdown has run. onTick changes
                // only its text.
                redevicesNextGray.setEnabled(true);
                redevicesNextGray.setText(Html
                        .fromHtml(getResources().getString(
                                R.string.Reset_completed)));

            }

            @Override
            public void onTick(long millisUntilFinished) {
                // The tick text is the reset-completed string, then "(", then the remaining time
                // as rendered by TimeTools, then "S)". The whole result is parsed as HTML.
                redevicesNextGray.setText(Html
                        .fromHtml(getResources().getString(
                                R.string.Reset_completed)
                                + "("
                                + TimeTools
                                .getCountTimeByLong(millisUntilFinished) + "S)"));
            }
        });
    }

    /**
     * Stops the countdown, if one was started, so that no tick reaches the views once the screen
     * is gone.
     */
    public void cancelCountDownTimer() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
    }
}
