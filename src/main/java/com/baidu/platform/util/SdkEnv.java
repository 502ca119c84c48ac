package com.baidu.platform.util;

/**
 * Static, so the state is shared across all activities.
 */
public class SdkEnv {
    /**
     * 0 while no account dialog is open, 1 while one is.
     */
    public static int loginUiState = 0;
}
