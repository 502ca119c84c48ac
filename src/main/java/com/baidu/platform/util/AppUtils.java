/*
 * Returns the app's own package name and checks whether each permission the package requests is
 * granted.
 */
package com.baidu.platform.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

public class AppUtils {
    public static String getPackageName(Context context) {
        return context.getPackageName();
    }

    /**
     * True when every permission the manifest asks for is granted.
     */
    public static boolean checkPermission(Context context) {
        try {
            // GET_PERMISSIONS fills requestedPermissions; when nothing is requested it is null and
            // the method returns true.
            PackageInfo info = context.getPackageManager().getPackageInfo(getPackageName(context), PackageManager.GET_PERMISSIONS);
            if (info.requestedPermissions != null) {
                for (String permission : info.requestedPermissions) {
                    // Stops at the first permission that is not granted.
                    if (context.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                        return false;
                    }
                }
            }
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            // If the own package is not found, the answer is false.
            return false;
        }
    }
}
