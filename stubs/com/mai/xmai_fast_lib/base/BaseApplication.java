// Stand-in for xmai_fast_lib (not served): the library's Application base class.
package com.mai.xmai_fast_lib.base;

import android.app.Application;

import org.chromium.base.ContextUtils;

public class BaseApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        ContextUtils.initApplicationContext(this);
    }

    /** Crash-report app id; no crash SDK is started here. */
    public String getBuglyAppid() {
        return "";
    }
}
