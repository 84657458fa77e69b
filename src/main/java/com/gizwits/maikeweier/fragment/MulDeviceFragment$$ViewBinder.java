/*
 * Binds the back-home and leave-home views of MulDeviceFragment to one debounced click handler and
 * one long-click handler each, and both views must exist in the layout. The long-click listener
 * returns the fragment's result, and a true result consumes the press so the plain click does not
 * fire as well.
 */
package com.gizwits.maikeweier.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.gizwits.maikeweier.R;

public class MulDeviceFragment$$ViewBinder<T extends com.gizwits.maikeweier.fragment.MulDeviceFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_back_home, "method 'backHomeClick' and method 'backHomeLongClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.backHomeClick();
      }
    });
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override public boolean onLongClick(View p0) {
        return target.backHomeLongClick();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_leave_home, "method 'leaveHomeClick' and method 'leaveHomeLongClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.leaveHomeClick();
      }
    });
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override public boolean onLongClick(View p0) {
        return target.leaveHomeLongClick();
      }
    });
  }

  /**
   * Empty because bind stores no views in the target; the listeners stay attached to the views
   * themselves.
   */
  @Override public void unbind(T target) {
  }
}
