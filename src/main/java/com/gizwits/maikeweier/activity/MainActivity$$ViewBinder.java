/*
 * Wires MainActivity's views to its click handlers. bind looks up thirteen views by id through the
 * Finder and gives each a debounced listener that calls one target method. They cover the
 * device-list toggle, the side-menu entries (demo device, help, three demo products, device
 * manager, user info, language, about), the IP entry and the two title-bar buttons. No fields are
 * injected.
 */
package com.gizwits.maikeweier.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.gizwits.maikeweier.R;

public class MainActivity$$ViewBinder<T extends com.gizwits.maikeweier.activity.MainActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Every lookup is required, so if any of these ids is missing from the bound layout
    // ButterKnife raises an error naming the method and binding stops at that point.
    view = finder.findRequiredView(source, R.id.tv_device_list, "method 'switchDevice'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.switchDevice();
      }
    });
    // tv_demo_device and tv_demo_device_product1 lead in MainActivity to the same product key;
    // only the title passed along differs.
    view = finder.findRequiredView(source, R.id.tv_demo_device, "method 'demoDeviceList'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.demoDeviceList();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_help, "method 'toHelp'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toHelp();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_demo_device_product1, "method 'demoDeviceProduct1Click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.demoDeviceProduct1Click();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_demo_device_product2, "method 'demoDeviceProduct2Click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.demoDeviceProduct2Click();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_demo_device_product3, "method 'demoDeviceProduct3Click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.demoDeviceProduct3Click();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_device_manager, "method 'deviceManager'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.deviceManager();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_user_info, "method 'userInfo'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.userInfo();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_official_language, "method 'officialLanguage'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.officialLanguage();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_about, "method 'about'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.about();
      }
    });
    // tv_ip opens a dialog that edits Constant.TEST_IP while the app runs.
    view = finder.findRequiredView(source, R.id.tv_ip, "method 'tv_ipClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_ipClick();
      }
    });
    // The title-bar buttons are bound here as well, so MainActivity's layout must contain
    // tvBaseBarLeft and tvBaseBarRight.
    view = finder.findRequiredView(source, R.id.tvBaseBarLeft, "method 'barLeftClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.barLeftClick();
      }
    });
    view = finder.findRequiredView(source, R.id.tvBaseBarRight, "method 'barRightClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.barRightClick();
      }
    });
  }

  /**
   * bind assigns no target fields, so there is nothing to null out.
   */
  @Override public void unbind(T target) {
  }
}
