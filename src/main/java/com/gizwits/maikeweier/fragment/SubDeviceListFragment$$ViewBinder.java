/*
 * Connects the fragment's lv_device list to its onDeviceItemClick method, passing the parent, row
 * view, position and id on unchanged.
 */
package com.gizwits.maikeweier.fragment;

import android.view.View;
import android.widget.AdapterView;

import butterknife.ButterKnife;

import com.gizwits.maikeweier.R;

public class SubDeviceListFragment$$ViewBinder<T extends com.gizwits.maikeweier.fragment.SubDeviceListFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws instead of returning null when lv_device is absent, so the cast
    // below acts on a found view.
    view = finder.findRequiredView(source, R.id.lv_device, "method 'onDeviceItemClick'");
    ((AdapterView<?>) view).setOnItemClickListener(
      new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
          target.onDeviceItemClick(p0, p1, p2, p3);
        }
      });
  }

  /**
   * Nothing to clear: bind stores no field on the target.
   */
  @Override public void unbind(T target) {
  }
}
