/*
 * Runs the AirLink configuration screen. configingNetwork starts a 90-second countdown and
 * disables both buttons and the back control. configedNetwork records how many devices were
 * configured. Ticks show the remaining time. The finish shows the stored count and re-enables the
 * buttons and the back control. macSize and needUpdateSize link the two paths, so counts that
 * arrive after the countdown update the text directly.
 */
package com.gizwits.maikeweier.delegate;

import android.os.CountDownTimer;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.gizwits.maikeweier.R;
import com.gizwits.maikeweier.base.BaseDelegate;
import com.gizwits.maikeweier.base.BaseViewTitle;
import com.gizwits.maikeweier.utils.TimeTools;

public class ConfigingAirLinkDelegate extends BaseDelegate<BaseViewTitle> {


    @Bind(R.id.tv_text_configing)
    TextView textConfiging;

    @Bind(R.id.tv_AirLink_finish_blue)
    TextView airLinkFinishBlue;

    @Bind(R.id.tv_AirLink_coninue_blue)
    TextView airLinkContinueBlue;

    @Override
    public int getRootLayoutId() {
        return R.layout.activity_configingairlink;
    }

    @Override
    public void initWidget() {
        tvBaseBarLeft.setVisibility(View.GONE);
        initBaseTitleBar(getString(R.string.config_device));
    }

    public void configingNetwork() {
        textConfiging.setText(R.string.Configuring_devices);
        initCountDownTimer();
        // Set after the timer starts. Until onFinish turns it true, configedNetwork only stores
        // the count and leaves the countdown text alone.
        needUpdateSize = false;
        tvBaseBarLeft.setVisibility(View.GONE);
        airLinkFinishBlue.setEnabled(false);
        airLinkContinueBlue.setEnabled(false);
    }


    public void configedNetwork(int size) {
        macSize = size;
        // Any positive count enables the finish view at once, even mid-countdown. A count of zero
        // leaves that view as it was.
        if (macSize>0){
            airLinkFinishBlue.setEnabled(true);

        }
        Log.d("配网台数1111", "macSize:" + macSize);
        if (needUpdateSize) {
            textConfiging.setText(getString(R.string.configured) + macSize + getString(R.string.sets_configured));
        }
    }

    private CountDownTimer mTimer;

    private int macSize;

    /**
     * A Boolean object that is null until configingNetwork sets it. configedNetwork unboxes it, so
     * configingNetwork must have run first.
     */
    public Boolean needUpdateSize;

    public void initCountDownTimer() {
        // A call while a timer exists does nothing. onFinish clears the field, so the next call
        // starts a fresh 90000 ms countdown with 1000 ms ticks.
        if (mTimer == null) {
            mTimer = new CountDownTimer(90000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {

                    textConfiging.setText(Html.fromHtml(getString(R.string.Searching)+"<big><font color='red'><tt>"
                            + TimeTools.getCountTimeByLong(millisUntilFinished) + "</tt></font>s</big>"));

                }

                @Override
                public void onFinish() {
                    mTimer.cancel();
                    mTimer = null;
                    needUpdateSize = true;
                    textConfiging.setText(getString(R.string.configured) + macSize + getString(R.string.sets_configured));
                    airLinkFinishBlue.setEnabled(true);
                    airLinkContinueBlue.setEnabled(true);
                    tvBaseBarLeft.setVisibility(View.VISIBLE);
                }
            }.start();
        }

    }

    /**
     * Stops the countdown, if one runs, so that no tick reaches the views once the screen is gone.
     */
    public void cancelCountDownTimer() {
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
    }
}
