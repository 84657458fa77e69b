/*
 * Attaches click handlers for ConfigRedevicesActivity. The yes and no confirmation views call
 * confirmGoNext and goRedevices, and redevices_next_gray calls redevicesNext. Each listener is a
 * DebouncingOnClickListener, which drops clicks that arrive in quick succession. unbind is empty
 * because no views are kept.
 */
package com.gizwits.maikeweier.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.gizwits.maikeweier.R;

public class ConfigRedevicesActivity$$ViewBinder<T extends ConfigRedevicesActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Yes and the next button both lead to ConfigPreActivity, while no stays on this screen and
    // resets its UI.
    view = finder.findRequiredView(source, R.id.tv_confirm_yes, "method 'confirmGoNext'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.confirmGoNext();
        }
      });
    view = finder.findRequiredView(source, R.id.tv_confirm_no, "method 'goRedevices'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.goRedevices();
        }
      });
    view = finder.findRequiredView(source, R.id.redevices_next_gray, "method 'redevicesNext'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.redevicesNext();
        }
      });
  }

  @Override public void unbind(T target) {
  }
}
