/*
 * Hooks the two buttons of the ConfigingAirLinkActivity layout to continueConfigDevice() and
 * changed() with debounced click listeners, looking each one up as a required view in the source.
 */
package com.gizwits.maikeweier.activity;

import android.view.View;

import com.gizwits.maikeweier.R;

public class ConfigingAirLinkActivity$$ViewBinder<T extends com.gizwits.maikeweier.activity.ConfigingAirLinkActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_AirLink_coninue_blue, "method 'continueConfigDevice'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(
          android.view.View p0
      ) {
        target.continueConfigDevice();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_AirLink_finish_blue, "method 'changed'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(
          android.view.View p0
      ) {
        target.changed();
      }
    });
  }

  /**
   * Nothing is kept on the target, so unbinding is empty.
   */
  @Override
  public void unbind(T target) {
  }
}
