/*
 * Supplies the library's BaseViewInter with the ids of the shared base layout, its center
 * container and its title bar's left, right and title views. Helpers find those views inside an
 * inflated layout by calling the id getters, so a subclass that overrides an id getter changes
 * what the matching helper returns as well.
 */
package com.gizwits.maikeweier.base;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.gizwits.maikeweier.R;
import com.mai.xmai_fast_lib.baseview.inter.BaseViewInter;

/**
 *
 * 公共view
 */

public abstract class BaseBaseView implements BaseViewInter {
    @Override
    public int getBaseLayoutId() {
        return R.layout.activity_base;
    }

    @Override
    public int getBaseCenterLayoutId() {
        return R.id.ll_center_view;
    }

    @Override
    public int getBaseBarLeftId() {
        return R.id.tvBaseBarLeft;
    }

    @Override
    public int getBaseBarRightId() {
        return R.id.tvBaseBarRight;
    }

    @Override
    public int getBaseBarTitleId() {
        return R.id.tvBaseBarTitle;
    }

    public TextView getLeftView(View layoutView) {
        // Looks up the view by the id from the getter, not a fixed id, so an overridden id is
        // honored.
        return ButterKnife.findById(layoutView, getBaseBarLeftId());
    }

    public TextView getRightView(View layoutView) {
        return ButterKnife.findById(layoutView, getBaseBarRightId());
    }

    public TextView getTitleView(View layoutView) {
        return ButterKnife.findById(layoutView, getBaseBarTitleId());
    }

    public TextView getCenterView(View layoutView) {
        return ButterKnife.findById(layoutView, getBaseCenterLayoutId());
    }

}
