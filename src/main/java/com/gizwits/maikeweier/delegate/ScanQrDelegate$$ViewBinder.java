/*
 * Binds ScanQrDelegate's preview surface, viewfinder overlay and success panel to views in its
 * layout, and nulls them on unbind. Each id is required, and castView converts each view to the
 * field's declared type, such as ViewfinderView.
 */
package com.gizwits.maikeweier.delegate;

import android.view.View;

import butterknife.ButterKnife;

import com.gizwits.maikeweier.R;

public class ScanQrDelegate$$ViewBinder<T extends com.gizwits.maikeweier.delegate.ScanQrDelegate> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.preview_view, "field 'surfaceView'");
    target.surfaceView = finder.castView(view, R.id.preview_view, "field 'surfaceView'");
    view = finder.findRequiredView(source, R.id.viewfinder_view, "field 'viewfinderView'");
    target.viewfinderView = finder.castView(view, R.id.viewfinder_view, "field 'viewfinderView'");
    view = finder.findRequiredView(source, R.id.rl_succ, "field 'rlSucc'");
    target.rlSucc = finder.castView(view, R.id.rl_succ, "field 'rlSucc'");
  }

  @Override
  public void unbind(T target) {
    // Once these are null, getHolder and showSucc in ScanQrDelegate throw NullPointerException.
    target.surfaceView = null;
    target.viewfinderView = null;
    target.rlSucc = null;
  }
}
