/*
 * Wires the three views of ConfigRedevicesDelegate to its fields. bind looks up each view by id in
 * the source, casts it to the field's type and assigns it, and unbind sets the same three fields
 * back to null. Each lookup passes the field name, so a view missing from the layout is reported
 * against that field.
 */
package com.gizwits.maikeweier.delegate;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.gizwits.maikeweier.R;

public class ConfigRedevicesDelegate$$ViewBinder<T extends ConfigRedevicesDelegate> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        // Each field takes one lookup and one cast, and the shared view local is reused for every
        // pair.
        view = finder.findRequiredView(source, R.id.ll_reset_devices, "field 'resetDevices'");
        target.resetDevices = finder.castView(view, R.id.ll_reset_devices, "field 'resetDevices'");
        view = finder.findRequiredView(source, R.id.ll_confirm_devices, "field 'confirmDevices'");
        target.confirmDevices = finder.castView(view, R.id.ll_confirm_devices, "field 'confirmDevices'");
        view = finder.findRequiredView(source, R.id.redevices_next_gray, "field 'redevicesNextGray'");
        target.redevicesNextGray = finder.castView(view, R.id.redevices_next_gray, "field 'redevicesNextGray'");
    }

    @Override
    public void unbind(T target) {
        target.resetDevices = null;
        target.confirmDevices = null;
        target.redevicesNextGray = null;
    }
}
