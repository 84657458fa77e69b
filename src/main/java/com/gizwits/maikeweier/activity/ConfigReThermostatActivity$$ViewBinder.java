/*
 * Attaches click handlers for ConfigReThermostatActivity. bind finds three required views by id
 * and gives each a DebouncingOnClickListener that calls redevicesNext, mc330bNext or mc330dNext on
 * the target. All three handlers lead to the same devicesNext call. unbind does nothing because no
 * view references are stored.
 */
package com.gizwits.maikeweier.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.gizwits.maikeweier.R;

public class ConfigReThermostatActivity$$ViewBinder<T extends ConfigReThermostatActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when this id is missing from the layout, and the quoted text names
    // the bound method in that error.
    view = finder.findRequiredView(source, R.id.redevices_next_gray, "method 'redevicesNext'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.redevicesNext();
        }
      });
    view = finder.findRequiredView(source, R.id.mc330b_next, "method 'mc330bNext'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.mc330bNext();
        }
      });
    view = finder.findRequiredView(source, R.id.mc330d_next, "method 'mc330dNext'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.mc330dNext();
        }
      });
  }

  @Override public void unbind(T target) {
  }
}
