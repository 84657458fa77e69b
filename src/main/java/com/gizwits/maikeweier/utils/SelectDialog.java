package com.gizwits.maikeweier.utils;

import android.app.Activity;
import android.content.Intent;
import android.provider.Settings;

import com.gizwits.maikeweier.R;

import rx.functions.Action0;

/**
 * Asks the user to turn location on (needed to read the Wi-Fi name and to scan); confirm opens the
 * system location settings.
 */
public class SelectDialog {

    public static void show(final Activity act) {
        DialogUtils.showSelectDialog(act, act.getString(R.string.open_gps), new Action0() {
            @Override
            public void call() {
                act.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
            }
        });
    }
}
