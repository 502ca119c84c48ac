/*
 * Builds one AlertDialog at a time, keeps it in the shared instance and reuses it across show
 * calls. show stores the latest callback and signed-in flag, rebuilds the dialog only when needed,
 * sets SdkEnv.loginUiState to 1 and shows the dialog; closing it resets the state to 0 and sends
 * the callback a JSON code.
 */
package com.baidu.platform.ui.account;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.baidu.gamesdk.BDGameSDK;
import com.baidu.platform.LoginUiCallback;
import com.baidu.platform.result.ResultBuilder;
import com.baidu.platform.util.ResourceUtil;
import com.baidu.platform.util.SdkEnv;

/**
 * The account dialog: the account for a signed-in user, a sign-in prompt otherwise.
 */
public class AccountUi {
    private static AccountUi instance = new AccountUi();
    private AlertDialog dialog;
    private Activity activity;
    private LoginUiCallback callback;
    /**
     * Read by the dismiss listener, so the result code follows the most recent show call, not the
     * one that built the dialog.
     */
    private boolean logined;

    public static AccountUi getInstance() {
        return instance;
    }

    public void show(Activity activity, LoginUiCallback callback, boolean logined) {
        this.callback = callback;
        this.logined = logined;
        // The dialog is rebuilt when there is none, when a different activity is passed, or when a
        // refresh is requested. Otherwise the old dialog is shown again with the title and message
        // it was built with.
        if (dialog == null || this.activity != activity || AccountUiState.getInstance().isNeedRefresh()) {
            // Clears the request first, so the next show reuses this dialog.
            AccountUiState.getInstance().setNeedRefresh(false);
            this.activity = activity;
            // The title is bd_account_title for a signed-in user and bd_login_title otherwise;
            // only a signed-in user gets the login uid as the message.
            dialog = new AlertDialog.Builder(activity)
                    .setTitle(ResourceUtil.getStringId(activity, logined ? "bd_account_title" : "bd_login_title"))
                    .setMessage(logined ? BDGameSDK.getLoginUid() : null)
                    .create();
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface d) {
                    // The listener reads the fields when the dialog is dismissed: code 0 if the
                    // latest show said signed in, -1 otherwise.
                    SdkEnv.loginUiState = 0;
                    if (AccountUi.this.callback != null) {
                        AccountUi.this.callback.onResult(ResultBuilder.getInstance().getResult(AccountUi.this.logined ? 0 : -1));
                    }
                }
            });
        }
        // Set before the dialog shows; only the dismiss listener sets it back to 0.
        SdkEnv.loginUiState = 1;
        dialog.show();
    }

    public void dismiss() {
        // Does nothing before the first show; an Android Dialog that is not showing does not fire
        // its dismiss listener again.
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
