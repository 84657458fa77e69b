// Stand-in for xmai_fast_lib (not served): support Fragment presenter that builds and binds its delegate T.
package com.mai.xmai_fast_lib.mvvm.presenter;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.mai.xmai_fast_lib.mvvm.view.IDelegate;
import com.mai.xmai_fast_lib.utils.TypeArguments;

public class FragmentPresenter<T extends IDelegate> extends Fragment {

    /** Created in onCreate, so subclasses can use it right after super.onCreate. */
    public T viewDelegate;

    @Override
    @SuppressWarnings("unchecked")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewDelegate = (T) TypeArguments.newInstance(getClass(), IDelegate.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        viewDelegate.setContext(getActivity());
        viewDelegate.create(inflater, container, savedInstanceState);
        View rootView = viewDelegate.getRootView();
        ButterKnife.bind(viewDelegate, rootView);
        ButterKnife.bind(this, rootView);
        viewDelegate.initWidget();
        return rootView;
    }

    protected void showToast(String msg) {
        Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
    }

    protected void showToast(int resId) {
        showToast(getString(resId));
    }

    public void startActivity(Class<?> cls, boolean finishSelf) {
        startActivity(new Intent(getActivity(), cls));
        if (finishSelf) {
            getActivity().finish();
        }
    }
}
