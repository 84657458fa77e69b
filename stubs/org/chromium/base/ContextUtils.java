// Stand-in for Chromium's base library (shipped with the web renderer, not rebuilt): holds the application context.
package org.chromium.base;

import android.content.Context;

public class ContextUtils {

    private static Context sApplicationContext;

    /** Called by the Application (BaseApplication.onCreate). */
    public static void initApplicationContext(Context context) {
        sApplicationContext = context.getApplicationContext();
    }

    public static Context getApplicationContext() {
        return sApplicationContext;
    }
}
