/*
 * Gives the splash screen its layout resource and nothing else; it binds no views.
 */
package com.gizwits.maikeweier.delegate;

import com.gizwits.maikeweier.R;
import com.mai.xmai_fast_lib.mvvm.view.AppDelegate;

/**
 * 启动页面
 */
public class SplashDelegate extends AppDelegate {
    @Override
    public int getRootLayoutId() {
        return R.layout.activity_splash;
    }
}
