/*
 * Looks up the two help panels of HelpDistrinetworkDelegate by id in bind, casting each one to
 * LinearLayout and failing with the quoted field name if either is missing. unbind sets both
 * fields back to null so the delegate drops its view references.
 */
package com.gizwits.maikeweier.delegate;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.gizwits.maikeweier.R;

public class HelpDistrinetworkDelegate$$ViewBinder<T extends HelpDistrinetworkDelegate> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.Ll_Help_match_ac8800, "field 'mLlHelpMatchAc8800'");
    target.mLlHelpMatchAc8800 = finder.castView(view, R.id.Ll_Help_match_ac8800, "field 'mLlHelpMatchAc8800'");
    view = finder.findRequiredView(source, R.id.Ll_Help_match_gateway, "field 'mLlHelpMatchGateway'");
    target.mLlHelpMatchGateway = finder.castView(view, R.id.Ll_Help_match_gateway, "field 'mLlHelpMatchGateway'");
  }

  @Override public void unbind(T target) {
    target.mLlHelpMatchAc8800 = null;
    target.mLlHelpMatchGateway = null;
  }
}
