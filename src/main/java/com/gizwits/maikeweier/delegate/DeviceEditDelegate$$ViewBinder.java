/*
 * Wires the seven views of a DeviceEditDelegate to the views with matching ids in source, and
 * releases them again. Each lookup goes through findRequiredView, so a missing id stops binding
 * with an error that names the field. TextView fields are cast to their type, while the three
 * divider fields keep the plain View. unbind sets the same seven fields back to null, so the
 * target no longer holds the views.
 */
package com.gizwits.maikeweier.delegate;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.gizwits.maikeweier.R;

public class DeviceEditDelegate$$ViewBinder<T extends com.gizwits.maikeweier.delegate.DeviceEditDelegate> implements ButterKnife.ViewBinder<T> {
  /**
   * The field label passed with each id is used only in the error text when a view is absent or
   * has the wrong type.
   */
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_device_name, "field 'tvDeviceName'");
    target.tvDeviceName = finder.castView(view, R.id.tv_device_name, "field 'tvDeviceName'");
    view = finder.findRequiredView(source, R.id.divide1, "field 'divide1'");
    target.divide1 = view;
    view = finder.findRequiredView(source, R.id.tv_setting, "field 'tvSetting'");
    target.tvSetting = finder.castView(view, R.id.tv_setting, "field 'tvSetting'");
    view = finder.findRequiredView(source, R.id.divide2, "field 'divide2'");
    target.divide2 = view;
    view = finder.findRequiredView(source, R.id.tv_share_device, "field 'tvShareDevice'");
    target.tvShareDevice = finder.castView(view, R.id.tv_share_device, "field 'tvShareDevice'");
    view = finder.findRequiredView(source, R.id.divide3, "field 'divide3'");
    target.divide3 = view;
    view = finder.findRequiredView(source, R.id.tv_delete_device, "field 'tvDeleteDevice'");
    target.tvDeleteDevice = finder.castView(view, R.id.tv_delete_device, "field 'tvDeleteDevice'");
  }

  @Override public void unbind(T target) {
    target.tvDeviceName = null;
    target.divide1 = null;
    target.tvSetting = null;
    target.divide2 = null;
    target.tvShareDevice = null;
    target.divide3 = null;
    target.tvDeleteDevice = null;
  }
}
