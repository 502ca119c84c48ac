/*
 * Robolectric tests that call the channel adapter as the host would and record every notifier call
 * in one list. setUp fills AppConfig with channel settings, signs out, sets the pay and init
 * answers BDGameSDK will give, clears UserAdapter's user, and installs notifiers that add short
 * strings to calls. Each test then checks the exact sequence.
 */
package com.quicksdk.apiadapter.baidu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;

import com.baidu.gamesdk.BDGameSDK;
import com.baidu.platformsdk.PayOrderInfo;
import com.quicksdk.BaseCallBack;
import com.quicksdk.QuickSDK;
import com.quicksdk.QuickSdkSplashActivity;
import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.OrderInfo;
import com.quicksdk.utility.AppConfig;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** The adapter's jobs, called as the host calls them. */
@RunWith(RobolectricTestRunner.class)
public class AdapterTest {
    /**
     * Holds notifier strings and BaseCallBack results in arrival order; the type is Object because
     * the real-name query adds JSONObjects.
     */
    private final List<Object> calls = new ArrayList<Object>();
    private Activity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        AppConfig config = AppConfig.getInstance();
        config.setConfigValue("quicksdk_channel_name", "baidu");
        config.setConfigValue("channel_app_id", "1001");
        config.setConfigValue("channel_app_key", "key");
        config.setConfigValue("screenOrientation", "portrait");
        config.setConfigValue("channel_type", "27");
        config.setConfigValue("product_code", "p1");
        BDGameSDK.logout();
        // -31 produces the "unpaid" failure; the pay test later sets -30 and 0 to reach the cancel
        // and success paths.
        BDGameSDK.setPayResultCode(-31);
        BDGameSDK.setInitResultCode(0);
        // This runs before this test's notifiers are set, so any logout notice goes to an earlier
        // test's list, not to calls.
        UserAdapter.getInstance().logoutSuccessed();
        QuickSDK.getInstance().setInitNotifier(new QuickSDK.InitNotifier() {
            public void onSuccess() {
                calls.add("init ok");
            }

            public void onFailed(String message, String trace) {
                calls.add("init failed " + message);
            }
        }).setPayNotifier(new QuickSDK.PayNotifier() {
            public void onSuccess(String sdkOrderID, String cpOrderID, String extrasParams) {
                calls.add("pay ok " + cpOrderID);
            }

            public void onCancel(String cpOrderID) {
                calls.add("pay cancel " + cpOrderID);
            }

            public void onFailed(String cpOrderID, String message, String trace) {
                calls.add("pay failed " + cpOrderID + " " + message);
            }
        }).setExitNotifier(new QuickSDK.ExitNotifier() {
            public void onSuccess() {
                calls.add("exit ok");
            }

            public void onFailed(String message, String trace) {
                calls.add("exit failed");
            }
        }).setSwitchAccountNotifier(user -> calls.add("switch " + user.getUID()))
                .setLogoutNotifier(() -> calls.add("logout"));
    }

    @Test
    public void applicationStartInitsChannelSdk() {
        Application app = RuntimeEnvironment.getApplication();
        // The runner's application is ChannelApplication, and starting it hands the application to
        // BDGameSDK.
        assertTrue(app instanceof ChannelApplication);
        assertSame(app, BDGameSDK.getApplication());
    }

    @Test
    public void lifecycleSetsTagAndFindsResources() {
        Application app = RuntimeEnvironment.getApplication();
        ActivityAdapter.getInstance().onApplicationInit(app);
        // onApplicationInit sets the shared TAG; getResId finds bd_init_error, the text SdkFacade
        // shows for a null config.
        assertEquals("channel.baidu", ActivityAdapter.TAG);
        assertEquals("SDK init error: context or config is null", app.getString(ActivityAdapter.getResId("bd_init_error", "string")));
        ActivityAdapter.getInstance().onPause(activity);
        // Pause and resume only need to run without throwing.
        ActivityAdapter.getInstance().onResume(activity);
    }

    @Test
    public void initReportsResultOfChannelInit() {
        SdkAdapter.getInstance().init(activity);
        // channel_app_id "1001" is parsed to the int 1001.
        assertEquals(1001, BDGameSDK.getSetting().getAppID());
        // With -1, the channel init fails and the host hears "init failed network error".
        BDGameSDK.setInitResultCode(-1);
        SdkAdapter.getInstance().init(activity);

        // An empty key fails the parameter check before the channel init runs.
        AppConfig.getInstance().setConfigValue("channel_app_key", "");
        SdkAdapter.getInstance().init(activity);
        // The key is still empty, yet the message is the NumberFormatException's, so the app id is
        // parsed before the key is checked.
        AppConfig.getInstance().setConfigValue("channel_app_id", "abc");
        SdkAdapter.getInstance().init(activity);
        assertEquals(List.of("init ok", "init failed network error", "init failed 请检查参数",
                "init failed For input string: \"abc\""), calls);
    }

    @Test
    public void accountChangesReachTheHost() {
        SdkAdapter.getInstance().init(activity);
        // A sign-in reaches the host as "switch u1"; a sign-in with a null uid clears the user and
        // the host hears "logout".
        BDGameSDK.switchAccount("u1", "t1", false, 1);
        assertEquals("u1", UserAdapter.getInstance().getUserInfo(activity).getUID());
        BDGameSDK.switchAccount(null, null, false, 0);
        assertNull(UserAdapter.getInstance().getUserInfo(activity));

        BDGameSDK.switchAccount("u2", "t2", false, 1);
        // An invalid session shows a toast, signs out and clears the user, which ends with a
        // second "logout".
        BDGameSDK.invalidateSession();
        assertEquals("会话失效，请重新登录", ShadowToast.getTextOfLatestToast());
        assertFalse(BDGameSDK.isLogined());
        assertNull(UserAdapter.getInstance().getUserInfo(activity));
        assertEquals(List.of("init ok", "switch u1", "logout", "switch u2", "logout"), calls);
    }

    @Test
    public void payBuildsOrderAndReportsEachAnswer() {
        OrderInfo order = new OrderInfo("cp1", "Gem", 1, 9.99, "ext");
        // A null order fails at once with a null cp order id. With an order but no init or
        // sign-in, the failure names cp1 and carries a message the test leaves open.
        PayAdapter.getInstance().pay(activity, "o1", "", null, new GameRoleInfo());
        PayAdapter.getInstance().pay(activity, "o1", "", order, new GameRoleInfo());

        SdkAdapter.getInstance().init(activity);
        // The uid carries "@quick_" plus channel_type 27; the order's cpUid is "u1" without that
        // suffix.
        BDGameSDK.switchAccount("u1@quick_27", "t1", false, 1);
        PayAdapter.getInstance().pay(activity, "o1", "", order, new GameRoleInfo());
        PayOrderInfo sent = BDGameSDK.getLastPayOrder();
        // 9.99 becomes 999 cents, and the first pay argument "o1" becomes the cooperator order
        // serial.
        assertEquals(999, sent.getTotalPriceCent());
        assertEquals("Gem", sent.getProductName());
        assertEquals("o1", sent.getCooperatorOrderSerial());
        assertEquals("u1", sent.getCpUid());
        BDGameSDK.setPayResultCode(-30);
        // With an empty order id, the cp order id "cp2" is used instead, and the 10 is put in
        // front of the product name; pay answer -30 is reported as a cancel.
        PayAdapter.getInstance().pay(activity, "", "", new OrderInfo("cp2", "Gem", 10, 1, ""), new GameRoleInfo());
        assertEquals("10Gem", BDGameSDK.getLastPayOrder().getProductName());
        assertEquals("cp2", BDGameSDK.getLastPayOrder().getCooperatorOrderSerial());
        BDGameSDK.setPayResultCode(0);
        PayAdapter.getInstance().pay(activity, "o1", "", order, new GameRoleInfo());

        // The two early failures come before init, then init, the sign-in and the three pay
        // answers in order.
        assertEquals("pay failed null 没有订单信息", calls.get(0));
        assertTrue(calls.get(1).toString().startsWith("pay failed cp1 "));
        assertEquals(List.of("init ok", "switch u1@quick_27", "pay failed cp1 unpaid", "pay cancel cp2", "pay ok cp1"),
                calls.subList(2, calls.size()));
    }

    @Test
    public void exitTellsTheHost() {
        SdkAdapter.getInstance().exit(activity);
        // exit reports success directly, with nothing else added to calls.
        assertEquals(List.of("exit ok"), calls);
    }

    @Test
    public void splashFunctionStartsHostSplash() {
        QuickSdkSplashActivity splash = Robolectric.buildActivity(QuickSdkSplashActivity.class).setup().get();
        // Function 120 on the splash activity makes it finish.
        ExtendAdapter.getInstance().callFunction(splash, 120);
        assertTrue(splash.isFinishing());
    }

    @Test
    public void realNameQueryMapsAuthState() throws Exception {
        BaseCallBack callBack = new BaseCallBack() {
            public void onSuccess(Object result) {
                calls.add(result);
            }

            public void onFailed(Object message) {
                calls.add(message);
            }
        };
        // With no user signed in, onFailed gets the not-signed-in message as calls[0].
        ExtendAdapter.getInstance().callFunctionWithParamsCallBack(activity, 105, callBack);
        assertEquals("用户未登录", calls.get(0));

        SdkAdapter.getInstance().init(activity);
        // "init ok" and "switch u1" fill places 1 and 2, so the JSON lands at 3; a last
        // switchAccount argument of 0 gives realName false, age -1 and resumeGame true.
        BDGameSDK.switchAccount("u1", "t1", false, 0);
        ExtendAdapter.getInstance().callFunctionWithParamsCallBack(activity, 105, callBack);
        JSONObject json = (JSONObject) calls.get(3);
        assertEquals("u1", json.getString("uid"));
        assertFalse(json.getBoolean("realName"));
        assertEquals(-1, json.getInt("age"));
        assertTrue(json.getBoolean("resumeGame"));

        // Switching straight to u2 adds only "switch u2" at 4. A last argument of 2 gives realName
        // true and age 18, which is also stored on UserAdapter's user as "18".
        BDGameSDK.switchAccount("u2", "t2", false, 2);
        ExtendAdapter.getInstance().callFunctionWithParamsCallBack(activity, 105, callBack);
        json = (JSONObject) calls.get(5);
        assertTrue(json.getBoolean("realName"));
        assertEquals(18, json.getInt("age"));
        assertEquals("18", UserAdapter.getInstance().getUserInfo(activity).getAge());

        // BDGameSDK.logout adds nothing to calls, so the failed-query message lands at 6.
        BDGameSDK.logout();
        ExtendAdapter.getInstance().callFunctionWithParamsCallBack(activity, 105, callBack);
        assertEquals("实名认证查询结果失败", calls.get(6));
    }

    @Test
    public void factsForTheHost() {
        // 120 and 105 are the function codes used above; 106 is unsupported.
        assertTrue(ExtendAdapter.getInstance().isFunctionSupported(120));
        assertTrue(ExtendAdapter.getInstance().isFunctionSupported(105));
        assertFalse(ExtendAdapter.getInstance().isFunctionSupported(106));
        // The callback URL ends with the channel_type 27 and product_code p1 from setUp.
        assertEquals("http://callback.example/callback/27/p1", PayAdapter.getInstance().getCallbackURL());
    }
}
