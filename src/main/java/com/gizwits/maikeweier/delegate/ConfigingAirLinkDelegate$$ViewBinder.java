/*
 * Binds the progress text and the finish and continue views of ConfigingAirLinkDelegate by view
 * id. unbind sets the three fields back to null. Each lookup carries the field name, so a missing
 * view is reported against that field.
 */
package com.gizwits.maikeweier.delegate;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.gizwits.maikeweier.R;

public class ConfigingAirLinkDelegate$$ViewBinder<T extends ConfigingAirLinkDelegate> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_text_configing, "field 'textConfiging'");
        target.textConfiging = finder.castView(view, R.id.tv_text_configing, "field 'textConfiging'");
        view = finder.findRequiredView(source, R.id.tv_AirLink_finish_blue, "field 'airLinkFinishBlue'");
        target.airLinkFinishBlue = finder.castView(view, R.id.tv_AirLink_finish_blue, "field 'airLinkFinishBlue'");
        // The delegate disables these two views while the countdown runs and enables them when it
        // ends.
        view = finder.findRequiredView(source, R.id.tv_AirLink_coninue_blue, "field 'airLinkContinueBlue'");
        target.airLinkContinueBlue = finder.castView(view, R.id.tv_AirLink_coninue_blue, "field 'airLinkContinueBlue'");
    }

    @Override
    public void unbind(T target) {
        target.textConfiging = null;
        target.airLinkFinishBlue = null;
        target.airLinkContinueBlue = null;
    }
}
