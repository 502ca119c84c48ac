/* Stand-in for the channel platform's guest bind screen: only whether the guest forbid note is due. */
package com.baidu.platformsdk;

import android.content.Context;

public class VisitorBindActivity {
    private static boolean guestForbidNote = false;

    public static boolean showIsGuestforbidNote(Context context) {
        return guestForbidNote;
    }

    public static void setGuestForbidNote(boolean show) {
        guestForbidNote = show;
    }
}
