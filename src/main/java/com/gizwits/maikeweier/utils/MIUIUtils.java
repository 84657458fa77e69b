/*
 * Returns true only when the device manufacturer string exactly equals one fixed vendor name, and
 * returns false when it is empty.
 */
package com.gizwits.maikeweier.utils;

import android.os.Build;
import android.text.TextUtils;

import java.io.IOException;

public class MIUIUtils {

    public static boolean checkMIUI() throws IOException {
        String manufacturer = Build.MANUFACTURER;
        if (TextUtils.isEmpty(manufacturer)) {
            return false;
        }
        return manufacturer.equals("Xiaomi");
    }
}
