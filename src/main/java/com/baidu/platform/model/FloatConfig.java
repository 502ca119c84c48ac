package com.baidu.platform.model;

/**
 * What the float window shows, as the backend sends it; extra is null when it sends none.
 */
public class FloatConfig {
    /**
     * Never null when ApiClient builds it: a missing message becomes an empty string.
     */
    private String message;
    private String extra;

    public FloatConfig(String message, String extra) {
        this.message = message;
        this.extra = extra;
    }

    public String getMessage() {
        return message;
    }

    public String getExtra() {
        return extra;
    }
}
