/*
 * A Dialog created with the given theme resource id and nothing more.
 */
package com.baidu.platform.view;

import android.app.Dialog;
import android.content.Context;

public class SplashDialog extends Dialog {
    public SplashDialog(Context context, int themeResId) {
        super(context, themeResId);
    }
}
