/*
 * Common delegate base built on the library's BaseViewDelegate. It adds a title bar variant with
 * right-side text, centered short toasts from a string resource or plain text, and a way to read
 * back the current title.
 */
package com.gizwits.maikeweier.base;

import android.support.annotation.StringRes;
import android.view.Gravity;
import android.widget.Toast;

import com.mai.xmai_fast_lib.baseview.BaseViewDelegate;
import com.mai.xmai_fast_lib.baseview.inter.BaseViewInter;

/**
 * 公共delegate
 *
 */
public abstract class BaseDelegate<T extends BaseViewInter> extends BaseViewDelegate<T> {

    @Override
    protected void initBaseTitleBar(String title, String rightText) {
        // Sets the title through the one-argument overload, then clears all compound drawables so
        // the right slot shows only text.
        initBaseTitleBar(title);
        tvBaseBarRight.setText(rightText);
        tvBaseBarRight.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
    }

    public void showToastShort(@StringRes int resId) {
        // Centered with zero offsets, matching BaseActivity's toasts.
        Toast toast = Toast.makeText(getBaseContext(), resId, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }
    public void showToastShort(String text) {
        Toast toast = Toast.makeText(getBaseContext(), text, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    public String getTitle(){
        // Reads the title straight from the title bar view, so it returns whatever was last set
        // there.
        return tvBaseBarTitle.getText().toString();
    }
}
