package com.baidu.platform.result;

/**
 * Builds the JSON results handed to the game's callbacks.
 */
public class ResultBuilder {
    private static ResultBuilder instance = new ResultBuilder();

    public static ResultBuilder getInstance() {
        return instance;
    }

    public String getResult(int code) {
        // Example: getResult(1030) gives {"code":1030}.
        return "{\"code\":" + code + "}";
    }

    /**
     * Mode 1 means the SDK is initialized.
     */
    public String getInitResult(int mode) {
        // Mode 1 gives code 0; every other mode gives -1.
        return getResult(mode == 1 ? 0 : -1);
    }
}
