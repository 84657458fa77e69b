/*
 * Wires the two clickable rows of AboutUsActivity's layout to its openSite and callPhone methods
 * when ButterKnife binds the activity. No view fields are bound, so unbind has nothing to clear.
 */
package com.gizwits.maikeweier.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.gizwits.maikeweier.R;

public class AboutUsActivity$$ViewBinder<T extends com.gizwits.maikeweier.activity.AboutUsActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails the whole bind if rl_site is absent from the layout; the quoted text
    // names the target method in that error.
    view = finder.findRequiredView(source, R.id.rl_site, "method 'openSite'");
    // The debouncing listener drops a quick second tap, so one double tap does not start two
    // screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openSite();
      }
    });
    view = finder.findRequiredView(source, R.id.rl_phone, "method 'callPhone'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.callPhone();
      }
    });
  }

  @Override public void unbind(T target) {
  }
}
