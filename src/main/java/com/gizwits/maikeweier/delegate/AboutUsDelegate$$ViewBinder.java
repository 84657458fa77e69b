/*
 * Binds the six views of the about screen into the matching AboutUsDelegate fields and clears them
 * again on unbind. Each view is looked up by id in source. findRequiredView stops bind with an
 * error naming the field when the id is missing, and castView converts the view to the field's
 * type.
 */
package com.gizwits.maikeweier.delegate;

import android.view.View;

import butterknife.ButterKnife;

import com.gizwits.maikeweier.R;

public class AboutUsDelegate$$ViewBinder<T extends AboutUsDelegate> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_about, "field 'tvAbout'");
    // Each assignment follows its lookup, so a failure reports the exact field whose view could
    // not be found or cast.
    target.tvAbout = finder.castView(view, R.id.tv_about, "field 'tvAbout'");
    view = finder.findRequiredView(source, R.id.tv_site, "field 'tvSite'");
    target.tvSite = finder.castView(view, R.id.tv_site, "field 'tvSite'");
    view = finder.findRequiredView(source, R.id.rl_site, "field 'rlSite'");
    target.rlSite = finder.castView(view, R.id.rl_site, "field 'rlSite'");
    view = finder.findRequiredView(source, R.id.tv_phone, "field 'tvPhone'");
    target.tvPhone = finder.castView(view, R.id.tv_phone, "field 'tvPhone'");
    view = finder.findRequiredView(source, R.id.rl_phone, "field 'rlPhone'");
    target.rlPhone = finder.castView(view, R.id.rl_phone, "field 'rlPhone'");
    view = finder.findRequiredView(source, R.id.tv_version, "field 'tv_version'");
    target.tv_version = finder.castView(view, R.id.tv_version, "field 'tv_version'");
  }

  @Override
  public void unbind(T target) {
    target.tvAbout = null;
    target.tvSite = null;
    target.rlSite = null;
    target.tvPhone = null;
    target.rlPhone = null;
    target.tv_version = null;
  }
}
