/*
 * Binds the config label, the search alarm text and the device list of ConfigSearchDelegate by
 * view id. unbind resets all three fields to null. Each lookup carries the field name, so a
 * missing view is reported against that field.
 */
package com.gizwits.maikeweier.delegate;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.gizwits.maikeweier.R;

public class ConfigSearchDelegate$$ViewBinder<T extends ConfigSearchDelegate> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_config, "field 'mTvConfig'");
        target.mTvConfig = finder.castView(view, R.id.tv_config, "field 'mTvConfig'");
        // notifyDevices shows and hides mTvSearchAlarm and mLvDevice in turn, so the layout must
        // contain both views.
        view = finder.findRequiredView(source, R.id.tv_search_alarm, "field 'mTvSearchAlarm'");
        target.mTvSearchAlarm = finder.castView(view, R.id.tv_search_alarm, "field 'mTvSearchAlarm'");
        view = finder.findRequiredView(source, R.id.lv_device, "field 'mLvDevice'");
        target.mLvDevice = finder.castView(view, R.id.lv_device, "field 'mLvDevice'");
    }

    @Override
    public void unbind(T target) {
        target.mTvConfig = null;
        target.mTvSearchAlarm = null;
        target.mLvDevice = null;
    }
}
