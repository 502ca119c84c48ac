package com.baidu.platform;

/**
 * Called once, when the account dialog closes.
 */
public interface LoginUiCallback {
    /**
     * Gets {"code":0} if the dialog opened for a signed-in user, else {"code":-1}.
     */
    void onResult(String result);
}
