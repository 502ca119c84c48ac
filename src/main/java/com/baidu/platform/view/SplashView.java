/*
 * An ImageView that shows the bd_splash drawable as soon as it is built.
 */
package com.baidu.platform.view;

import android.content.Context;
import android.widget.ImageView;

import com.baidu.platform.util.ResourceUtil;

/**
 * Shows the drawable bd_splash.
 */
public class SplashView extends ImageView {
    public SplashView(Context context) {
        super(context);
        setImageResource(ResourceUtil.getDrawableId(context, "bd_splash"));
    }

    public void release() {
        // Clears the drawable so the view stops holding the image.
        setImageDrawable(null);
    }
}
