/*
 * Connects the nine view fields of GroupDelegate to the views with matching ids under the given
 * source in bind, and clears the same nine fields to null in unbind. Each lookup goes through
 * findRequiredView, so a missing id fails during bind with the quoted field name in the message.
 * castView then converts the found view to the field's declared type, such as ListView, TextView
 * or LinearLayout. The lists in bind and unbind must stay in step with the @Bind fields in
 * GroupDelegate.
 */
package com.gizwits.maikeweier.delegate;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.gizwits.maikeweier.R;

public class GroupDelegate$$ViewBinder<T extends GroupDelegate> implements ButterKnife.ViewBinder<T> {
  /**
   * One local view variable is reused for every lookup, and each lookup is independent of the
   * others, so their order does not affect the result.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_add_group, "field 'tvAddGroup'");
    target.tvAddGroup = finder.castView(view, R.id.tv_add_group, "field 'tvAddGroup'");
    view = finder.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm'");
    target.tvConfirm = finder.castView(view, R.id.tv_confirm, "field 'tvConfirm'");
    view = finder.findRequiredView(source, R.id.tv_edit_group, "field 'tvEditGroup'");
    target.tvEditGroup = finder.castView(view, R.id.tv_edit_group, "field 'tvEditGroup'");
    view = finder.findRequiredView(source, R.id.rl_edit, "field 'rlEdit'");
    target.rlEdit = finder.castView(view, R.id.rl_edit, "field 'rlEdit'");
    view = finder.findRequiredView(source, R.id.lv_group, "field 'lvGroup'");
    target.lvGroup = finder.castView(view, R.id.lv_group, "field 'lvGroup'");
    view = finder.findRequiredView(source, R.id.lv_group_single, "field 'lvGroupSingle'");
    target.lvGroupSingle = finder.castView(view, R.id.lv_group_single, "field 'lvGroupSingle'");
    view = finder.findRequiredView(source, R.id.lv_group_edit, "field 'lvGroupEdit'");
    target.lvGroupEdit = finder.castView(view, R.id.lv_group_edit, "field 'lvGroupEdit'");
    view = finder.findRequiredView(source, R.id.lv_group_edit_single, "field 'lvGroupEditSingle'");
    target.lvGroupEditSingle = finder.castView(view, R.id.lv_group_edit_single, "field 'lvGroupEditSingle'");
    view = finder.findRequiredView(source, R.id.tv_no_group, "field 'tvNoGroup'");
    target.tvNoGroup = finder.castView(view, R.id.tv_no_group, "field 'tvNoGroup'");
  }

  /**
   * Nulls every field bound above so the delegate drops its view references; any GroupDelegate
   * method that touches a view after this would throw NullPointerException.
   */
  @Override public void unbind(T target) {
    target.tvAddGroup = null;
    target.tvConfirm = null;
    target.tvEditGroup = null;
    target.rlEdit = null;
    target.lvGroup = null;
    target.lvGroupSingle = null;
    target.lvGroupEdit = null;
    target.lvGroupEditSingle = null;
    target.tvNoGroup = null;
  }
}
