/*
 * Binds the title bar's right text (tvBaseBarRight) of ChangeLangaeActivity to its save method;
 * the debouncing listener keeps a quick double tap from saving twice. No fields are bound, so
 * unbind is empty.
 */
package com.gizwits.maikeweier.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.gizwits.maikeweier.R;

public class ChangeLangaeActivity$$ViewBinder<T extends com.gizwits.maikeweier.activity.ChangeLangaeActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvBaseBarRight, "method 'save'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.save();
      }
    });
  }

  @Override public void unbind(T target) {
  }
}
