/*
 * Stand-in for the channel SDK's BDGameSDK, whose sign-in, billing, anti-addiction and account
 * services are not rebuilt here. It keeps the application, the setting, the signed-in user and the
 * listeners. switchAccount and invalidateSession let a test or the example act as the user; billing
 * answers unpaid, and init succeeds, unless a test's own call sets another code.
 */
package com.baidu.gamesdk;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.baidu.platformsdk.BDPlatformUser;
import com.baidu.platformsdk.PayOrderInfo;

public class BDGameSDK {
    public enum AdPlaceIdType {
        BANNER, INTERSTITIAL, REWARD
    }

    private static Application application;
    private static BDGameSDKSetting setting;
    private static BDPlatformUser user;
    private static long loginTime;
    private static IResponse<Void> changeAccountListener;
    private static IResponse<Void> sessionInvalidListener;
    private static int payResultCode = -31;
    private static int initResultCode = 0;
    private static PayOrderInfo lastPayOrder;

    public static void initApplication(Application app) {
        application = app;
    }

    public static Application getApplication() {
        return application;
    }

    public static void init(Activity activity, BDGameSDKSetting bdGameSDKSetting, IResponse<Void> response) {
        setting = bdGameSDKSetting;
        if (setting.getAppID() > 0 && !TextUtils.isEmpty(setting.getAppKey())) {
            response.onResponse(initResultCode, initResultCode == 0 ? "init success" : "network error", null);
        } else {
            response.onResponse(-10, "invalid app id or app key", null);
        }
    }

    public static BDGameSDKSetting getSetting() {
        return setting;
    }

    public static void showSplash(Activity activity, IResponse<Void> response) {
        response.onResponse(0, "", null);
    }

    public static void gameExit(Activity activity, OnGameExitListener listener) {
        listener.onGameExit();
    }

    /** For a test only: the code that init answers for a valid setting, such as a network failure. */
    public static void setInitResultCode(int code) {
        initResultCode = code;
    }

    /** For a test only: the code that pay answers. */
    public static void setPayResultCode(int code) {
        payResultCode = code;
    }

    public static PayOrderInfo getLastPayOrder() {
        return lastPayOrder;
    }

    public static void pay(Activity activity, PayOrderInfo order, String notifyUrl, IResponse<PayOrderInfo> response) {
        lastPayOrder = order;
        response.onResponse(payResultCode, payResultCode == 0 ? "paid" : "unpaid", order);
    }

    public static void queryAntiAddiction(Activity activity, IResponse<Long> response) {
        response.onResponse(0, "", System.currentTimeMillis() - loginTime);
    }

    public static void queryLoginUserAuthenticateState(Activity activity, IResponse<Integer> response) {
        response.onResponse(user == null ? -1 : 0, "", user == null ? null : user.getAuthState());
    }

    public static boolean isLogined() {
        return user != null;
    }

    public static String getLoginUid() {
        return user == null ? null : user.getUid();
    }

    public static String getLoginAccessToken() {
        return user == null ? null : user.getToken();
    }

    public static BDPlatformUser getLoginUser(Context context) {
        return user;
    }

    public static void logout() {
        user = null;
    }

    public static void setSuspendWindowChangeAccountListener(Activity activity, IResponse<Void> listener) {
        changeAccountListener = listener;
    }

    public static void setSessionInvalidListener(IResponse<Void> listener) {
        sessionInvalidListener = listener;
    }

    /** Acts as the user: signs uid in (a null uid signs out) and tells the change-account listener. */
    public static void switchAccount(String uid, String token, boolean guest, int authState) {
        user = uid == null ? null : new BDPlatformUser(uid, token, guest, authState);
        loginTime = System.currentTimeMillis();
        if (changeAccountListener != null) {
            changeAccountListener.onResponse(user == null ? -1 : 0, "", null);
        }
    }

    /** Acts as the backend: the session has expired. */
    public static void invalidateSession() {
        if (sessionInvalidListener != null) {
            sessionInvalidListener.onResponse(0, "session invalid", null);
        }
    }

    public static boolean isSupportMobAd() {
        return false;
    }

    public static void onPause(Activity activity) {
    }

    public static void onResume(Activity activity) {
    }

    public static void getAnnouncementInfo(Activity activity) {
    }

    public static void queryGameUpdateInfo(Activity activity) {
    }

    public static void showFloatView(Activity activity) {
    }
}
