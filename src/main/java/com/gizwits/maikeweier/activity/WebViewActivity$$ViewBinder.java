/*
 * Wires the two title-bar buttons of the activity. bind looks up each view by id and attaches a
 * debouncing click listener, which forwards the tap to barLeftClick or barRightClick on the
 * target.
 */
package com.gizwits.maikeweier.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.gizwits.maikeweier.R;

public class WebViewActivity$$ViewBinder<T extends com.gizwits.maikeweier.activity.WebViewActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the layout has no view with this id; the quoted text names the
    // bound method for that failure.
    view = finder.findRequiredView(source, R.id.tvBaseBarLeft, "method 'barLeftClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          android.view.View p0
      ) {
        target.barLeftClick();
      }
    });
    view = finder.findRequiredView(source, R.id.tvBaseBarRight, "method 'barRightClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          android.view.View p0
      ) {
        target.barRightClick();
      }
    });
  }

  /**
   * There is nothing to release, because bind assigns no fields on the target.
   */
  @Override public void unbind(T target) {
  }
}
