package com.baidu.platform;

import android.content.Context;

/**
 * Implemented by the optional ad module, which SdkManager loads by class name.
 */
public interface AdProvider {
    /**
     * Only the context passed here reaches the module through this interface; init takes no
     * arguments.
     */
    void setContext(Context context);

    void init();
}
