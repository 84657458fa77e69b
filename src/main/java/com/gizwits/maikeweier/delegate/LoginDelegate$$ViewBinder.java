/*
 * Binds the account EditText of LoginDelegate from the source by its id, failing with the quoted
 * field name if the view is absent, and clears that field to null on unbind.
 */
package com.gizwits.maikeweier.delegate;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.gizwits.maikeweier.R;

public class LoginDelegate$$ViewBinder<T extends LoginDelegate> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_account, "field 'mEt_account'");
    target.mEt_account = finder.castView(view, R.id.et_account, "field 'mEt_account'");
  }

  @Override public void unbind(T target) {
    target.mEt_account = null;
  }
}
