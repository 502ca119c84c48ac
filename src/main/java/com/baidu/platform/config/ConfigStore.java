package com.baidu.platform.config;

import android.content.Context;
import android.text.TextUtils;

import com.baidu.platform.GuardedCallback;
import com.baidu.platform.SdkConfig;
import com.baidu.platform.SdkManager;

/**
 * The platform session.
 */
public class ConfigStore {
    /**
     * One Initializer per store; getInitializer always returns the same one.
     */
    private Initializer initializer = new Initializer();

    public Initializer getInitializer() {
        return initializer;
    }

    public static class Initializer {
        /**
         * Dispatches 1 (initialized) when the context is set and the config has an app id and key,
         * else 0.
         */
        public void start(Context context, GuardedCallback callback) {
            // The config is read from SdkManager at call time; a null config counts as not ready.
            SdkConfig config = SdkManager.getInstance().getConfig();
            boolean ready = context != null && config != null
                    && !TextUtils.isEmpty(config.getAppId()) && !TextUtils.isEmpty(config.getAppKey());
            callback.dispatch(ready ? 1 : 0);
        }
    }
}
