/* Stand-in for the host SDK's error collector: it only logs. */
package com.quicksdk.ex;

import android.util.Log;

public class ExCollector {
    public static void reportError(Throwable ex, ExNode node) {
        Log.e("quicksdk", "reportError " + node, ex);
    }
}
