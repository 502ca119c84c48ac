/*
 * Initialises the Baidu game SDK while the application's base context is attached, before onCreate
 * and before any activity starts, logging before and after.
 */
package com.quicksdk.apiadapter.baidu;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import com.baidu.gamesdk.BDGameSDK;

/**
 * @function 渠道Application，在attachBaseContext中初始化百度SDK
 *
 */
public class ChannelApplication extends Application{

    @Override
    protected void attachBaseContext(Context base) {
        // The base context must be attached before the SDK receives this Application.
        super.attachBaseContext(base);
        Log.d("channel.baidu ", "attachBaseContext: 还没有初始化application");
        BDGameSDK.initApplication(this);
        Log.d("channel.baidu ", "attachBaseContext: 已经初始化application");
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

}
