/*
 * Fills UserInfoDelegate's tvPhone from the layout on bind, failing if the id is absent, and nulls
 * it on unbind so the view is released.
 */
package com.gizwits.maikeweier.delegate;

import android.view.View;

import butterknife.ButterKnife;

import com.gizwits.maikeweier.R;

public class UserInfoDelegate$$ViewBinder<T extends UserInfoDelegate> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_phone, "field 'tvPhone'");
    target.tvPhone = finder.castView(view, R.id.tv_phone, "field 'tvPhone'");
  }

  @Override public void unbind(T target) {
    target.tvPhone = null;
  }
}
