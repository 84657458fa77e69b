// Stand-in for xmai_fast_lib (not served): delegate whose layout sits inside a shared title-bar frame.
package com.mai.xmai_fast_lib.baseview;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mai.xmai_fast_lib.baseview.inter.BaseViewInter;
import com.mai.xmai_fast_lib.mvvm.view.AppDelegate;
import com.mai.xmai_fast_lib.utils.TypeArguments;

public abstract class BaseViewDelegate<T extends BaseViewInter> extends AppDelegate {

    protected TextView tvBaseBarLeft;
    protected TextView tvBaseBarRight;
    protected TextView tvBaseBarTitle;

    /**
     * Inflates T's base layout as the root and the screen's layout into its centre container. The
     * left bar button goes back by default; an activity's @OnClick on it, bound later, replaces this.
     */
    @Override
    public void create(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        BaseViewInter base = TypeArguments.newInstance(getClass(), BaseViewInter.class);
        rootView = inflater.inflate(base.getBaseLayoutId(), container, false);
        ViewGroup center = rootView.findViewById(base.getBaseCenterLayoutId());
        inflater.inflate(getRootLayoutId(), center, true);
        tvBaseBarLeft = rootView.findViewById(base.getBaseBarLeftId());
        tvBaseBarRight = rootView.findViewById(base.getBaseBarRightId());
        tvBaseBarTitle = rootView.findViewById(base.getBaseBarTitleId());
        tvBaseBarLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((Activity) mContext).onBackPressed();
            }
        });
    }

    /** Sets the title only; the bar buttons keep their visibility. */
    public void initBaseTitleBar(int titleRes) {
        tvBaseBarTitle.setText(titleRes);
    }

    /** Sets the title only; the bar buttons keep their visibility. */
    public void initBaseTitleBar(String title) {
        tvBaseBarTitle.setText(title);
    }

    /** Title plus a visible right button with the given text. */
    protected void initBaseTitleBar(String title, String rightText) {
        initBaseTitleBar(title);
        tvBaseBarRight.setText(rightText);
        tvBaseBarRight.setVisibility(View.VISIBLE);
    }

    /** Title plus a visible right button with text and an icon on its left side. */
    protected void initBaseTitleBar(String title, String rightText, int rightIconRes) {
        initBaseTitleBar(title);
        tvBaseBarRight.setText(rightText);
        tvBaseBarRight.setCompoundDrawablesWithIntrinsicBounds(rightIconRes, 0, 0, 0);
        tvBaseBarRight.setVisibility(View.VISIBLE);
    }
}
