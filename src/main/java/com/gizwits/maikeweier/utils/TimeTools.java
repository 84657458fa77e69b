package com.gizwits.maikeweier.utils;

public class TimeTools {

    /**
     * Remaining whole seconds as text, e.g. 89500 gives "89". Callers append the unit.
     */
    public static String getCountTimeByLong(long millisUntilFinished) {
        return String.valueOf(millisUntilFinished / 1000);
    }
}
