/*
 * Puts the delegate's view into its loading state as soon as the view exists, and again each time
 * the refresh button starts a new device search. The add-device button opens the configuration
 * search screen. Both click handlers are reached through the generated view binder.
 */
package com.gizwits.maikeweier.fragment;

import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import com.gizwits.maikeweier.R;
import com.gizwits.maikeweier.activity.ConfigSearchActivity;
import com.gizwits.maikeweier.base.BaseFragment;
import com.gizwits.maikeweier.delegate.LoadingDelegate;
import com.gizwits.maikeweier.utils.CommonUtils;

public class LoadingFragment extends BaseFragment<LoadingDelegate> {

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewDelegate.showLoading();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRetainInstance(true);
    }

    @OnClick(R.id.tv_refresh)
    public void refresh() {
        viewDelegate.showLoading();
        CommonUtils.searchDevices();
    }

    @OnClick(R.id.tv_add_device)
    public void addDevice() {
        startActivity(ConfigSearchActivity.class, false);
    }
}
