/*
 * Binds RenameDelegate's single device-name EditText from the layout and nulls it on unbind. A
 * layout without et_device_name makes findRequiredView fail, and a view there that is not an
 * EditText fails in castView.
 */
package com.gizwits.maikeweier.delegate;

import android.view.View;

import butterknife.ButterKnife;

import com.gizwits.maikeweier.R;

public class RenameDelegate$$ViewBinder<T extends com.gizwits.maikeweier.delegate.RenameDelegate> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_device_name, "field 'etDeviceName'");
    target.etDeviceName = finder.castView(view, R.id.et_device_name, "field 'etDeviceName'");
  }

  @Override
  public void unbind(T target) {
    target.etDeviceName = null;
  }
}
