/* Stand-in for the host SDK's callback of extended functions. */
package com.quicksdk;

public interface BaseCallBack {
    void onSuccess(Object result);

    void onFailed(Object message);
}
