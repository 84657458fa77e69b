/*
 * Binds the wvControl XWalkView of a DeviceParamsSetDelegate from source, failing if the id is
 * missing or the view has another type, and nulls the field in unbind.
 */
package com.gizwits.maikeweier.delegate;

import android.view.View;

import butterknife.ButterKnife;

import com.gizwits.maikeweier.R;

public class DeviceParamsSetDelegate$$ViewBinder<T extends com.gizwits.maikeweier.delegate.DeviceParamsSetDelegate> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.wv_control, "field 'wvControl'");
    target.wvControl = finder.castView(view, R.id.wv_control, "field 'wvControl'");
  }

  @Override public void unbind(T target) {
    target.wvControl = null;
  }
}
