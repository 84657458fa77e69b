/*
 * Attaches debouncing click listeners to the left and right title-bar views of a
 * DeviceParamsSetActivity, forwarding them to barLeftClick and barRightClick.
 */
package com.gizwits.maikeweier.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.gizwits.maikeweier.R;

public class DeviceParamsSetActivity$$ViewBinder<T extends DeviceParamsSetActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Both ids must exist in the layout, or binding fails.
    view = finder.findRequiredView(source, R.id.tvBaseBarLeft, "method 'barLeftClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
             
            target.barLeftClick();
          
                   }
    });
    view = finder.findRequiredView(source, R.id.tvBaseBarRight, "method 'barRightClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
             
            target.barRightClick();
          
                   }
    });
  }

  /**
   * No fields were bound, so unbinding leaves target untouched.
   */
  @Override
  public void unbind(T target) {
  }
}
