/*
 * Connects ForgetPwd2Activity's views to its fields and click handlers: bind looks up each
 * required view in source by id, casts it into the target's field and attaches debounced click
 * listeners that call sendSms and confirm, while unbind clears the three stored view fields.
 */
package com.gizwits.maikeweier.activity;

import android.view.View;

import com.gizwits.maikeweier.R;

public class ForgetPwd2Activity$$ViewBinder<T extends ForgetPwd2Activity> implements butterknife.ButterKnife.ViewBinder<T> {
    @Override
    public void bind(butterknife.ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.et_phone_code, "field 'etPhoneCode'");
        target.etPhoneCode = finder.castView(view, R.id.et_phone_code, "field 'etPhoneCode'");
        view = finder.findRequiredView(source, R.id.tv_get_code, "field 'tvGetCode' and method 'sendSms'");
        target.tvGetCode = finder.castView(view, R.id.tv_get_code, "field 'tvGetCode'");
        // The same view serves as the tvGetCode field and as the sendSms trigger, so the listener
        // goes on it right after the cast.
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View p0) {
                target.sendSms();
            }
        });
        view = finder.findRequiredView(source, R.id.et_new_password, "field 'etNewPassword'");
        target.etNewPassword = finder.castView(view, R.id.et_new_password, "field 'etNewPassword'");
        // The confirm button only needs a click handler, so no field holds it and unbind has
        // nothing to clear for it.
        view = finder.findRequiredView(source, R.id.tv_confirm, "method 'confirm'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View p0) {
                target.confirm();
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.etPhoneCode = null;
        target.tvGetCode = null;
        target.etNewPassword = null;
    }
}
