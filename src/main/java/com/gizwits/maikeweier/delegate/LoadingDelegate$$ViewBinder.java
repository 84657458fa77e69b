/*
 * Fills the six view fields of LoadingDelegate from views with matching ids in the source. Each
 * findRequiredView call fails with the quoted field name when an id is absent, and castView
 * converts the found view to the field's type: TextView, LinearLayout or ImageView. unbind clears
 * the same six fields to null, after which any show method of the delegate would throw on its
 * first view access.
 */
package com.gizwits.maikeweier.delegate;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.gizwits.maikeweier.R;

public class LoadingDelegate$$ViewBinder<T extends LoadingDelegate> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_alarm, "field 'tvAlarm'");
    target.tvAlarm = finder.castView(view, R.id.tv_alarm, "field 'tvAlarm'");
    view = finder.findRequiredView(source, R.id.tv_refresh, "field 'tvRefresh'");
    target.tvRefresh = finder.castView(view, R.id.tv_refresh, "field 'tvRefresh'");
    view = finder.findRequiredView(source, R.id.ll_no_device, "field 'llNoDevice'");
    target.llNoDevice = finder.castView(view, R.id.ll_no_device, "field 'llNoDevice'");
    view = finder.findRequiredView(source, R.id.iv_loading, "field 'ivLoading'");
    target.ivLoading = finder.castView(view, R.id.iv_loading, "field 'ivLoading'");
    view = finder.findRequiredView(source, R.id.tv_add_device, "field 'tvAddDevice'");
    target.tvAddDevice = finder.castView(view, R.id.tv_add_device, "field 'tvAddDevice'");
    view = finder.findRequiredView(source, R.id.ll_loading, "field 'llLoading'");
    target.llLoading = finder.castView(view, R.id.ll_loading, "field 'llLoading'");
  }

  /**
   * Has to list every field bound above, so that none of them keeps a reference to a released
   * view.
   */
  @Override public void unbind(T target) {
    target.tvAlarm = null;
    target.tvRefresh = null;
    target.llNoDevice = null;
    target.ivLoading = null;
    target.tvAddDevice = null;
    target.llLoading = null;
  }
}
