/*
 * Binds the eleven views of ConfigingDelegate to its fields by id. bind does one required lookup
 * and one cast per field through the shared view local. A view that is missing, or that cannot be
 * cast to the field's declared type, is reported with the field name given as the last argument.
 * unbind sets every field that bind assigned back to null. After unbind, any code in the delegate
 * that still reads these fields gets null.
 */
package com.gizwits.maikeweier.delegate;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.gizwits.maikeweier.R;

public class ConfigingDelegate$$ViewBinder<T extends ConfigingDelegate> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.ll_configing, "field 'llConfiging'");
        target.llConfiging = finder.castView(view, R.id.ll_configing, "field 'llConfiging'");
        view = finder.findRequiredView(source, R.id.tv_config_succ, "field 'tvConfigSucc'");
        target.tvConfigSucc = finder.castView(view, R.id.tv_config_succ, "field 'tvConfigSucc'");
        view = finder.findRequiredView(source, R.id.tv_reconfig, "field 'tvReconfig'");
        target.tvReconfig = finder.castView(view, R.id.tv_reconfig, "field 'tvReconfig'");
        view = finder.findRequiredView(source, R.id.tv_config_fail, "field 'tvConfigFail'");
        target.tvConfigFail = finder.castView(view, R.id.tv_config_fail, "field 'tvConfigFail'");
        // castView casts to the field's declared type, LinearLayout. The view with id rl_fail
        // therefore has to be a LinearLayout in the layout.
        view = finder.findRequiredView(source, R.id.rl_fail, "field 'rlFail'");
        target.rlFail = finder.castView(view, R.id.rl_fail, "field 'rlFail'");
        // Tvloading and ivLoading are the views the delegate updates during configuration: the
        // countdown text and the rotating loading image.
        view = finder.findRequiredView(source, R.id.tv_loading, "field 'Tvloading'");
        target.Tvloading = finder.castView(view, R.id.tv_loading, "field 'Tvloading'");
        view = finder.findRequiredView(source, R.id.iv_loading, "field 'ivLoading'");
        target.ivLoading = finder.castView(view, R.id.iv_loading, "field 'ivLoading'");
        view = finder.findRequiredView(source, R.id.tv_changed, "field 'tvChanged'");
        target.tvChanged = finder.castView(view, R.id.tv_changed, "field 'tvChanged'");
        view = finder.findRequiredView(source, R.id.ll_succ, "field 'llSucc'");
        target.llSucc = finder.castView(view, R.id.ll_succ, "field 'llSucc'");
        view = finder.findRequiredView(source, R.id.tv_reconfig_alarm, "field 'tvReconfigAlarm'");
        target.tvReconfigAlarm = finder.castView(view, R.id.tv_reconfig_alarm, "field 'tvReconfigAlarm'");
        view = finder.findRequiredView(source, R.id.tv_gohelp, "field 'tvGohelp'");
        target.tvGohelp = finder.castView(view, R.id.tv_gohelp, "field 'tvGohelp'");
    }

    @Override
    public void unbind(T target) {
        // Every field assigned in bind is nulled here, in the same order.
        target.llConfiging = null;
        target.tvConfigSucc = null;
        target.tvReconfig = null;
        target.tvConfigFail = null;
        target.rlFail = null;
        target.Tvloading = null;
        target.ivLoading = null;
        target.tvChanged = null;
        target.llSucc = null;
        target.tvReconfigAlarm = null;
        target.tvGohelp = null;
    }
}
