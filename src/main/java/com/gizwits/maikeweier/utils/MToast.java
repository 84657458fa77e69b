package com.gizwits.maikeweier.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.widget.Toast;

/**
 * A toast that stays up for a given number of milliseconds: the same Toast is shown again every
 * two seconds until the time is over, then cancelled. It uses the application context, so it
 * outlives the activity that shows it.
 */
public class MToast {

    private static final long REPEAT_MS = 2000;

    private final Toast toast;
    private final int durationMs;

    private MToast(Context context, String text, int durationMs) {
        this.toast = Toast.makeText(context.getApplicationContext(), text, Toast.LENGTH_SHORT);
        this.durationMs = durationMs;
    }

    public static MToast makeText(Context context, String text, int durationMs) {
        return new MToast(context, text, durationMs);
    }

    public void show() {
        final Handler handler = new Handler(Looper.getMainLooper());
        final long end = SystemClock.uptimeMillis() + durationMs;
        handler.post(new Runnable() {
            @Override
            public void run() {
                long left = end - SystemClock.uptimeMillis();
                if (left > 0) {
                    toast.show();
                    handler.postDelayed(this, Math.min(REPEAT_MS, left));
                } else {
                    toast.cancel();
                }
            }
        });
    }
}
