/*
 * Binds the single lvDevice ListView of a DeviceManagerDelegate from source, failing if the id is
 * missing, and nulls the field again in unbind.
 */
package com.gizwits.maikeweier.delegate;

import android.view.View;

import butterknife.ButterKnife;

import com.gizwits.maikeweier.R;

public class DeviceManagerDelegate$$ViewBinder<T extends com.gizwits.maikeweier.delegate.DeviceManagerDelegate> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_device, "field 'lvDevice'");
    target.lvDevice = finder.castView(view, R.id.lv_device, "field 'lvDevice'");
  }

  @Override public void unbind(T target) {
    target.lvDevice = null;
  }
}
