/* Stand-in for the host SDK's Extend: a plugin call is only logged. */
package com.quicksdk;

import android.app.Activity;
import android.util.Log;

import java.util.Arrays;

public class Extend {
    private static final Extend instance = new Extend();

    public static Extend getInstance() {
        return instance;
    }

    public void callPlugin(Activity activity, int funcType, Object... params) {
        Log.d("quicksdk", "callPlugin " + funcType + " " + Arrays.toString(params));
    }
}
