/*
 * Turns dp into pixels using a stored density that setup reads from the display metrics.
 */
package com.baidu.platform.view;

import android.content.Context;

public class ViewHelper {
    /**
     * The screen density; 1 until setup runs.
     */
    private static float density = 1f;

    public static void setup(Context context) {
        density = context.getResources().getDisplayMetrics().density;
    }

    public static int dp(int value) {
        // The cast truncates: dp(5) at density 1.5 is 7, not 7.5.
        return (int) (value * density);
    }
}
