/*
 * Binds the nine views of GroupEditDeviceDelegate to its fields by resource id through
 * ButterKnife's Finder. unbind clears the same nine fields.
 */
package com.gizwits.maikeweier.delegate;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.gizwits.maikeweier.R;

public class GroupEditDeviceDelegate$$ViewBinder<T extends GroupEditDeviceDelegate> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is looked up as required, so a layout that lacks one of these ids fails the bind
   * with the quoted field name in its message. castView then narrows the view to the field's
   * declared type.
   */
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_device, "field 'lvDevice'");
    target.lvDevice = finder.castView(view, R.id.lv_device, "field 'lvDevice'");
    view = finder.findRequiredView(source, R.id.ll_edit_group, "field 'llEditGroup'");
    target.llEditGroup = finder.castView(view, R.id.ll_edit_group, "field 'llEditGroup'");
    view = finder.findRequiredView(source, R.id.lv_group_device, "field 'lvGroupDevice'");
    target.lvGroupDevice = finder.castView(view, R.id.lv_group_device, "field 'lvGroupDevice'");
    view = finder.findRequiredView(source, R.id.et_group_name, "field 'etGroupName'");
    target.etGroupName = finder.castView(view, R.id.et_group_name, "field 'etGroupName'");
    view = finder.findRequiredView(source, R.id.iv_edit, "field 'ivEdit'");
    target.ivEdit = finder.castView(view, R.id.iv_edit, "field 'ivEdit'");
    view = finder.findRequiredView(source, R.id.iv_device_ok, "field 'ivDeviceOk'");
    target.ivDeviceOk = finder.castView(view, R.id.iv_device_ok, "field 'ivDeviceOk'");
    view = finder.findRequiredView(source, R.id.tv_add_device_in, "field 'tvAddDeviceIn'");
    target.tvAddDeviceIn = finder.castView(view, R.id.tv_add_device_in, "field 'tvAddDeviceIn'");
    view = finder.findRequiredView(source, R.id.tv_switch_on, "field 'SwitchOn'");
    target.SwitchOn = finder.castView(view, R.id.tv_switch_on, "field 'SwitchOn'");
    view = finder.findRequiredView(source, R.id.tv_switch_off, "field 'SwitchOff'");
    target.SwitchOff = finder.castView(view, R.id.tv_switch_off, "field 'SwitchOff'");
  }

  /**
   * Sets every field assigned in bind back to null, so after unbinding the delegate's view fields
   * must not be used until bind runs again.
   */
  @Override
  public void unbind(T target) {
    target.lvDevice = null;
    target.llEditGroup = null;
    target.lvGroupDevice = null;
    target.etGroupName = null;
    target.ivEdit = null;
    target.ivDeviceOk = null;
    target.tvAddDeviceIn = null;
    target.SwitchOn = null;
    target.SwitchOff = null;
  }
}
