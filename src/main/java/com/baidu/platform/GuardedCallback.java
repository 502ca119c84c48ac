/*
 * Abstract callback for an int result; dispatch forwards to onResult unless suppressed.
 */
package com.baidu.platform;

public abstract class GuardedCallback {

    private boolean suppressed;

    protected abstract void onResult(int value);

    public void dispatch(int value) {
        if (!suppressed) onResult(value);
    }
}
