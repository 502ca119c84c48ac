/* Stand-in for the host SDK's AppConfig: a map of the channel's settings that the host fills. */
package com.quicksdk.utility;

import java.util.HashMap;
import java.util.Map;

public class AppConfig {
    private static final AppConfig instance = new AppConfig();
    private final Map<String, String> values = new HashMap<String, String>();

    public static AppConfig getInstance() {
        return instance;
    }

    public void setConfigValue(String key, String value) {
        values.put(key, value);
    }

    public String getConfigValue(String key) {
        return values.get(key);
    }

    public String getChannelType() {
        return getConfigValue("channel_type");
    }

    public String getProductCode() {
        return getConfigValue("product_code");
    }
}
