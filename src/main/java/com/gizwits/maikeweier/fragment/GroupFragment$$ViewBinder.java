/*
 * Attaches GroupFragment's handlers to its views. Three text buttons call the add, edit and
 * confirm handlers, and two list views forward item clicks to the gateway-group and
 * single-product-group handlers. Each view is looked up as required, so a layout missing any of
 * the five ids fails at bind time. Button clicks go through DebouncingOnClickListener, which
 * ignores further clicks briefly after one is handled, so a quick double tap runs the handler
 * once.
 */
package com.gizwits.maikeweier.fragment;

import android.view.View;
import android.widget.AdapterView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.gizwits.maikeweier.R;

public class GroupFragment$$ViewBinder<T extends GroupFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_add_group, "method 'onAddGroupClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onAddGroupClick();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_edit_group, "method 'onEditGroupClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onEditGroupClick();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_confirm, "method 'onConfirmClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onConfirmClick();
      }
    });
    view = finder.findRequiredView(source, R.id.lv_group, "method 'onGroupItemClick'");
    ((AdapterView<?>) view).setOnItemClickListener(
      new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
          target.onGroupItemClick(p0, p1, p2, p3);
        }
      });
    view = finder.findRequiredView(source, R.id.lv_group_single, "method 'onGroupItemSingleClick'");
    ((AdapterView<?>) view).setOnItemClickListener(
            new AdapterView.OnItemClickListener() {
              @Override
              public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
                target.onGroupItemSingleClick(p0, p1, p2, p3);
              }
            });
  }

  /**
   * No fields are assigned by bind, so there is nothing to clear; the listeners stay attached to
   * the views.
   */
  @Override public void unbind(T target) {
  }
}
