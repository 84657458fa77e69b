/*
 * Wires the two text buttons of LoadingFragment's view to its refresh and addDevice methods. Both
 * views must exist in the layout because findRequiredView is used, and the debouncing listener
 * drops a click that comes too soon after another.
 */
package com.gizwits.maikeweier.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.gizwits.maikeweier.R;

public class LoadingFragment$$ViewBinder<T extends com.gizwits.maikeweier.fragment.LoadingFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_refresh, "method 'refresh'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.refresh();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_add_device, "method 'addDevice'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.addDevice();
      }
    });
  }

  /**
   * Nothing to release, since bind stores no views in the target.
   */
  @Override public void unbind(T target) {
  }
}
