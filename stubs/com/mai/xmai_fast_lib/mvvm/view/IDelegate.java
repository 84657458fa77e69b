// Stand-in for xmai_fast_lib (not served): the view side of an MVP screen.
package com.mai.xmai_fast_lib.mvvm.view;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public interface IDelegate {

    /** The hosting Activity. */
    void setContext(Context context);

    void setOnClickListener(View.OnClickListener listener);

    void create(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    View getRootView();

    void initWidget();
}
