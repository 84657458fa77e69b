/*
 * Fills a MainDelegate's view fields from its layout and clears them again. bind looks up each id
 * in the source through the ButterKnife Finder, casts the view to the field's declared type and
 * stores it on the target. unbind sets the same thirteen fields back to null. bind has to run
 * before any MainDelegate method reads these fields; initWidget, for instance, starts with
 * drawerlayout.
 */
package com.gizwits.maikeweier.delegate;

import android.view.View;

import butterknife.ButterKnife;

import com.gizwits.maikeweier.R;

public class MainDelegate$$ViewBinder<T extends MainDelegate> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required: findRequiredView fails when source has no view with that id, and the
   * quoted text names the field that could not be filled.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.drawerlayout, "field 'drawerlayout'");
    target.drawerlayout = finder.castView(view, R.id.drawerlayout, "field 'drawerlayout'");
    view = finder.findRequiredView(source, R.id.lv_device, "field 'lvDevice'");
    target.lvDevice = finder.castView(view, R.id.lv_device, "field 'lvDevice'");
    // There is no castView call here because dividerMenu is declared as a plain View, so the found
    // view is stored as is.
    view = finder.findRequiredView(source, R.id.divider_menu, "field 'dividerMenu'");
    target.dividerMenu = view;
    view = finder.findRequiredView(source, R.id.ll_demo_device_list, "field 'll_demo_device_list'");
    target.ll_demo_device_list = finder.castView(view, R.id.ll_demo_device_list, "field 'll_demo_device_list'");
    view = finder.findRequiredView(source, R.id.tv_demo_device, "field 'tv_demo_device'");
    target.tv_demo_device = finder.castView(view, R.id.tv_demo_device, "field 'tv_demo_device'");
    view = finder.findRequiredView(source, R.id.tvBaseBarLeft, "field 'tvBaseBarLeft'");
    target.tvBaseBarLeft = finder.castView(view, R.id.tvBaseBarLeft, "field 'tvBaseBarLeft'");
    view = finder.findRequiredView(source, R.id.tvBaseBarTitle, "field 'tvBaseBarTitle'");
    target.tvBaseBarTitle = finder.castView(view, R.id.tvBaseBarTitle, "field 'tvBaseBarTitle'");
    view = finder.findRequiredView(source, R.id.tvBaseBarRight, "field 'tvBaseBarRight'");
    target.tvBaseBarRight = finder.castView(view, R.id.tvBaseBarRight, "field 'tvBaseBarRight'");
    view = finder.findRequiredView(source, R.id.rl_title, "field 'rlTitle'");
    target.rlTitle = finder.castView(view, R.id.rl_title, "field 'rlTitle'");
    view = finder.findRequiredView(source, R.id.tv_device_list, "field 'tvDeviceList'");
    target.tvDeviceList = finder.castView(view, R.id.tv_device_list, "field 'tvDeviceList'");
    view = finder.findRequiredView(source, R.id.tv_device_manager, "field 'tvDeviceManager'");
    target.tvDeviceManager = finder.castView(view, R.id.tv_device_manager, "field 'tvDeviceManager'");
    view = finder.findRequiredView(source, R.id.tv_user_info, "field 'tvUserInfo'");
    target.tvUserInfo = finder.castView(view, R.id.tv_user_info, "field 'tvUserInfo'");
    view = finder.findRequiredView(source, R.id.tv_about, "field 'tvAbout'");
    target.tvAbout = finder.castView(view, R.id.tv_about, "field 'tvAbout'");
  }

  /**
   * Nulls every field that bind set, so the delegate no longer holds on to views from the old
   * hierarchy.
   */
  @Override public void unbind(T target) {
    target.drawerlayout = null;
    target.lvDevice = null;
    target.dividerMenu = null;
    target.ll_demo_device_list = null;
    target.tv_demo_device = null;
    target.tvBaseBarLeft = null;
    target.tvBaseBarTitle = null;
    target.tvBaseBarRight = null;
    target.rlTitle = null;
    target.tvDeviceList = null;
    target.tvDeviceManager = null;
    target.tvUserInfo = null;
    target.tvAbout = null;
  }
}
