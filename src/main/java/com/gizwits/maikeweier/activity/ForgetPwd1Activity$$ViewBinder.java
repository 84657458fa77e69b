/*
 * Binds the phone or email input of ForgetPwd1Activity to its etPhone field, and binds the
 * get-code view to sendSms through a debouncing click listener.
 */
package com.gizwits.maikeweier.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.gizwits.maikeweier.R;

public class ForgetPwd1Activity$$ViewBinder<T extends ForgetPwd1Activity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_phone, "field 'etPhone'");
    // castView casts the found view to the field's type, EditText, before it is assigned.
    target.etPhone = finder.castView(view, R.id.et_phone, "field 'etPhone'");
    view = finder.findRequiredView(source, R.id.tv_get_code, "method 'sendSms'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
             
            target.sendSms();
          
                   }
    });
  }

  @Override
  public void unbind(T target) {
    // Clears the only bound field so the activity no longer holds the view.
    target.etPhone = null;
  }
}
