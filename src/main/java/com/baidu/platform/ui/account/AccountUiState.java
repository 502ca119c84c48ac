package com.baidu.platform.ui.account;

/**
 * Set when the account dialog must be built anew.
 */
public class AccountUiState {
    private static AccountUiState instance = new AccountUiState();
    /**
     * Read and cleared by AccountUi.show, which then builds a fresh dialog.
     */
    private boolean needRefresh;

    public static AccountUiState getInstance() {
        return instance;
    }

    public void setNeedRefresh(boolean needRefresh) {
        this.needRefresh = needRefresh;
    }

    public boolean isNeedRefresh() {
        return needRefresh;
    }
}
