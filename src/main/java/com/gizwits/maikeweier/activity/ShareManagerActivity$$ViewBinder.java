/*
 * Connects ShareManagerActivity's share view to shareDevice through a debounced click listener. No
 * fields are bound, so unbind has nothing to clear.
 */
package com.gizwits.maikeweier.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.gizwits.maikeweier.R;

public class ShareManagerActivity$$ViewBinder<T extends ShareManagerActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // Required field. Error if missing.
        View view = finder.findRequiredView(source, R.id.tv_share, "method 'shareDevice'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.shareDevice();
            }
        });
    }

    @Override
    public void unbind(T target) {
    }
}
