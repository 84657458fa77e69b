/*
 * Connects DeviceManagerActivity's add button to addDevice and its device list's row taps to
 * editDevice. No fields are bound, so unbind is empty.
 */
package com.gizwits.maikeweier.activity;

import android.view.View;
import android.widget.AdapterView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.gizwits.maikeweier.R;

public class DeviceManagerActivity$$ViewBinder<T extends com.gizwits.maikeweier.activity.DeviceManagerActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvBaseBarRight, "method 'addDevice'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addDevice();
      }
    });
    // The list view is cast to AdapterView to take an item listener, and the four callback
    // arguments go unchanged to editDevice. Row taps are not debounced, unlike the button.
    view = finder.findRequiredView(source, R.id.lv_device, "method 'editDevice'");
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        target.editDevice(p0, p1, p2, p3);
      }
    });
  }

  @Override public void unbind(T target) {
  }
}
