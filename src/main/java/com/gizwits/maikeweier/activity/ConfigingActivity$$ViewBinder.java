/*
 * Connects the reconfigure, help and change buttons of the ConfigingActivity layout to reConfig(),
 * goHelping() and changed() through debounced click listeners. Each view is required, so
 * findRequiredView fails if the layout lacks one of these ids.
 */
package com.gizwits.maikeweier.activity;

import android.view.View;

import com.gizwits.maikeweier.R;

public class ConfigingActivity$$ViewBinder<T extends com.gizwits.maikeweier.activity.ConfigingActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_reconfig, "method 'reConfig'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(
          android.view.View p0
      ) {
        target.reConfig();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_gohelp, "method 'goHelping'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(
          android.view.View p0
      ) {
        target.goHelping();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_changed, "method 'changed'");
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
   * No view references are kept on the target, so unbinding has nothing to release.
   */
  @Override
  public void unbind(T target) {
  }
}
