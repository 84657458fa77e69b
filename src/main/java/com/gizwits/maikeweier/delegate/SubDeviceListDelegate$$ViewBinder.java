/*
 * Binds SubDeviceListDelegate's device ListView to lv_device and nulls it on unbind; initSubDevice
 * reads lvDevice, so it works only while bound.
 */
package com.gizwits.maikeweier.delegate;

import android.view.View;

import butterknife.ButterKnife;

import com.gizwits.maikeweier.R;

public class SubDeviceListDelegate$$ViewBinder<T extends com.gizwits.maikeweier.delegate.SubDeviceListDelegate> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_device, "field 'lvDevice'");
    target.lvDevice = finder.castView(view, R.id.lv_device, "field 'lvDevice'");
  }

  @Override
  public void unbind(T target) {
    target.lvDevice = null;
  }
}
