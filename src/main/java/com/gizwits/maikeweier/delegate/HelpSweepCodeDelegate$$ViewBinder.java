/*
 * Binds the share-code and add-code help panels of HelpSweepCodeDelegate by id during bind,
 * throwing with the quoted field name if either view is missing, and sets both fields to null in
 * unbind.
 */
package com.gizwits.maikeweier.delegate;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.gizwits.maikeweier.R;

public class HelpSweepCodeDelegate$$ViewBinder<T extends HelpSweepCodeDelegate> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.help_share_code, "field 'shareCode'");
    target.shareCode = finder.castView(view, R.id.help_share_code, "field 'shareCode'");
    view = finder.findRequiredView(source, R.id.help_add_code, "field 'addCode'");
    target.addCode = finder.castView(view, R.id.help_add_code, "field 'addCode'");
  }

  @Override public void unbind(T target) {
    target.shareCode = null;
    target.addCode = null;
  }
}
