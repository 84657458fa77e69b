/*
 * Shows the module-reset instructions for a thermostat and enables its next buttons when a short
 * countdown ends. setHideorShowView picks the visible panel from a device type string, then
 * initResetUi sets the title and starts a fresh CountDown. On each tick the three next buttons
 * show their label with the remaining time. On finish they are enabled and show the plain label. A
 * running countdown is cancelled before each new one is created, so only one writes to the buttons
 * at a time.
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

import pl.droidsonroids.gif.GifImageView;

public class ConfigReThermostatDelegate extends BaseDelegate<BaseViewTitle> {

    @Bind(R.id.gif_iv_reset_wifi)
    GifImageView mGifIvResetWifi;
    @Bind(R.id.gif_iv_mc327reset_wifi)
    GifImageView mGifIvMc327resetWifi;
    @Bind(R.id.tv_tips_one)
    TextView mTvTipsOne;
    @Bind(R.id.tv_tips_two)
    TextView mTvTipsTwo;
    @Bind(R.id.ll_reset_devices)
    LinearLayout mLlResetDevices;
    @Bind(R.id.mc330b_prompt)
    LinearLayout mMc330bPrompt;
    @Bind(R.id.mc330d_prompt)
    LinearLayout mMc330dPrompt;
    @Bind(R.id.redevices_next_gray)
    TextView redevicesNextGray;
    @Bind(R.id.mc330b_next)
    TextView redeviceNextMc330b;
    @Bind(R.id.mc330d_next)
    TextView redeviceNextMc330d;
    // 倒计时总时间
    private static final long MAX_TIME = 6000;
    /**
     * Holds only the latest CountDown; it stays null until the first reset panel is shown, and
     * initCountDownTimer replaces it after cancelling the old one.
     */
    private CountDown mCountDownTimer;

    @Override
    public int getRootLayoutId() {
        return R.layout.activity_config_rethermostat;
    }

    @Override
    public void initWidget() {
        super.initWidget();
    }

    public void setHideorShowView(String devices) {
        // "thermostat_mc330b" and "thermostat_mc330d" each show their own prompt panel and hide
        // the generic reset panel.
        if ("thermostat_mc330b".equals(devices)) {
            mLlResetDevices.setVisibility(View.GONE);
            mMc330bPrompt.setVisibility(View.VISIBLE);
            mMc330dPrompt.setVisibility(View.GONE);
            initResetUi();
        } else if ("thermostat_mc330d".equals(devices)) {
            mLlResetDevices.setVisibility(View.GONE);
            mMc330bPrompt.setVisibility(View.GONE);
            mMc330dPrompt.setVisibility(View.VISIBLE);
            initResetUi();
        } else {
            mMc330bPrompt.setVisibility(View.GONE);
            mMc330dPrompt.setVisibility(View.GONE);
            mLlResetDevices.setVisibility(View.VISIBLE);
            // Any other type shows the generic panel, but only "thermostat" and "thermostat_mc327"
            // set its images and tips. Other strings, including null, keep whatever the views
            // showed before while the countdown still starts.
            if ("thermostat".equals(devices)) {
                // AC8800
                mGifIvMc327resetWifi.setVisibility(View.GONE);
                mGifIvResetWifi.setVisibility(View.VISIBLE);
                mTvTipsOne.setText(R.string.ac8800_tv_tips_one);
                mTvTipsTwo.setText(R.string.ac8800_tv_tips_two);

            } else if ("thermostat_mc327".equals(devices)) {
                // MC327
                mGifIvResetWifi.setVisibility(View.GONE);
                mGifIvMc327resetWifi.setVisibility(View.VISIBLE);
                // Only the first tip is set for this type, so mTvTipsTwo keeps its previous text.
                mTvTipsOne.setText(R.string.mc327_tv_tips_one);
            }
            initResetUi();
        }
    }

    /**
     * Each call stops the earlier CountDown, if any, then creates and starts a new one.
     */
    public void initResetUi(){
        initBaseTitleBar(mContext.getString(R.string.config_Thermostat));
        initCountDownTimer();
        mCountDownTimer.start();
    }

    /**
     * 初始化模块重置倒计时
     */
    public void initCountDownTimer() {
        // Cancelling first matters: without it a repeated call would leave the old CountDown
        // running, and both would write to the same buttons.
        cancelCountDownTimer();
        mCountDownTimer = new CountDown();
        // With MAX_TIME at 6000 ms and a 1000 ms interval, the buttons count down for six seconds
        // and update about once a second.
        mCountDownTimer.setMillisInFuture(MAX_TIME);
        mCountDownTimer.setCountdownInterval(1000);
        mCountDownTimer.setCountDownListener(new CountDown.CountDownListener() {
            @Override
            public void onStart() {

            }

            @Override
            public void onFinish() {
                redevicesNextGray.setEnabled(true);
                redeviceNextMc330b.setEnabled(true);
                redeviceNextMc330d.setEnabled(true);
                redevicesNextGray.setText(
                        Html.fromHtml(getString(R.string.thermostat_buttonnext)));
                redeviceNextMc330b.setText(
                        Html.fromHtml(getString(R.string.mc330b_buttonnext)));
                redeviceNextMc330d.setText(
                        Html.fromHtml(getString(R.string.mc330b_buttonnext)));
            }

            @Override
            public void onTick(long millisUntilFinished) {
                // Each label gets the remaining time from TimeTools in parentheses with an "S"
                // suffix, and Html.fromHtml renders any markup in the string resource.
                redevicesNextGray.setText(Html.fromHtml(getString(R.string.thermostat_buttonnext)
                        + "(" + TimeTools.getCountTimeByLong(millisUntilFinished) + "S)"));
                redeviceNextMc330b.setText(Html.fromHtml(getString(R.string.mc330b_buttonnext)
                        + "(" + TimeTools.getCountTimeByLong(millisUntilFinished) + "S)"));
                redeviceNextMc330d.setText(Html.fromHtml(getString(R.string.mc330b_buttonnext)
                        + "(" + TimeTools.getCountTimeByLong(millisUntilFinished) + "S)"));
            }
        });
    }

    /**
     * Stops the countdown, if one was started, so that no tick reaches the views once the screen
     * is gone.
     */
    public void cancelCountDownTimer() {
        // The field is null until the first initCountDownTimer, so calling this earlier does
        // nothing.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
    }
}
