/* Stand-in for the channel SDK's exit listener. */
package com.baidu.gamesdk;

public interface OnGameExitListener {
    void onGameExit();
}
