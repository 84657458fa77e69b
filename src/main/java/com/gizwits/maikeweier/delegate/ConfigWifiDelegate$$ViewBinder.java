/*
 * Binds the single tv_xiaomi view to mTvremindXiaomiUser of ConfigWifiDelegate, and unbind clears
 * that field. The lookup reports the field name if the layout lacks the view.
 */
package com.gizwits.maikeweier.delegate;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.gizwits.maikeweier.R;

public class ConfigWifiDelegate$$ViewBinder<T extends ConfigWifiDelegate> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_xiaomi, "field 'mTvremindXiaomiUser'");
        target.mTvremindXiaomiUser = finder.castView(view, R.id.tv_xiaomi, "field 'mTvremindXiaomiUser'");
    }

    @Override
    public void unbind(T target) {
        target.mTvremindXiaomiUser = null;
    }
}
