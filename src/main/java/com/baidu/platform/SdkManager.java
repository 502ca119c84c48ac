/*
 * Process-wide singleton holding the SDK's shared state: the context and config stored by init,
 * the current float window, the login callback and the splash dialog. init stores the context and
 * config, starts the session initializer, whose result reaches the registered init callback
 * through CallbackDispatcher, and then saves the config to shared preferences. login needs init
 * and setApplication first, because it reads config, context and application; it loads the float
 * configuration and then queues delayed float-window messages through WeakHandler. checkLoginState
 * runs separately: it records the static appContext, rebuilds the float window and may offer guest
 * users a bind dialog. showSplash and waitSplashEnd together keep the splash dialog up for at
 * least three seconds.
 */
package com.baidu.platform;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.baidu.gamesdk.BDGameSDK;
import com.baidu.gamesdk.BDGameSDKSetting;
import com.baidu.gamesdk.guest.GuestBindDialog;
import com.baidu.platform.api.ApiClient;
import com.baidu.platform.config.ConfigStore;
import com.baidu.platform.floating.FloatWindow;
import com.baidu.platform.model.FloatConfig;
import com.baidu.platform.result.ResultBuilder;
import com.baidu.platform.stat.StatReporter;
import com.baidu.platform.ui.account.AccountUi;
import com.baidu.platform.ui.account.AccountUiState;
import com.baidu.platform.util.AppUtils;
import com.baidu.platform.util.DebugLog;
import com.baidu.platform.util.Logger;
import com.baidu.platform.util.ResourceUtil;
import com.baidu.platform.util.SdkEnv;
import com.baidu.platform.util.SharedPrefs;
import com.baidu.platform.util.ToastUtil;
import com.baidu.platform.view.SplashDialog;
import com.baidu.platform.view.SplashView;
import com.baidu.platform.view.ViewHelper;
import com.baidu.platformsdk.BDPlatformUser;
import com.baidu.platformsdk.ICallback;
import com.baidu.platformsdk.PlatformService;
import com.baidu.platformsdk.VisitorBindActivity;
import com.baidu.platformsdk.config.RemoteConfig;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.Date;

public class SdkManager {
    /**
     * Overwritten by every checkLoginState call, even with null; getAdPlaceId, initMobAd and the
     * sendUnreadCount guard all read it.
     */
    public static Context appContext;
    private static SdkManager instance;
    private Application application = null;
    private SdkConfig config;
    private Context context;
    /**
     * Replaced with a new handler on every scheduleRefresh call.
     */
    private WeakHandler messageHandler;
    private FloatWindow floatWindow;
    private LoginCallback loginCallback;
    private Logger logger = Logger.getLogger(SdkFacade.class.getName());
    private SplashDialog splashDialog;
    private long splashStartTime;
    /**
     * Loop flag for waitSplashEnd's runnable; it is set true again before each wait and cleared on
     * every exit path of the loop body.
     */
    private boolean splashRunning = true;
    private SplashView splashView;
    /**
     * Created once in the private constructor; init relies on it being non-null to reach the
     * initializer.
     */
    private ConfigStore session = null;

    private SdkManager() {
        session = new ConfigStore();
    }

