/*
 * Receives one result string, such as ResultBuilder's JSON code.
 */
package com.baidu.platform;

public interface LoginCallback {
    void onResult(String result);
}
