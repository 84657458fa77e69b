// Stand-in for a vendor SDK's toast helper (not served): a short toast, shown on the main thread.
package com.larksmart7618.sdk.communication.tools.commen;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

public class ToastTools {

    /** Callable from any thread; off the main thread the toast is posted to the main looper. */
    public static void short_Toast(final Context context, final String msg) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                short_Toast(context, msg);
            }
        });
    }
}
