// Stand-in for xmai_fast_lib (not served): base delegate that inflates getRootLayoutId().
package com.mai.xmai_fast_lib.mvvm.view;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class AppDelegate implements IDelegate {

    /** The hosting Activity (also for delegates hosted by fragments). */
    protected Context mContext;
    /** The presenter, set before create(). */
    protected View.OnClickListener mOnClickListener;
    protected View rootView;

    public abstract int getRootLayoutId();

    @Override
    public void setContext(Context context) {
        mContext = context;
    }

    @Override
    public void setOnClickListener(View.OnClickListener listener) {
        mOnClickListener = listener;
    }

    @Override
    public void create(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(getRootLayoutId(), container, false);
    }

    @Override
    public View getRootView() {
        return rootView;
    }

    @Override
    public void initWidget() {
    }

    public <V extends View> V get(int id) {
        return rootView.findViewById(id);
    }

    public String getString(int resId) {
        return mContext.getString(resId);
    }

    public Resources getResources() {
        return mContext.getResources();
    }

    public Context getBaseContext() {
        return mContext;
    }
}
