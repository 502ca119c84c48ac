/* Stand-in for the host SDK's extend adapter interface. */
package com.quicksdk.apiadapter;

import android.app.Activity;

import com.quicksdk.BaseCallBack;

public interface IExtendAdapter {
    void callFunctionWithParams(Activity activity, int funcType, Object... params);

    void callFunctionWithParamsCallBack(Activity activity, int funcType, BaseCallBack callBack, Object... params);

    String callFunction(Activity activity, int funcType);

    boolean isFunctionSupported(int funcType);
}
