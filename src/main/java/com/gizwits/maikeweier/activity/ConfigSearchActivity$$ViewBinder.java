/*
 * Wires three views of the ConfigSearchActivity layout to their handlers: the config and QR-code
 * text views forward clicks to config() and addByQrcode(), and the device list forwards item
 * clicks, with all four arguments, to bind(). Each view is looked up by id in the given source
 * with findRequiredView.
 */
package com.gizwits.maikeweier.activity;

import android.view.View;

import com.gizwits.maikeweier.R;

public class ConfigSearchActivity$$ViewBinder<T extends com.gizwits.maikeweier.activity.ConfigSearchActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_config, "method 'config'");
    // Each click goes through a DebouncingOnClickListener, so a fast burst of taps reaches the
    // handler once rather than once per tap.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(
          android.view.View p0
      ) {
        target.config();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_qrcode_add, "method 'addByQrcode'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(
          android.view.View p0
      ) {
        target.addByQrcode();
      }
    });
    // The list is cast to AdapterView because it forwards item clicks rather than plain clicks;
    // the position argument is what bind() uses to pick the device.
    view = finder.findRequiredView(source, R.id.lv_device, "method 'bind'");
    ((android.widget.AdapterView<?>) view).setOnItemClickListener(
        new android.widget.AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(
              android.widget.AdapterView<?> p0,
              android.view.View p1,
              int p2,
              long p3
      ) {
        target.bind(p0, p1, p2, p3);
      }
    });
  }

  /**
   * Nothing is stored on the target when binding, so there is nothing to clear here.
   */
  @Override
  public void unbind(T target) {
  }
}
