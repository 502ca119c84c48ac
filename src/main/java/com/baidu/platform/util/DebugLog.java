/*
 * Guards Log.d with a static flag: setup sets it from the app's debuggable flag, init turns it
 * off, and log prints only while it is on.
 */
package com.baidu.platform.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.util.Log;

/**
 * Debug logging, on only for a debuggable app.
 */
public class DebugLog {
    private static boolean enabled = false;

    public static void init() {
        enabled = false;
    }

    public static void setup(Context context) {
        enabled = (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    public static void log(String tag, String msg) {
        if (enabled) {
            Log.d(tag, msg);
        }
    }
}
