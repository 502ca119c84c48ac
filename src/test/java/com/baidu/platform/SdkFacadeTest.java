/*
 * Robolectric tests that run the platform through SdkFacade. setUp starts the backend server and a
 * fresh activity, signs out, and runs a valid init. Helpers poll for asynchronous results and find
 * the float view. Background results reach the test only when the paused main looper is idled by
 * hand.
 */
package com.baidu.platform;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import com.baidu.gamesdk.BDGameSDK;
import com.baidu.gamesdk.BDGameSDKSetting;
import com.baidu.platform.floating.FloatWindow;
import com.baidu.platformsdk.BackendServer;
import com.baidu.platformsdk.VisitorBindActivity;
import com.baidu.platformsdk.config.RemoteConfig;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** The platform's jobs, called through SdkFacade as a game calls it, with the backend stand-in running. */
@RunWith(RobolectricTestRunner.class)
public class SdkFacadeTest {
    /**
     * Collects every result string the callbacks deliver, in order, for comparison with List.of.
     */
    private final List<String> results = new ArrayList<String>();
    private Application app;
    private Activity activity;
    private BackendServer server;
    private SharedPreferences prefs;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        server = BackendServer.start(app);
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The same file name SharedPrefs uses; mode 0 is MODE_PRIVATE.
        prefs = app.getSharedPreferences("bd_platform", 0);
        // BDGameSDK is called statically, so each test first signs out.
        BDGameSDK.logout();
        SdkFacade.setApplication(app);
        // Every test starts after an init with a complete config; the null callback keeps results
        // empty.
        SdkFacade.init(app, new SdkConfig("1001", "key", SdkConfig.RunMode.ONLINE, 0, false), null);
    }

    private void await(BooleanSupplier done) throws InterruptedException {
        // Polls up to 250 times every 20 ms, about 5 s, idling the main looper each round so
        // results ApiClient posts there are delivered; the final assert fails the test on timeout.
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    private TextView floatView() {
        // FloatWindow adds its view with addContentView, which appends it to this content group,
        // so the last child is the newest float view.
        ViewGroup content = activity.findViewById(android.R.id.content);
        return (TextView) content.getChildAt(content.getChildCount() - 1);
    }

    private void signInGuest() {
        // The init answer is ignored; unlike the other tests' sign-ins, switchAccount gets true as
        // its third argument.
        BDGameSDK.init(activity, new BDGameSDKSetting(), (code, desc, data) -> { });
        BDGameSDK.switchAccount("g1", "t1", true, 0);
    }

    @Test
    public void initChecksConfigSavesItAndReportsFirstStart() throws Exception {
        // The empty appKey makes the Initializer dispatch 0, which getInitResult turns into code
        // -1. The full config gives 1 and so code 0.
        SdkFacade.init(app, new SdkConfig("1001", "", SdkConfig.RunMode.ONLINE, 0, false), results::add);
        SdkFacade.init(app, new SdkConfig("1002", "key", SdkConfig.RunMode.WEAK_LINE, 1, true), results::add);
        assertEquals(List.of("{\"code\":-1}", "{\"code\":0}"), results);
        // The stored values come from the second config, not from setUp's 1001: WEAK_LINE is saved
        // as 1 and ads as true.
        assertEquals("1002", prefs.getString("mAppid", null));
        assertEquals("key", prefs.getString("mAppkey", null));
        assertEquals(1, prefs.getInt("mGameMode", -1));
        assertTrue(prefs.getBoolean("enableAds", false));
        assertTrue(prefs.getBoolean("appFirstStart", false));
        // A null config brings a toast and no callback, so results still holds two entries.
        SdkFacade.init(app, null, results::add);
        assertEquals("SDK init error: context or config is null", ShadowToast.getTextOfLatestToast());
        assertEquals(2, results.size());
        // The event named 34 reaches the backend on a background thread, so the test polls with
        // await.
        await(() -> server.getEvents().contains("34"));
    }

    @Test
    public void loginLoadsFloatConfigAndShowsItsMessage() throws Exception {
        server.setFloatConfig("hello", null);
        // No user is signed in yet; after 200 ms and an idle looper, nothing has been delivered.
        SdkFacade.login(results::add);
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(results.isEmpty());

        // After a sign-in and onLaunch, login answers with {"code":1021} once the float config has
        // loaded.
        BDGameSDK.switchAccount("u1", "t1", false, 1);
        SdkFacade.onLaunch(activity);
        SdkFacade.login(results::add);
        await(() -> !results.isEmpty());
        assertEquals(List.of("{\"code\":1021}"), results);
        assertEquals("hello", FloatWindow.floatConfig.getMessage());
        // Whether the backend sends extra as JSON null or leaves it out, ApiClient's isNull check
        // makes it a Java null.
        assertNull(FloatWindow.floatConfig.getExtra());
        // At 2.9 s of looper time, the view still shows the constructor's "BD"; by 3.1 s it shows
        // the message.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2900));
        assertEquals("BD", floatView().getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals("hello", floatView().getText().toString());
    }

    @Test(timeout = 20000)
    public void splashEndsAfterThreeSeconds() {
        // The splash dialog is showing at once, and the answer "" comes only after 3 s of looper
        // time.
        SdkFacade.showSplash(activity, results::add);
        assertTrue(ShadowAlertDialog.getLatestDialog().isShowing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2900));
        assertTrue(results.isEmpty());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals(List.of(""), results);
        assertFalse(ShadowAlertDialog.getLatestDialog().isShowing());

        // idleFor moves Robolectric's clock, not the wall clock; the 10 s bound checks that the
        // splash does not wait in real time.
        long start = System.currentTimeMillis();
        // For a finishing activity, showSplash answers "your activity is destroyed" instead of "".
        activity.finish();
        SdkFacade.showSplash(activity, results::add);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3100));
        assertEquals(List.of("", "your activity is destroyed"), results);
        assertTrue(System.currentTimeMillis() - start < 10000);
    }

    @Test
    public void loginUiOpensOnceAndCallsBackOnDismiss() {
        SdkFacade.showLoginUi(activity, results::add);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        // The user was signed out in setUp, so the dialog uses the bd_login_title text.
        assertEquals("Please sign in", shadowOf(dialog).getTitle().toString());
        // A second request while the dialog is open keeps the same dialog. The final results have
        // no "second" entry, so this callback never replaced the first one in AccountUi.
        SdkFacade.showLoginUi(activity, result -> results.add("second " + result));
        assertSame(dialog, ShadowAlertDialog.getLatestAlertDialog());

        // Dismissing twice delivers one result, because a dialog that is not showing fires no
        // dismiss listener; the code is -1 since no user is signed in.
        SdkFacade.dismissLoginUi();
        SdkFacade.dismissLoginUi();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertEquals(List.of("{\"code\":-1}"), results);
    }

    @Test
    public void checkLoginStateSendsSignedOutUserToLauncher() {
        // Registers a launcher activity so the package manager can resolve the launch intent the
        // signed-out path starts.
        ComponentName launcher = new ComponentName(app, "com.example.game.MainActivity");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(launcher);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(launcher, filter);

        // Both the null and the activity call show a toast: two in all, the latest "user unlogin".
        SdkFacade.checkLoginState(null);
        SdkFacade.checkLoginState(activity);
        assertEquals(2, ShadowToast.shownToastCount());
        assertEquals("user unlogin", ShadowToast.getTextOfLatestToast());
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(launcher, started.getComponent());
        // The launch intent must carry FLAG_ACTIVITY_CLEAR_TOP.
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        // The last content child shows "BD", the text the FloatWindow constructor sets.
        assertEquals("BD", floatView().getText().toString());
    }

    @Test
    public void guestGetsBindReminderOnForbidNoteOrNewDay() {
        signInGuest();
        SdkFacade.onLaunch(activity);
        // Two launches on the stored day show no reminder dialog.
        SdkFacade.onLaunch(activity);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        // commit writes at once; an old current_date makes the next launch a new day.
        prefs.edit().putString("current_date", "2000-01-01").commit();
        SdkFacade.onLaunch(activity);
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());

        // Clears the record so the next assertion sees only a dialog shown after the reset.
        ShadowAlertDialog.reset();
        VisitorBindActivity.setGuestForbidNote(true);
        // finally restores the static forbid-note flag so later tests are unaffected.
        try {
            SdkFacade.onLaunch(activity);
        } finally {
            VisitorBindActivity.setGuestForbidNote(false);
        }
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
    }

    @Test
    public void unreadCountIsBroadcast() {
        BDGameSDK.switchAccount("u1", "t1", false, 1);
        SdkFacade.onLaunch(activity);
        SdkFacade.sendUnreadCount(5);
        // The first broadcast the app sent carries the action and the unreadCount extra 5.
        Intent intent = shadowOf(app).getBroadcastIntents().get(0);
        assertEquals("com.baidu.ACTION_MESSAGE_REFRESH", intent.getAction());
        assertEquals(5, intent.getIntExtra("unreadCount", 0));
    }

    @Test
    public void eventReachesBackend() throws Exception {
        SdkFacade.sendEvent("level up");
        // The event goes out on a background thread, so the test polls until the backend has it.
        await(() -> server.getEvents().contains("level up"));
    }

    @Test
    public void floatWindowTapReachesRegisteredCallbacks() {
        BDGameSDK.switchAccount("u1", "t1", false, 1);
        SdkFacade.onLaunch(activity);
        LoginCallback kept = results::add;
        // kept and removed are separate objects. kept is registered twice, but addSuspendCallback
        // skips the duplicate, and removed is unregistered before the tap, so the tap adds one
        // {"code":1030}.
        LoginCallback removed = result -> results.add("removed");
        SdkFacade.registerSuspendCallback(kept);
        SdkFacade.registerSuspendCallback(kept);
        SdkFacade.registerSuspendCallback(removed);
        SdkFacade.unregisterSuspendCallback(removed);
        floatView().performClick();
        // Unregisters kept so the static list does not carry it into later tests.
        SdkFacade.unregisterSuspendCallback(kept);
        assertEquals(List.of("{\"code\":1030}"), results);

        int views = ((ViewGroup) activity.findViewById(android.R.id.content)).getChildCount();
        // closeFloatWindow removes exactly one view from the content group.
        SdkFacade.closeFloatWindow();
        assertEquals(views - 1, ((ViewGroup) activity.findViewById(android.R.id.content)).getChildCount());
    }

    @Test
    public void adPlaceIdComesFromRemoteConfigOrDefault() {
        // With no remote value set, the place id is the default.
        assertEquals("", SdkFacade.getAdPlaceId(BDGameSDK.AdPlaceIdType.BANNER));
        // A stored remote value is returned instead; finally clears it so other tests see the
        // default again.
        RemoteConfig.getInstance().setValue("", "ad-1");
        try {
            assertEquals("ad-1", SdkFacade.getAdPlaceId(BDGameSDK.AdPlaceIdType.REWARD));
        } finally {
            RemoteConfig.getInstance().setValue("", null);
        }
    }

    @Test
    public void permissionsMustAllBeGranted() {
        assertFalse(SdkFacade.checkPermission(app));
        // Granting INTERNET leaves no requested permission ungranted here, so
        // AppUtils.checkPermission's loop finds none missing.
        shadowOf(app).grantPermissions(Manifest.permission.INTERNET);
        assertTrue(SdkFacade.checkPermission(app));
    }
}
