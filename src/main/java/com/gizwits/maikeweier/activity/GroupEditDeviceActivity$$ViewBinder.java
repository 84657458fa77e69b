/*
 * Wires GroupEditDeviceActivity's clickable views to its handler methods. Seven views get
 * debounced click listeners that call one no-argument method each. Two lists get item-click
 * listeners that pass the list, row view, position and row id straight through. No view is stored
 * in a target field, so unbind is empty.
 */
package com.gizwits.maikeweier.activity;

import android.view.View;

import com.gizwits.maikeweier.R;

public class GroupEditDeviceActivity$$ViewBinder<T extends GroupEditDeviceActivity> implements butterknife.ButterKnife.ViewBinder<T> {
    @Override
    public void bind(butterknife.ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The local view variable is reused for each lookup, so its listener must be attached
        // before the next lookup replaces it.
        view = finder.findRequiredView(source, R.id.tvBaseBarRight, "method 'barRightClick'");
        // DebouncingOnClickListener ignores repeat clicks that arrive in quick succession, so a
        // double tap does not run barRightClick twice.
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View p0) {
                target.barRightClick();
            }
        });
        view = finder.findRequiredView(source, R.id.tv_switch_on, "method 'switchOn'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View p0) {
                target.switchOn();
            }
        });
        view = finder.findRequiredView(source, R.id.tv_switch_off, "method 'switchOff'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View p0) {
                target.switchOff();
            }
        });
        view = finder.findRequiredView(source, R.id.tvBaseBarLeft, "method 'barLeftClick'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View p0) {
                target.barLeftClick();
            }
        });
        view = finder.findRequiredView(source, R.id.iv_edit, "method 'editClick'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View p0) {
                target.editClick();
            }
        });
        view = finder.findRequiredView(source, R.id.iv_device_ok, "method 'editDeviceOkClick'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View p0) {
                target.editDeviceOkClick();
            }
        });
        view = finder.findRequiredView(source, R.id.tv_add_device_in, "method 'addDeviceInClick'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View p0) {
                target.addDeviceInClick();
            }
        });
        // lv_device and lv_group_device take item-click listeners rather than plain clicks, so
        // they are cast to AdapterView. A view of another type under these ids would fail the cast
        // with ClassCastException.
        view = finder.findRequiredView(source, R.id.lv_device, "method 'onItemClick'");
        ((android.widget.AdapterView<?>) view).setOnItemClickListener(
                new android.widget.AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(
                            android.widget.AdapterView<?> p0,
                            android.view.View p1,
                            int p2,
                            long p3
                    ) {
                        // The arguments are the list, the tapped row view, its position and its
                        // row id, in that order. onItemClick uses only the position.
                        target.onItemClick(p0, p1, p2, p3);
                    }
                });
        view = finder.findRequiredView(source, R.id.lv_group_device, "method 'onGroupDeviceItemClick'");
        ((android.widget.AdapterView<?>) view).setOnItemClickListener(
                new android.widget.AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(
                            android.widget.AdapterView<?> p0,
                            android.view.View p1,
                            int p2,
                            long p3
                    ) {
                        // onGroupDeviceItemClick uses the list and position to fetch the tapped
                        // device from the list's adapter.
                        target.onGroupDeviceItemClick(p0, p1, p2, p3);
                    }
                });
    }

    /**
     * Empty because bind stores only listeners, never views, in the target.
     */
    @Override
    public void unbind(T target) {
    }
}
