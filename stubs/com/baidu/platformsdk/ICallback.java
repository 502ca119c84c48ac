/* Stand-in for the channel platform's callback. */
package com.baidu.platformsdk;

public interface ICallback<T> {
    void onCallback(int code, String msg, T result);
}
