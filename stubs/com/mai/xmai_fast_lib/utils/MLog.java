// Stand-in for xmai_fast_lib (not served): debug logging over android.util.Log.
package com.mai.xmai_fast_lib.utils;

import android.util.Log;

public class MLog {

    private static final String TAG = "MLog";

    public static void log(String msg) {
        log(TAG, msg);
    }

    public static void log(String tag, String msg) {
        // Log.d rejects a null message.
        Log.d(tag, String.valueOf(msg));
    }
}
