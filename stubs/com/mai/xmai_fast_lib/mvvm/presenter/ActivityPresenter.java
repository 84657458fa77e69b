// Stand-in for xmai_fast_lib (not served): Activity presenter that builds and binds its delegate T.
package com.mai.xmai_fast_lib.mvvm.presenter;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.mai.xmai_fast_lib.mvvm.view.IDelegate;
import com.mai.xmai_fast_lib.utils.TypeArguments;
import com.mai.xmai_fast_lib.utils.XAppManager;

public class ActivityPresenter<T extends IDelegate> extends AppCompatActivity implements View.OnClickListener {

    protected T viewDelegate;

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewDelegate = (T) TypeArguments.newInstance(getClass(), IDelegate.class);
        viewDelegate.setContext(this);
        viewDelegate.setOnClickListener(this);
        viewDelegate.create(getLayoutInflater(), null, savedInstanceState);
        View rootView = viewDelegate.getRootView();
        setContentView(rootView);
        ButterKnife.bind(viewDelegate, rootView);
        // After the delegate, so the activity's @OnClick handlers replace the delegate's defaults.
        ButterKnife.bind(this);
        viewDelegate.initWidget();
        XAppManager.getInstance().addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        XAppManager.getInstance().removeActivity(this);
        ButterKnife.unbind(this);
        // A subclass may have dropped its delegate before calling super.onDestroy().
        if (viewDelegate != null) {
            ButterKnife.unbind(viewDelegate);
        }
    }

    @Override
    public void onClick(View v) {
    }

    protected void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    protected void showToast(int resId) {
        showToast(getString(resId));
    }

    public void startActivity(Class<?> cls, boolean finishSelf) {
        startActivity(cls, null, finishSelf);
    }

    public void startActivity(Class<?> cls, Bundle extras, boolean finishSelf) {
        Intent intent = new Intent(this, cls);
        if (extras != null) {
            intent.putExtras(extras);
        }
        startActivity(intent);
        if (finishSelf) {
            finish();
        }
    }
}
