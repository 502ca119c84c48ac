/*
 * Runs one scenario under Robolectric that plays the game and the host SDK around the channel
 * adapters and the platform facade, printing each step's outcome. A loopback BackendServer,
 * AppConfig values and QuickSDK notifiers are set up first. The adapters are then driven through
 * application init, splash, sign-in, real-name query and pay. SdkFacade follows with init, login,
 * float window, splash, login UI, unread count, event, ad id and permissions, and the run ends
 * with a session invalidation and exit. Steps share state through singletons and static fields, so
 * each one sees what earlier steps left.
 */
package example;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import com.baidu.gamesdk.BDGameSDK;
import com.baidu.platform.SdkConfig;
import com.baidu.platform.SdkFacade;
import com.baidu.platform.floating.FloatWindow;
import com.baidu.platformsdk.BackendServer;
import com.quicksdk.BaseCallBack;
import com.quicksdk.QuickSDK;
import com.quicksdk.QuickSdkSplashActivity;
import com.quicksdk.apiadapter.baidu.ActivityAdapter;
import com.quicksdk.apiadapter.baidu.ExtendAdapter;
import com.quicksdk.apiadapter.baidu.PayAdapter;
import com.quicksdk.apiadapter.baidu.SdkAdapter;
import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.OrderInfo;
import com.quicksdk.utility.AppConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** The start: plays the host SDK and a game, and runs each job once. Run with -Dtest=HostExample. */
@RunWith(RobolectricTestRunner.class)
public class HostExample {
    private static void say(String job, Object result) {
        System.out.println("[example] " + job + ": " + result);
    }

    /**
     * Advances the paused main looper by ms of simulated time and runs the tasks that fall due;
     * idle(0) runs only tasks already due.
     */
    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    @Test
    public void run() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Starts the backend before SdkFacade needs it; start reads the port from the string
        // resource bd_api_url and returns the running server if one exists.
        BackendServer server = BackendServer.start(app);
        server.setFloatConfig("Welcome back", null);
        AppConfig config = AppConfig.getInstance();
        // These values go into the AppConfig singleton before any adapter call; the app id and key
        // match the SdkConfig given to SdkFacade.init below.
        config.setConfigValue("quicksdk_channel_name", "baidu");
        config.setConfigValue("channel_app_id", "1001");
        config.setConfigValue("channel_app_key", "demo-key");
        config.setConfigValue("screenOrientation", "landscape");
        config.setConfigValue("channel_type", "27");
        // QuickSDK's setters return the same instance, which lets the five notifiers chain; each
        // callback only prints, so the output shows which one fired.
        QuickSDK.getInstance().setInitNotifier(new QuickSDK.InitNotifier() {
            public void onSuccess() {
                say("adapter init", "success");
            }

            public void onFailed(String message, String trace) {
                say("adapter init", "failed " + message);
            }
        }).setPayNotifier(new QuickSDK.PayNotifier() {
            public void onSuccess(String sdkOrderID, String cpOrderID, String extrasParams) {
                say("pay", "success " + cpOrderID);
            }

            public void onCancel(String cpOrderID) {
                say("pay", "cancelled " + cpOrderID);
            }

            public void onFailed(String cpOrderID, String message, String trace) {
                say("pay", "failed " + cpOrderID + " " + message);
            }
        }).setExitNotifier(new QuickSDK.ExitNotifier() {
            public void onSuccess() {
                say("exit", "success");
            }

            public void onFailed(String message, String trace) {
                say("exit", "failed " + message);
            }
        }).setSwitchAccountNotifier(user -> say("sign-in", "user " + user.getUID()))
                .setLogoutNotifier(() -> say("logout", "user signed out"));

        // BDGameSDK.getApplication() must already be non-null here, before onApplicationInit runs,
        // or getClass() throws a NullPointerException.
        say("app start", "application " + BDGameSDK.getApplication().getClass().getSimpleName());
        ActivityAdapter.getInstance().onApplicationInit(app);
        say("onApplicationInit", "TAG " + ActivityAdapter.TAG);
        // setup() brings the splash activity to resumed; isFinishing then shows whether the call
        // with function type 120 ended it.
        QuickSdkSplashActivity splash = Robolectric.buildActivity(QuickSdkSplashActivity.class).setup().get();
        ExtendAdapter.getInstance().callFunction(splash, 120);
        say("channel splash", "host splash finished " + splash.isFinishing());

        Activity game = Robolectric.buildActivity(Activity.class).setup().get();
        SdkAdapter.getInstance().init(game);
        // In the stub this stores the signed-in user and tells the change-account listener only if
        // one is already set.
        BDGameSDK.switchAccount("10086@quick_27", "token", false, 2);
        ExtendAdapter.getInstance().callFunctionWithParamsCallBack(game, 105, new BaseCallBack() {
            public void onSuccess(Object result) {
                say("real name", result);
            }

            public void onFailed(Object message) {
                say("real name", "failed " + message);
            }
        });
        // The stub BDGameSDK.pay answers -31 with "unpaid" unless setPayResultCode changed it, and
        // keeps the order as getLastPayOrder().
        PayAdapter.getInstance().pay(game, "Q1", "", new OrderInfo("cp-1", "Gem", 10, 6.0, ""), new GameRoleInfo());

        SdkFacade.setApplication(app);
        SdkFacade.init(app, new SdkConfig("1001", "demo-key", SdkConfig.RunMode.ONLINE, 0, false), r -> say("platform init", r));
        SdkFacade.onLaunch(game);
        SdkFacade.login(r -> say("platform login", r));
        // Waits at most 250 passes of 20 ms, about 5 s of real time, for the float config to
        // arrive over the socket; idle(0) lets work posted to the main thread run meanwhile. On
        // timeout the loop just ends.
        for (int i = 0; i < 250 && FloatWindow.floatConfig == null; i++) {
            Thread.sleep(20);
            idle(0);
        }
        // Runs delayed main-thread work up to 3 s ahead before the window's text is read.
        idle(3000);
        // The last child of the content view must be a TextView; an empty view gives index -1 and
        // another type fails the cast.
        ViewGroup content = game.findViewById(android.R.id.content);
        say("float window", ((TextView) content.getChildAt(content.getChildCount() - 1)).getText());
        SdkFacade.showSplash(game, r -> say("platform splash", "ended \"" + r + "\""));
        // 3.2 s of simulated time lets the splash's delayed callback run before the next step.
        idle(3200);
        SdkFacade.showLoginUi(game, r -> say("login ui", "closed " + r));
        SdkFacade.dismissLoginUi();
        idle(0);
        SdkFacade.sendUnreadCount(3);
        // get(0) reads the first broadcast the application sent, so this must be the first; a
        // missing extra prints -1.
        say("unread count", "broadcast " + shadowOf(app).getBroadcastIntents().get(0).getIntExtra("unreadCount", -1));
        SdkFacade.sendEvent("level_up");
        // BackendServer records the name on its own server thread, so only real time is waited, at
        // most about 5 s, with no looper idling.
        for (int i = 0; i < 250 && !server.getEvents().contains("level_up"); i++) {
            Thread.sleep(20);
        }
        say("event", "backend recorded " + server.getEvents());
        // The quotes make an empty ad place id visible in the output.
        say("ad place id", "\"" + SdkFacade.getAdPlaceId(BDGameSDK.AdPlaceIdType.BANNER) + "\"");
        say("permissions granted", SdkFacade.checkPermission(app));

        // In the stub this tells the session-invalid listener only if one was set.
        BDGameSDK.invalidateSession();
        SdkAdapter.getInstance().exit(game);
    }
}
