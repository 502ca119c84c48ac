/* Stand-in for the channel platform's account service: a request succeeds while a user is signed in. */
package com.baidu.platformsdk;

import android.content.Context;

import com.baidu.gamesdk.BDGameSDK;

public class PlatformService {
    private static final PlatformService instance = new PlatformService();

    public static PlatformService getInstance() {
        return instance;
    }

    public void request(Context context, ICallback<Void> callback, int type) {
        if (BDGameSDK.isLogined()) {
            callback.onCallback(0, "", null);
        } else {
            callback.onCallback(-1, "user unlogin", null);
        }
    }
}
