/*
 * Binds the single helpContent TextView of HelpContentDelegate from the source by its id, failing
 * with the field name if the view is absent, and sets the field back to null on unbind.
 */
package com.gizwits.maikeweier.delegate;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.gizwits.maikeweier.R;

public class HelpContentDelegate$$ViewBinder<T extends HelpContentDelegate> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.help_content, "field 'helpContent'");
    target.helpContent = finder.castView(view, R.id.help_content, "field 'helpContent'");
  }

  @Override public void unbind(T target) {
    target.helpContent = null;
  }
}
