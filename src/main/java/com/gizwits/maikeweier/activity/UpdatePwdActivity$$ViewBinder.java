/*
 * Connects UpdatePwdActivity to its layout. bind looks up the three password inputs by id and
 * stores them in the activity's fields. It also attaches debounced click listeners to the save and
 * finish views, which call save() and finished(). unbind clears only the three field references.
 */
package com.gizwits.maikeweier.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.gizwits.maikeweier.R;

public class UpdatePwdActivity$$ViewBinder<T extends UpdatePwdActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an exception naming the field when the id is absent from the
    // layout, so a missing view shows up at bind time.
    view = finder.findRequiredView(source, R.id.et_pwd, "field 'pvPwd'");
    target.pvPwd = finder.castView(view, R.id.et_pwd, "field 'pvPwd'");
    view = finder.findRequiredView(source, R.id.et_new_pwd1, "field 'pvNewPwd1'");
    target.pvNewPwd1 = finder.castView(view, R.id.et_new_pwd1, "field 'pvNewPwd1'");
    view = finder.findRequiredView(source, R.id.et_new_pwd2, "field 'pvNewPwd2'");
    target.pvNewPwd2 = finder.castView(view, R.id.et_new_pwd2, "field 'pvNewPwd2'");
    view = finder.findRequiredView(source, R.id.tv_save, "method 'save'");
    // DebouncingOnClickListener drops taps that come in quick succession, so one burst of taps
    // triggers a single save.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.save();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_finish, "method 'finished'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.finished();
      }
    });
  }

  @Override public void unbind(T target) {
    target.pvPwd = null;
    target.pvNewPwd1 = null;
    target.pvNewPwd2 = null;
  }
}
