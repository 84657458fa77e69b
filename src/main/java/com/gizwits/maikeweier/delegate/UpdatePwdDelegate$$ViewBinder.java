/*
 * Connects UpdatePwdDelegate's eight view fields to views in the inflated layout and later
 * releases them. bind looks up each id with findRequiredView, which fails with the given
 * description when the id is absent, then casts the view into the matching field. unbind sets the
 * same eight fields back to null so the delegate no longer holds the views. bind must run before
 * the delegate touches any of these fields.
 */
package com.gizwits.maikeweier.delegate;

import android.view.View;

import butterknife.ButterKnife;

import com.gizwits.maikeweier.R;

public class UpdatePwdDelegate$$ViewBinder<T extends UpdatePwdDelegate> implements ButterKnife.ViewBinder<T> {
  /**
   * One local view variable is reused for every lookup. castView gets the same id and description,
   * so a view of the wrong type is reported against the field that expected it.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_pwd, "field 'etPwd'");
    target.etPwd = finder.castView(view, R.id.et_pwd, "field 'etPwd'");
    view = finder.findRequiredView(source, R.id.et_new_pwd1, "field 'etNewPwd1'");
    target.etNewPwd1 = finder.castView(view, R.id.et_new_pwd1, "field 'etNewPwd1'");
    view = finder.findRequiredView(source, R.id.et_new_pwd2, "field 'etNewPwd2'");
    target.etNewPwd2 = finder.castView(view, R.id.et_new_pwd2, "field 'etNewPwd2'");
    view = finder.findRequiredView(source, R.id.tv_save, "field 'tvSave'");
    target.tvSave = finder.castView(view, R.id.tv_save, "field 'tvSave'");
    view = finder.findRequiredView(source, R.id.ll_update_pwd, "field 'llUpdatePwd'");
    target.llUpdatePwd = finder.castView(view, R.id.ll_update_pwd, "field 'llUpdatePwd'");
    view = finder.findRequiredView(source, R.id.tv_config_succ, "field 'tvConfigSucc'");
    target.tvConfigSucc = finder.castView(view, R.id.tv_config_succ, "field 'tvConfigSucc'");
    view = finder.findRequiredView(source, R.id.tv_finish, "field 'tvFinish'");
    target.tvFinish = finder.castView(view, R.id.tv_finish, "field 'tvFinish'");
    view = finder.findRequiredView(source, R.id.ll_succ, "field 'llSucc'");
    target.llSucc = finder.castView(view, R.id.ll_succ, "field 'llSucc'");
  }

  @Override public void unbind(T target) {
    target.etPwd = null;
    target.etNewPwd1 = null;
    target.etNewPwd2 = null;
    target.tvSave = null;
    target.llUpdatePwd = null;
    target.tvConfigSucc = null;
    target.tvFinish = null;
    target.llSucc = null;
  }
}
