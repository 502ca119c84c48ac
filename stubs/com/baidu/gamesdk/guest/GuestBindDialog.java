/* Stand-in for the channel SDK's guest bind reminder: a plain AlertDialog. */
package com.baidu.gamesdk.guest;

import android.app.AlertDialog;
import android.content.Context;

public class GuestBindDialog {
    public static void show(Context context) {
        new AlertDialog.Builder(context).setMessage("Bind your guest account").setPositiveButton("OK", null).show();
    }
}
