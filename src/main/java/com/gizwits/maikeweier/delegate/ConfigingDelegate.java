/*
 * Drives the device configuration progress screen. startConnect hides the failure panel, shows the
 * progress panel, starts a 90-second countdown and spins the loading image. connectSuccess and
 * connectFail switch panels on the UI thread, and both end the subscription held in the public
 * subscription field. When the countdown ends it marks loading as done. If isNoCallback is still
 * true at that point, it falls into the failure view.
 */
package com.gizwits.maikeweier.delegate;

import android.app.Activity;
import android.text.Html;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.gizwits.maikeweier.R;
import com.gizwits.maikeweier.base.BaseDelegate;
import com.gizwits.maikeweier.base.BaseViewTitle;
import com.gizwits.maikeweier.utils.CountDown;
import com.gizwits.maikeweier.utils.TimeTools;

import rx.Subscription;

public class ConfigingDelegate extends BaseDelegate<BaseViewTitle> {
    /**
     * 90000 ms, counted down in the 1000 ms steps set in initCountDownTimer.
     */
    private static final long MAX_TIME = (long) 1000 * 90;

    /**
     * Assigned from outside this class. unsubscribeSubscription ends it on success or on failure.
     */
    public Subscription subscription;

    public boolean isNoCallback;
    public ConfigingDelegate() {
        // Starts true. Unless something sets it false, the end of the countdown shows the failure
        // view.
        isNoCallback = true;
    }

    @Bind(R.id.ll_configing)
    LinearLayout llConfiging;
    @Bind(R.id.tv_config_succ)
    TextView tvConfigSucc;
    @Bind(R.id.tv_reconfig)
    TextView tvReconfig;
    @Bind(R.id.tv_config_fail)
    TextView tvConfigFail;
    @Bind(R.id.rl_fail)
    LinearLayout rlFail;
    @Bind(R.id.tv_loading)
    TextView Tvloading;
    @Bind(R.id.iv_loading)
    ImageView ivLoading;
    @Bind(R.id.tv_changed)
    TextView tvChanged;
    @Bind(R.id.ll_succ)
    LinearLayout llSucc;
    @Bind(R.id.tv_reconfig_alarm)
    TextView tvReconfigAlarm;
    @Bind(R.id.tv_gohelp)
    TextView tvGohelp;

    @Override
    public int getRootLayoutId() {
        return R.layout.activity_configing;
    }

    @Override
    public void initWidget() {
        // The back control is hidden during configuration. Of the methods here, only connectFail
        // makes it visible again.
        tvBaseBarLeft.setVisibility(View.GONE);
        initBaseTitleBar(getString(R.string.config_device));
    }


    public void startConnect() {
        rlFail.setVisibility(View.GONE);
        llConfiging.setVisibility(View.VISIBLE);
        // initCountDownTimer only builds the timer, so start must follow it.
        initCountDownTimer();
        mCountDownTimer.start();
        ivLoading.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.loading_rotate));
    }

    public void connectSuccess() {
        ((Activity) mContext).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                unsubscribeSubscription();
                rlFail.setVisibility(View.GONE);
                // The countdown is left running here. What its onFinish does later depends on
                // isNoCallback.
                llSucc.setVisibility(View.VISIBLE);
                llConfiging.setVisibility(View.GONE);
            }
        });
    }

    private CountDown mCountDownTimer;

    public void initCountDownTimer() {
        // Stops any earlier countdown first, so that after a restart only the new one writes to
        // Tvloading.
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

                Tvloading.setText(R.string.Loaded);
                // The loaded text is set in either case. connectFail runs only while isNoCallback
                // is still true.
                if (isNoCallback) {
                    connectFail();
                }
            }

            @Override
            public void onTick(long millisUntilFinished) {
                // The tick text is HTML: the configuring string, the remaining time from TimeTools
                // in large red monospace followed by "s", then the left string.
                Tvloading.setText(Html.fromHtml(getString(R.string.Configuring)+ "<big><font color='red'><tt>"
                        + TimeTools.getCountTimeByLong(millisUntilFinished) + "</tt></font>s</big> "+getString(R.string.left)));

            }
        });
    }


    public void connectFail() {
        ((Activity) mContext).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Ends the subscription before switching panels. Failure also shows the back
                // control again, which success leaves hidden.
                unsubscribeSubscription();
                rlFail.setVisibility(View.VISIBLE);
                llSucc.setVisibility(View.GONE);
                llConfiging.setVisibility(View.GONE);
                tvBaseBarLeft.setVisibility(View.VISIBLE);             }
        });

    }

    public void unsubscribeSubscription() {
        // Does nothing when no subscription was set. The field is not cleared, so a later call
        // unsubscribes the same object again.
        if (subscription != null) {
            subscription.unsubscribe();
        }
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
