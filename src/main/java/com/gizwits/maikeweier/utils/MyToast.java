package com.gizwits.maikeweier.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * Toast wrapper that keeps one toast on screen: a new message cancels the one still showing.
 */
public class MyToast {

    private static Toast lastToast;

    private final Toast toast;

    private MyToast(Toast toast) {
        this.toast = toast;
    }

    public static MyToast makeText(Context context, String text, int toastLength) {
        if (lastToast != null) {
            lastToast.cancel();
        }
        lastToast = Toast.makeText(context, text, toastLength);
        return new MyToast(lastToast);
    }

    public void setGravity(int gravity, int xOffset, int yOffset) {
        toast.setGravity(gravity, xOffset, yOffset);
    }

    public void show() {
        toast.show();
    }
}
