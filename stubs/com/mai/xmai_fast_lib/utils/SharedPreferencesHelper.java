// Stand-in for xmai_fast_lib (not served): key/value settings in one plain SharedPreferences file.
package com.mai.xmai_fast_lib.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPreferencesHelper {

    private static final String FILE_NAME = "xmai_fast_lib";
    private static SharedPreferencesHelper instance;

    private final Context appContext;
    private final SharedPreferences preferences;

    private SharedPreferencesHelper(Context appContext) {
        this.appContext = appContext;
        preferences = appContext.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    /** Keeps the application context; a new one (a new Application) gets a new helper. */
    public static synchronized SharedPreferencesHelper getInstance(Context context) {
        Context appContext = context.getApplicationContext();
        if (instance == null || instance.appContext != appContext) {
            instance = new SharedPreferencesHelper(appContext);
        }
        return instance;
    }

    /** Null when the key was never stored (or was stored as null). */
    public String getStringValue(String key) {
        return preferences.getString(key, null);
    }

    /** A null value removes the key. */
    public void putStringValue(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    public boolean getBooleanValue(String key) {
        return preferences.getBoolean(key, false);
    }

    public void putBooleanValue(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }
}
