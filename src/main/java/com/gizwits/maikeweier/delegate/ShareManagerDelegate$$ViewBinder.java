/*
 * Binds ShareManagerDelegate's share label, user list and empty-list message to its layout and
 * clears them on unbind. findRequiredView makes every id mandatory, and castView converts each
 * view to the TextView or ListView its field declares.
 */
package com.gizwits.maikeweier.delegate;

import android.view.View;

import butterknife.ButterKnife;

import com.gizwits.maikeweier.R;

public class ShareManagerDelegate$$ViewBinder<T extends com.gizwits.maikeweier.delegate.ShareManagerDelegate> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_share, "field 'tvShare'");
    target.tvShare = finder.castView(view, R.id.tv_share, "field 'tvShare'");
    view = finder.findRequiredView(source, R.id.lv_users, "field 'lvUsers'");
    target.lvUsers = finder.castView(view, R.id.lv_users, "field 'lvUsers'");
    view = finder.findRequiredView(source, R.id.tv_no_user, "field 'tvNoUser'");
    target.tvNoUser = finder.castView(view, R.id.tv_no_user, "field 'tvNoUser'");
  }

  @Override
  public void unbind(T target) {
    // initUsers reads lvUsers and tvNoUser, so it must not run after this.
    target.tvShare = null;
    target.lvUsers = null;
    target.tvNoUser = null;
  }
}
