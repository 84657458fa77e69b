/*
 * Fills ConfigWifiActivity's three @Bind fields from the layout and routes the Next button to
 * next(). unbind sets the fields back to null, so the activity object no longer holds those views.
 */
package com.gizwits.maikeweier.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.gizwits.maikeweier.R;

public class ConfigWifiActivity$$ViewBinder<T extends com.gizwits.maikeweier.activity.ConfigWifiActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each required lookup fails the bind if the id is missing; castView then casts the view to
    // the field's declared type, EditText or RadioGroup.
    view = finder.findRequiredView(source, R.id.et_wifi_name, "field 'etWifiName'");
    target.etWifiName = finder.castView(view, R.id.et_wifi_name, "field 'etWifiName'");
    view = finder.findRequiredView(source, R.id.et_wifi_pwd, "field 'etWifiPwd'");
    target.etWifiPwd = finder.castView(view, R.id.et_wifi_pwd, "field 'etWifiPwd'");
    view = finder.findRequiredView(source, R.id.rg_devices, "field 'rgDevices'");
    target.rgDevices = finder.castView(view, R.id.rg_devices, "field 'rgDevices'");
    // Debounced like the other click bindings, so a double tap on Next does not open the next
    // screen twice.
    view = finder.findRequiredView(source, R.id.tv_wifi_next, "method 'next'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.next();
      }
    });
  }

  @Override public void unbind(T target) {
    target.etWifiName = null;
    target.etWifiPwd = null;
    target.rgDevices = null;
  }
}
