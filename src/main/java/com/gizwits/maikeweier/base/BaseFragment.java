package com.gizwits.maikeweier.base;

import com.gizwits.maikeweier.widget.LoadingDialog;
import com.mai.xmai_fast_lib.mvvm.presenter.FragmentPresenter;
import com.mai.xmai_fast_lib.mvvm.view.IDelegate;

/**
 * Base for the app's fragments. Subclasses must extend it directly with their delegate type,
 * because FragmentPresenter reads that type argument by reflection.
 */
public abstract class BaseFragment<T extends IDelegate> extends FragmentPresenter<T> {

    LoadingDialog loadingDialog;

    /**
     * Dismisses first and reuses one dialog instance, as BaseActivity does.
     */
    protected void showLoadingDialog() {
        dismissLoadingDialog();
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(getActivity());
        }
        loadingDialog.show();
    }

    /**
     * Safe to call before the dialog was ever created or after it was already dismissed.
     */
    protected void dismissLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }
}
