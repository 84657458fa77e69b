/*
 * Connects UserInfoActivity to its layout by attaching debounced click listeners to the back,
 * set-password and logout views, which call back(), setPwd() and logout(). No views are stored in
 * fields, so unbind has nothing to clear.
 */
package com.gizwits.maikeweier.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.gizwits.maikeweier.R;

public class UserInfoActivity$$ViewBinder<T extends UserInfoActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A required lookup: a layout without this id fails at bind time, naming the method.
    view = finder.findRequiredView(source, R.id.tvBaseBarLeft, "method 'back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.back();
      }
    });
    view = finder.findRequiredView(source, R.id.rl_set_pwd, "method 'setPwd'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.setPwd();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_logout, "method 'logout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.logout();
      }
    });
  }

  @Override public void unbind(T target) {
  }
}
