/*
 * Keeps one init callback and a list of suspend callbacks in static fields, shared by every caller
 * in the process, and hands each of them a result string. The init callback is replaced on each
 * set, while suspend callbacks pile up until they are removed.
 */
package com.baidu.platform;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the init callback and the suspend window callbacks.
 */
public class CallbackDispatcher {
    private static LoginCallback initCallback;
    private static final List<LoginCallback> suspendCallbacks = new ArrayList<LoginCallback>();

    public static void setInitCallback(LoginCallback callback) {
        initCallback = callback;
    }

    public static void dispatchInitResult(String result) {
        // Without an init callback, the result is dropped.
        if (initCallback != null) {
            initCallback.onResult(result);
        }
    }

    public static void addSuspendCallback(LoginCallback callback) {
        // The contains check uses the callback's equals, so the same object registered twice is
        // kept once and called once per dispatch.
        if (!suspendCallbacks.contains(callback)) {
            suspendCallbacks.add(callback);
        }
    }

    public static void removeSuspendCallback(LoginCallback callback) {
        suspendCallbacks.remove(callback);
    }

    public static void dispatchSuspendResult(String result) {
        // Iterates over a copy, so a callback that unregisters itself during dispatch cannot upset
        // the loop.
        for (LoginCallback callback : new ArrayList<LoginCallback>(suspendCallbacks)) {
            callback.onResult(result);
        }
    }
}
