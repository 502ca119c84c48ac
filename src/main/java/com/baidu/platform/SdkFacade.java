/*
 * Static entry point for the game SDK: each method forwards to the shared SdkManager singleton, so
 * callers never hold the manager themselves. The singleton is fetched once when the class loads
 * and kept in core. sendEvent is forwarded to reportEvent, and checkPermission goes straight to
 * AppUtils instead of the manager. init should run before login and the float-window calls, since
 * the manager reads the context and config that init stores.
 */
package com.baidu.platform;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.baidu.gamesdk.BDGameSDK;
import com.baidu.platform.util.AppUtils;

public class SdkFacade {
    private static SdkManager core = SdkManager.getInstance();

    public static String getAdPlaceId(BDGameSDK.AdPlaceIdType adid) {
        return core.getAdPlaceId(adid);
    }

    /**
     * Any exception from closing the float window is swallowed, so this call cannot fail for the
     * caller.
     */
    public static void closeFloatWindow() {
        try {
            core.closeFloatWindow();
        } catch (Exception e) {
        }
    }

    public static void sendUnreadCount(int unreadCount) {
        core.sendUnreadCount(unreadCount);
    }

    public static void showLoginUi(Activity activity, LoginUiCallback callback) {
        core.showLoginUi(activity, callback);
    }

    public static void showSplash(Activity activity, LoginCallback callback) {
        core.showSplash(activity, callback);
    }

    public static void setApplication(Application application) {
        core.setApplication(application);
    }

    public static void checkLoginState(Context context) {
        core.checkLoginState(context);
    }

    public static void init(Context context, SdkConfig config, LoginCallback callback) {
        core.init(context, config, callback);
    }

    public static void login(LoginCallback callback) {
        core.login(callback);
    }

    public static void sendEvent(String eventName) {
        core.reportEvent(eventName);
    }

    public static void dismissLoginUi() {
        core.dismissLoginUi();
    }

    public static void registerSuspendCallback(LoginCallback loginCallback) {
        core.registerSuspendCallback(loginCallback);
    }

    public static boolean checkPermission(Context context) {
        return AppUtils.checkPermission(context);
    }

    public static String getVersion() {
        return core.getVersion();
    }

    /**
     * Does exactly what checkLoginState does; it is a second name for the same check.
     */
    public static void onLaunch(Context context) {
        core.checkLoginState(context);
    }

    public static void unregisterSuspendCallback(LoginCallback loginCallback) {
        core.unregisterSuspendCallback(loginCallback);
    }
}