    // Keeps the splash visible for at least 3 seconds after it was started
    private void waitSplashEnd(long startTime, final Activity activity, final LoginCallback callback) {
        // Reset so the loop runs even if an earlier splash wait had cleared the flag.
        splashRunning = true;
        // Remaining wait is 3000 ms minus the elapsed time: started 1200 ms ago gives 1800 ms;
        // 5000 ms ago, or a negative elapsed time after a clock change, gives 0.
        long delay = System.currentTimeMillis() - startTime;
        if ((delay < 0L) || (3000L <= delay)) {
            delay = 0L;
        } else {
            delay = 3000L - delay;
        }
        // A Handler built with no arguments uses the calling thread's looper, so the runnable and
        // its 100 ms sleep run on that same thread.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                while (splashRunning) {
                    try {
                        Thread.sleep(100L);
                        // A null splashView means showSplash got no activity, so this case is
                        // reported to the callback as a destroyed activity.
                        if ((splashView != null) && (activity != null) && (!activity.isFinishing())) {
                            splashView.release();
                            splashView = null;
                            try {
                                // Cancel errors are ignored so the callback below is still called.
                                splashDialog.cancel();
                            } catch (Exception ignored) {
                            }
                            System.gc();
                            Log.i("BaiduPlatformSDK", "showSplash end");
                            callback.onResult("");
                            splashRunning = false;
                        } else {
                            callback.onResult("your activity is destroyed");
                            splashRunning = false;
                        }
                    } catch (Exception e) {
                        Log.i("BaiduPlatformSDK", "showSplash error");
                        // The callback is still called on failure, so the caller is never left
                        // waiting for a splash result.
                        callback.onResult("your activity is destroyed");
                        splashRunning = false;
                        e.printStackTrace();
                    }
                }
            }
        }, delay);
    }

    /**
     * Lazy creation under the class lock, so concurrent first calls share one instance.
     */
    public static synchronized SdkManager getInstance() {
        if (instance == null) {
            instance = new SdkManager();
        }
        return instance;
    }

    private void showGuestBindDialog(final Context context) {
        // The request uses the context stored by init, while the dialog below opens on the context
        // passed in; it is shown only when the request returns code 0.
        PlatformService.getInstance().request(getInstance().getContext(), new ICallback<Void>() {
            public void handleResult(int code, String msg, Void result) {
                if (code == 0) {
                    GuestBindDialog.show(context);
                }
            }

            @Override
            public void onCallback(int code, String msg, Void result) {
                handleResult(code, msg, result);
            }
        }, 1);
    }

    private void saveSdkConfig() {
        // These keys persist the init config. init calls this only after checking that config is
        // non-null.
        SharedPrefs.getInstance(this.context).put("mAppid", this.config.getAppId());
        SharedPrefs.getInstance(this.context).put("mAppkey", this.config.getAppKey());
        SharedPrefs.getInstance(this.context).put("mGameMode", this.config.getRunMode().getValue());
        SharedPrefs.getInstance(this.context).put("enableAds", this.config.isAdsEnabled());
    }

    private void markFirstStart() {
        // The flag persists in preferences, so the stat report is sent once per install, not once
        // per launch.
        if (!SharedPrefs.getInstance(this.context).getBoolean("appFirstStart")) {
            StatReporter.getInstance().report("34", "", "");
            SharedPrefs.getInstance(this.context).put("appFirstStart", true);
        }
    }

    private void onInitHook() {
    }

    private void initMobAd() {
        if (BDGameSDK.isSupportMobAd()) {
            try {
                // Loading or starting the provider can fail in any way; every failure is caught
                // and only logged, so init goes on.
                AdProvider ad = (AdProvider)Class.forName("").newInstance();
                ad.setContext(appContext);
                ad.init();
            } catch (Exception e) {
                Log.i("OPlatform", "no mobad sdk");
            }
        }
    }

    public ConfigStore getSession() {
        return session;
    }

    /**
     * Each ad type selects a remote-config key and a fallback id. The remote value is read with
     * appContext, so checkLoginState must have run first, and an empty remote value falls back to
     * the default.
     */
    protected String getAdPlaceId(BDGameSDK.AdPlaceIdType adid) {
        String placeId = "";
        String defaultId = "";
        switch (adid) {
            case BANNER:
                placeId = "";
                defaultId = "";
                break;
            case INTERSTITIAL:
                placeId = "";
                defaultId = "";
                break;
            case REWARD:
                placeId = "";
                defaultId = "";
            default:
                break;
        }

        String finalId = RemoteConfig.getInstance().getValue(appContext, placeId);
        return TextUtils.isEmpty(finalId) ? defaultId : finalId;
    }

    public void sendUnreadCount(int unreadCount) {
        // The guard tests appContext, set by checkLoginState, but the broadcast goes out through
        // the context stored by init.
        if (appContext != null) {
            AccountUiState.getInstance().setNeedRefresh(true);
            Intent intent = new Intent("com.baidu.ACTION_MESSAGE_REFRESH");
            intent.putExtra("unreadCount", unreadCount);
            context.sendBroadcast(intent);
        }
    }

    public void showLoginUi(Activity activity, LoginUiCallback callback) {
        boolean logined = BDGameSDK.isLogined();
        // The account UI opens only while SdkEnv.loginUiState is 0; the stat reports below are
        // sent either way.
        if (SdkEnv.loginUiState == 0) {
            AccountUi.getInstance().show(activity, callback, logined);
        }

        StatReporter.getInstance().report("42");
        StatReporter.getInstance().report(activity, "");
    }

    public void showSplash(Activity activity, LoginCallback callback) {
        Log.i("BaiduPlatformSDK", "showSplash start");
        if (activity != null) {
            // With a null activity no dialog is built, but waitSplashEnd is still called and will
            // report the activity as destroyed.
            splashView = new SplashView(activity);
            splashDialog = new SplashDialog(activity, ResourceUtil.getStyleId(activity, "bd_fullscreen_dialog"));
            // Not cancelable, so the user cannot dismiss the splash before waitSplashEnd cancels
            // it.
            splashDialog.setCancelable(false);
            splashDialog.setContentView(splashView);
            try {
                splashDialog.show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        splashStartTime = System.currentTimeMillis();
        waitSplashEnd(splashStartTime, activity, callback);
    }

    public void setApplication(Application application) {
        this.application = application;
    }

    public void checkLoginState(Context context) {
        // Assigned before the null check, so a null call also clears the value getAdPlaceId and
        // sendUnreadCount depend on.
        SdkManager.appContext = context;
        if (context == null) {
            if (this.context != null) {
                Toast.makeText(this.context, "", Toast.LENGTH_SHORT).show();
            }
            return;
        }

        // The cast requires an Activity; any other Context type throws ClassCastException here.
        if (!((Activity) context).isFinishing()) {
            // A logged-out user is sent back to the app's launch activity with CLEAR_TOP, but the
            // float-window setup below still runs.
            if (!BDGameSDK.isLogined()) {
                Toast.makeText(context, "user unlogin", Toast.LENGTH_SHORT).show();
                Intent intent = context.getPackageManager().getLaunchIntentForPackage(AppUtils.getPackageName(context));
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                context.startActivity(intent);
            }

            // Any old window is closed first, so only one float window exists at a time.
            closeFloatWindow();
            AccountUiState.getInstance().setNeedRefresh(true);
            floatWindow = new FloatWindow(context);
            // Guest binding is offered only in modes other than WEAK_LINE, and only to a user
            // marked as guest.
            if ((BDGameSDK.getSetting() != null) && (BDGameSDK.getSetting().getMode() != BDGameSDKSetting.SDKMode.WEAK_LINE)) {
                BDPlatformUser user = BDGameSDK.getLoginUser(getInstance().getContext());
                if (user != null && user.isGuest()) {
                    if (VisitorBindActivity.showIsGuestforbidNote(context)) {
                        showGuestBindDialog(context);
                    } else {
                        // Prompts at most once per new day: the first check ever stores today's
                        // date with no dialog; later checks show the dialog only when the stored
                        // date is a different day.
                        String storedDate = SharedPrefs.getInstance(context).getString("current_date");
                        // The date is formatted in the default time zone and compared as a string.
                        String currentDate = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
                        SharedPrefs.getInstance(context).put("current_date", currentDate);
                        if (!TextUtils.isEmpty(storedDate) && !currentDate.equals(storedDate)) {
                            showGuestBindDialog(context);
                        }
                    }
                }

                return;
            }
            return;
        }
        Toast.makeText(context, "", Toast.LENGTH_SHORT).show();
    }

    public void init(Context context, SdkConfig config, LoginCallback callback) {
        DebugLog.init();
        // If context or config is null, nothing is stored and the init callback is never called; a
        // toast appears only when context exists.
        if (context == null || config == null) {
            if (context != null) {
                ToastUtil.show(context, context.getResources().getString(ResourceUtil.getStringId(context, "bd_init_error")));
            }
            return;
        } else {
            this.context = context;
            this.config = config;
        }

        // Registered before start so that the initializer's result can reach the caller through
        // dispatchInitResult.
        CallbackDispatcher.setInitCallback(callback);
        session.getInitializer().start(this.context, new GuardedCallback() {
            protected void onResult(int mode) {
                // Mode 1 also sets up the view helper before the result is built from the mode and
                // dispatched.
                if (mode == 1) {
                    ViewHelper.setup(context);
                }

                CallbackDispatcher.dispatchInitResult(ResultBuilder.getInstance().getInitResult(mode));
                StatReporter.getInstance().report("", null);
            }
        });
        // Runs right after start, without waiting for the initializer's result.
        saveSdkConfig();
        // Hook, debug setup and ad setup share one catch, so a failure there does not stop
        // markFirstStart.
        try {
            onInitHook();
            DebugLog.setup(this.context);
            initMobAd();
        } catch (Exception e) {
            Log.i(" OPlatform", "");
        }
        markFirstStart();
    }

    public void login(LoginCallback callback) {
        // Stored before the login check, so the float-config response below reports to the most
        // recent callback.
        loginCallback = callback;
        // When no user is logged in, the method returns and the callback is not called.
        if (!BDGameSDK.isLogined()) {
            return;
        }
        if (BDGameSDK.getLoginUser(context) != null) {
            Log.i("Changer", "");
            // config.getDomain() and application must already be set by init and setApplication.
            ApiClient.loadFloatConfig(application, config.getDomain(), new ICallback<FloatConfig>() {
                // The response code is ignored: the float config is stored even on failure, the
                // refresh is scheduled, and the result built for 1021 is delivered.
                public void handleResult(int code, String s, FloatConfig data) {
                    FloatWindow.floatConfig = data;
                    StatReporter.getInstance().report("", null);
                    scheduleRefresh();
                    String result = ResultBuilder.getInstance().getResult(1021);
                    if (loginCallback != null) {
                        loginCallback.onResult(result);
                    }

                }

                @Override
                public void onCallback(int code, String msg, FloatConfig result) {
                    handleResult(code, msg, result);
                }
            });
        }
    }

    public void showFloatMessage(String message) {
        // Messages are posted only in ONLINE run mode, and only while a float window exists.
        if ((floatWindow != null) && (config.getRunMode() == SdkConfig.RunMode.ONLINE)) {
            floatWindow.postMessage(message);
        }
    }

    public void onContextAttach(Context context) {
    }

    public void registerSuspendCallback(LoginCallback loginCallback) {
        DebugLog.log("SuspendWindowCallBack\u60ac\u6d6e\u7a97\u56de\u8c03\u65b9\u6cd5", String.valueOf(true));
        // The dispatcher keeps this callback until unregisterSuspendCallback removes the same
        // instance.
        CallbackDispatcher.addSuspendCallback(loginCallback);
    }

    void reportEvent(String eventName) {
        // Any exception from sending the event is only printed, and the server's reply is ignored.
        try {
            ApiClient.sendEvent(application, eventName, new ICallback<Void>() {
                public void handleResult(int code, String msg, Void data) {
                }

                @Override
                public void onCallback(int code, String msg, Void result) {
                    handleResult(code, msg, result);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public Context getContext() {
        return this.context;
    }

    public void unregisterSuspendCallback(LoginCallback callback) {
        CallbackDispatcher.removeSuspendCallback(callback);
    }

    public SdkConfig getConfig() {
        return this.config;
    }

    public String getAppId() {
        return this.config.getAppId();
    }

    public String getAppKey() {
        return this.config.getAppKey();
    }

    public boolean isSdkDisabled() {
        // True when init has not stored a config, or when the config's domain is anything other
        // than 0.
        return (this.config == null) || (this.config.getDomain() != 0);
    }

    public void dismissLoginUi() {
        AccountUi.getInstance().dismiss();
    }

    public String getVersion() {
        return "1.9.0.2";
    }

    public void scheduleRefresh() {
        // A new handler per call; messages queued on an earlier handler are still delivered.
        messageHandler = new WeakHandler(this);
        // A non-empty message text queues what 1 and a non-null extra queues what 2, each after
        // 3000 ms; both can be queued together.
        if ((FloatWindow.floatConfig != null) && (!TextUtils.isEmpty(FloatWindow.floatConfig.getMessage()))) {
            Message msg = Message.obtain();
            msg.what = 1;
            messageHandler.sendMessageDelayed(msg, 3000L);
        }

        if ((FloatWindow.floatConfig != null) && (FloatWindow.floatConfig.getExtra() != null)) {
            Message msg = Message.obtain();
            msg.what = 2;
            messageHandler.sendMessageDelayed(msg, 3000L);
        }
    }

    public void closeFloatWindow() {
        if (floatWindow != null) {
            // Set to null after closing, so repeated calls do nothing; checkLoginState depends on
            // this before it creates a new window.
            floatWindow.close();
            floatWindow = null;
        }
    }

    /**
     * Holds the manager only through a weak reference and turns delayed messages into float-window
     * actions.
     */
    public static class WeakHandler extends Handler {
        private WeakReference<SdkManager> ownerRef;

        WeakHandler(SdkManager owner) {
            ownerRef = new WeakReference<SdkManager>(owner);
        }

        public void handleMessage(Message message) {
            switch (message.what) {
                case 1:
                    // The window is checked when the message arrives, since it may have been
                    // closed during the 3 s delay.
                    if (ownerRef.get().floatWindow != null) {
                        ownerRef.get().floatWindow.showMessage();
                    }
                    break;
                case 2:
                    // Same arrival-time check for the extra; message codes other than 1 and 2 are
                    // ignored.
                    if (ownerRef.get().floatWindow != null) {
                        ownerRef.get().floatWindow.showExtra();
                    }
                    break;
            }
        }
    }
}
