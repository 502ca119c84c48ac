/* Stand-in for the channel platform's remote config: a map, empty unless it was set. */
package com.baidu.platformsdk.config;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class RemoteConfig {
    private static final RemoteConfig instance = new RemoteConfig();
    private final Map<String, String> values = new HashMap<String, String>();

    public static RemoteConfig getInstance() {
        return instance;
    }

    public void setValue(String key, String value) {
        values.put(key, value);
    }

    public String getValue(Context context, String key) {
        return values.get(key);
    }
}
