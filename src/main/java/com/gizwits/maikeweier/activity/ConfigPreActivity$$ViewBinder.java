/*
 * Connects two views of ConfigPreActivity to its handlers. bind looks up each required view by id
 * and attaches a DebouncingOnClickListener that calls scanWifi or toGoHelp on the target. unbind
 * does nothing because no view references are kept.
 */
package com.gizwits.maikeweier.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.gizwits.maikeweier.R;

public class ConfigPreActivity$$ViewBinder<T extends ConfigPreActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from the layout, and the quoted text names the
    // bound method in that error.
    view = finder.findRequiredView(source, R.id.tv_scan_wifi, "method 'scanWifi'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.scanWifi();
        }
      });
    view = finder.findRequiredView(source, R.id.tvgohelep, "method 'toGoHelp'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.toGoHelp();
        }
      });
  }

  @Override public void unbind(T target) {
  }
}
