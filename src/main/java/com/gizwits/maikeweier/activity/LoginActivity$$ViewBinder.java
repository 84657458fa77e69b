/*
 * Connects a LoginActivity instance to its layout. bind finds the account and password inputs and
 * stores them on the target. It also finds the register, forgot-password and login views and gives
 * each a debounced click listener that calls the matching target method. unbind clears only the
 * two stored inputs; the click listeners stay on their views.
 */
package com.gizwits.maikeweier.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.gizwits.maikeweier.R;

public class LoginActivity$$ViewBinder<T extends com.gizwits.maikeweier.activity.LoginActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted description names the field or method in the error ButterKnife raises when a
    // required view id is absent from the source.
    view = finder.findRequiredView(source, R.id.et_account, "field 'etAccount'");
    target.etAccount = finder.castView(view, R.id.et_account, "field 'etAccount'");
    view = finder.findRequiredView(source, R.id.et_password, "field 'etPassword'");
    target.etPassword = finder.castView(view, R.id.et_password, "field 'etPassword'");
    view = finder.findRequiredView(source, R.id.tv_register, "method 'register'");
    // DebouncingOnClickListener filters rapid repeat clicks, so a quick double tap on register
    // does not call register twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.register();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_forget_pwd, "method 'reset'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.reset();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_login, "method 'login'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.login();
      }
    });
  }

  /**
   * Only the two injected fields need clearing, since the listeners hold the target rather than
   * the activity holding them.
   */
  @Override public void unbind(T target) {
    target.etAccount = null;
    target.etPassword = null;
  }
}
