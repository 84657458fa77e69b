/*
 * Fills PushMessageDelegate's only view field from the tvpushmessage id, cast to TextView, and
 * sets it back to null on unbind.
 */
package com.gizwits.maikeweier.delegate;

import android.view.View;

import butterknife.ButterKnife;

import com.gizwits.maikeweier.R;

public class PushMessageDelegate$$ViewBinder<T extends PushMessageDelegate> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails if the layout has no view with this id.
    view = finder.findRequiredView(source, R.id.tvpushmessage, "field 'mTvpushmessage'");
    target.mTvpushmessage = finder.castView(view, R.id.tvpushmessage, "field 'mTvpushmessage'");
  }

  /**
   * After this, initViewData throws NullPointerException on the cleared field.
   */
  @Override public void unbind(T target) {
    target.mTvpushmessage = null;
  }
}
