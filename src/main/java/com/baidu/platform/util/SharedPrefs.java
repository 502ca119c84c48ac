/*
 * Wraps the private preferences file bd_platform. Each getInstance call makes a new wrapper, each
 * put saves one key at once, and reads return null or false for a missing key.
 */
package com.baidu.platform.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The platform's settings, in one SharedPreferences file.
 */
public class SharedPrefs {
    private SharedPreferences prefs;

    private SharedPrefs(Context context) {
        prefs = context.getSharedPreferences("bd_platform", Context.MODE_PRIVATE);
    }

    public static SharedPrefs getInstance(Context context) {
        return new SharedPrefs(context);
    }

    public void put(String key, String value) {
        // apply updates the in-memory values at once and writes the file in the background, so a
        // read right after sees the new value.
        prefs.edit().putString(key, value).apply();
    }

    public void put(String key, int value) {
        prefs.edit().putInt(key, value).apply();
    }

    public void put(String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }

    public String getString(String key) {
        return prefs.getString(key, null);
    }

    public boolean getBoolean(String key) {
        return prefs.getBoolean(key, false);
    }
}
