/*
 * Fills MulDeviceDelegate's four view fields (the pager, its tab strip and two linear layouts)
 * from the source and clears them on unbind. Each id is looked up as required and cast to the
 * field's type. bind has to run before initWidget, which uses vpContent and tlDevice.
 */
package com.gizwits.maikeweier.delegate;

import android.view.View;

import butterknife.ButterKnife;

import com.gizwits.maikeweier.R;

public class MulDeviceDelegate$$ViewBinder<T extends MulDeviceDelegate> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.vp_content, "field 'vpContent'");
    target.vpContent = finder.castView(view, R.id.vp_content, "field 'vpContent'");
    view = finder.findRequiredView(source, R.id.tl_device, "field 'tlDevice'");
    target.tlDevice = finder.castView(view, R.id.tl_device, "field 'tlDevice'");
    view = finder.findRequiredView(source, R.id.ll_back_home, "field 'llBackHome'");
    target.llBackHome = finder.castView(view, R.id.ll_back_home, "field 'llBackHome'");
    view = finder.findRequiredView(source, R.id.ll_leave_home, "field 'llLeaveHome'");
    target.llLeaveHome = finder.castView(view, R.id.ll_leave_home, "field 'llLeaveHome'");
  }

  /**
   * Sets the same four fields back to null, so the delegate stops holding the views.
   */
  @Override public void unbind(T target) {
    target.vpContent = null;
    target.tlDevice = null;
    target.llBackHome = null;
    target.llLeaveHome = null;
  }
}
