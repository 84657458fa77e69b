/*
 * Wires three views of a DeviceEditActivity layout to their handlers. ButterKnife calls bind with
 * the activity as target, and each required view is looked up by id. Each view gets a debouncing
 * click listener that forwards to deleteDevice, shareDevice or updateName.
 */
package com.gizwits.maikeweier.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.gizwits.maikeweier.R;

public class DeviceEditActivity$$ViewBinder<T extends DeviceEditActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails if the id is absent from source, and the string names the bound
    // method for that error message.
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
  }

  /**
   * Nothing needs clearing, because bind only attached listeners and assigned no fields of target.
   */
  @Override
  public void unbind(T target) {
  }
}
