/*
 * Binds RegisterActivity's views and click handlers. bind looks up each required view in source,
 * casts it into the matching target field, and attaches debounced click listeners that call
 * sendSms and register. It must run before the activity reads etPassword, etPhone, etCode or
 * tvGetCode. unbind clears those four fields.
 */
package com.gizwits.maikeweier.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.gizwits.maikeweier.R;

public class RegisterActivity$$ViewBinder<T extends RegisterActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // Required field. Error if missing.
        View view = finder.findRequiredView(source, R.id.et_password, "field 'etPassword'");
        target.etPassword = finder.castView(view, R.id.et_password, "field 'etPassword'");
        view = finder.findRequiredView(source, R.id.et_phone, "field 'etPhone'");
        target.etPhone = finder.castView(view, R.id.et_phone, "field 'etPhone'");
        view = finder.findRequiredView(source, R.id.et_phone_code, "field 'etCode'");
        target.etCode = finder.castView(view, R.id.et_phone_code, "field 'etCode'");
        // This view is used twice: it is stored in tvGetCode and also gets the sendSms listener,
        // so its description names both the field and the method.
        view = finder.findRequiredView(source, R.id.tv_get_code, "field 'tvGetCode' and method 'sendSms'");
        target.tvGetCode = finder.castView(view, R.id.tv_get_code, "field 'tvGetCode'");
        // ButterKnife's DebouncingOnClickListener drops rapid repeated clicks, so a double tap
        // sends one SMS request.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.sendSms();
            }
        });
        // The register view only gets a listener and no field, so unbind has nothing to clear for
        // it.
        view = finder.findRequiredView(source, R.id.tv_register, "method 'register'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.register();
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.etPassword = null;
        target.etPhone = null;
        target.etCode = null;
        target.tvGetCode = null;

    }
}
