/*
 * Binds four views of a DeviceSettingActivity layout to their handlers with ButterKnife. The
 * delete, share, rename and settings views each get a debouncing click listener that calls the
 * matching method on target. Every id is required, so a layout missing one fails at bind time.
 */
package com.gizwits.maikeweier.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.gizwits.maikeweier.R;

public class DeviceSettingActivity$$ViewBinder<T extends DeviceSettingActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The string names the target method and appears in the error raised when the view is missing.
    view = finder.findRequiredView(source, R.id.tv_delete_device, "method 'deleteDevice'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
             
            target.deleteDevice();
          
                   }
    });
    view = finder.findRequiredView(source, R.id.tv_share_device, "method 'shareDevice'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
             
            target.shareDevice();
          
                   }
    });
    view = finder.findRequiredView(source, R.id.tv_device_name, "method 'updateName'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
             
            target.updateName();
          
                   }
    });
    view = finder.findRequiredView(source, R.id.tv_setting, "method 'control'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
             
            target.control();
          
                   }
    });
  }

  /**
   * Only listeners were set, so there are no fields to clear.
   */
  @Override
  public void unbind(T target) {
  }
}
