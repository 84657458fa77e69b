/*
 * Connects RegisterDelegate's three view fields to the views in its layout and clears them again.
 * bind looks up each id in source. findRequiredView fails with an exception when an id is absent,
 * so the layout must contain all three. castView then converts each view to its field's type.
 */
package com.gizwits.maikeweier.delegate;

import android.view.View;

import butterknife.ButterKnife;

import com.gizwits.maikeweier.R;

public class RegisterDelegate$$ViewBinder<T extends com.gizwits.maikeweier.delegate.RegisterDelegate> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_phone, "field 'mEtPhone'");
    target.mEtPhone = finder.castView(view, R.id.et_phone, "field 'mEtPhone'");
    view = finder.findRequiredView(source, R.id.rl_get_code, "field 'mRlGetCode'");
    target.mRlGetCode = finder.castView(view, R.id.rl_get_code, "field 'mRlGetCode'");
    view = finder.findRequiredView(source, R.id.v_divider_line, "field 'mVDividerLine'");
    // Declared as a plain View, the divider needs no cast.
    target.mVDividerLine = view;
  }

  @Override
  public void unbind(T target) {
    target.mEtPhone = null;
    target.mRlGetCode = null;
    target.mVDividerLine = null;
  }
}
