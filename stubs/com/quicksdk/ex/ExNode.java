/* Stand-in for the host SDK's error report nodes. */
package com.quicksdk.ex;

public enum ExNode {
    INIT, PAY, EXIT
}
