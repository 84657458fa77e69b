/*
 * Binds WebViewDelegate's XWalkView field to wv_control on bind, failing when that id is absent,
 * and clears it on unbind so the view can be released.
 */
package com.gizwits.maikeweier.delegate;

import android.view.View;

import butterknife.ButterKnife;

import com.gizwits.maikeweier.R;

public class WebViewDelegate$$ViewBinder<T extends WebViewDelegate> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.wv_control, "field 'wvControl'");
    target.wvControl = finder.castView(view, R.id.wv_control, "field 'wvControl'");
  }

  @Override public void unbind(T target) {
    target.wvControl = null;
  }
}
