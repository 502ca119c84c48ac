/* Stand-in for the host SDK's splash activity: startSplash finishes it. */
package com.quicksdk;

import android.app.Activity;

public class QuickSdkSplashActivity extends Activity {
    public void startSplash() {
        finish();
    }
}
