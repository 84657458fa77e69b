/*
 * Binds SingleDeviceDelegate's XWalkView to wv_control and nulls it on unbind; initDeviceInfo and
 * loadJs call wvControl, so they need this binding in place.
 */
package com.gizwits.maikeweier.delegate;

import android.view.View;

import butterknife.ButterKnife;

import com.gizwits.maikeweier.R;

public class SingleDeviceDelegate$$ViewBinder<T extends com.gizwits.maikeweier.delegate.SingleDeviceDelegate> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.wv_control, "field 'wvControl'");
    target.wvControl = finder.castView(view, R.id.wv_control, "field 'wvControl'");
  }

  @Override
  public void unbind(T target) {
    target.wvControl = null;
  }
}
