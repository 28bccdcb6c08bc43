/*
 * Drives CSMasterSDK in Robolectric against the CSGameSDK class shown with this code and
 * StandInServer, checking results in three ways. Callback answers are caught in Result, the float
 * menu is found among the shadow window manager's views, and platform calls are read back from
 * Logs.of("CSGameSDK"). Each test starts the server and gets a fresh activity and SDK. After each
 * test the float is hidden and billing is reset to unpaid, so no state leaks into the next.
 */
package com.lib.csmaster;

import static com.alvitia.qyj3d.Logs.answerDialog;
import static com.alvitia.qyj3d.Logs.idle;
import static com.alvitia.qyj3d.Logs.of;
import static com.alvitia.qyj3d.Logs.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.cs.csgamesdk.sdk.CSGameSDK;
import com.cs.csgamesdk.sdk.PlatformAnswers;
import com.cs.csgamesdk.widget.FloatMenu;
import com.cs.csgamesdk.widget.FloatMenuManager;
import com.cs.master.callback.CSMasterCallBack;
import com.cs.master.contacts.CSMasterGameAction;
import com.cs.master.entity.CSMasterErrorInfo;
import com.cs.master.entity.pay.CSMasterCpPayInfo;
import com.cs.master.entity.user.CSMasterGotUserInfo;
import com.cs.master.entity.user.CSMasterPlatformSubUserInfo;
import com.cs.master.http.CSMasterAsyTask;
import com.cs.server.StandInServer;
import com.lib.csmaster.sdk.CSMasterSDK;
import com.lib.csmaster.ui.CSLoginActivity;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.net.InetSocketAddress;

@RunWith(RobolectricTestRunner.class)
public class CSMasterPluginTest {
    /** What a callback was given. */
    static class Result<T> implements CSMasterCallBack<T> {
        /**
         * Set by onSuccess; answered treats a null success as no answer.
         */
        T success;
        CSMasterErrorInfo failure;

        public void onSuccess(T t) {
            success = t;
        }

        public void onFailed(CSMasterErrorInfo errorInfo) {
            failure = errorInfo;
        }

        /**
         * Serves as the condition waitFor polls; an onSuccess(null) would never count as answered.
         */
        boolean answered() {
            return success != null || failure != null;
        }
    }

    private Activity activity;
    private CSMasterSDK sdk;

    @Before
    public void init() throws Exception {
        StandInServer.start();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // A fresh SDK for each test; the login screen tests instead use the singleton and init it
        // themselves.
        sdk = new CSMasterSDK();
        sdk.initGameActivity(activity);
    }

    @After
    public void reset() {
        // Hiding the float and resetting billing here keeps floatShown and the unpaid default true
        // at the start of the next test.
        FloatMenuManager.getInstance().hideFloatMenu();
        PlatformAnswers.setPaid(false);
    }

    private boolean floatShown() {
        // Looks through every view the shadow window manager holds and reports whether any of them
        // is a FloatMenu.
        for (View v : ((ShadowWindowManagerImpl) Shadow.extract(activity.getWindowManager())).getViews()) {
            if (v instanceof FloatMenu) {
                return true;
            }
        }
        return false;
    }

    private Result<CSMasterGotUserInfo> login(String account) throws Exception {
        Result<CSMasterGotUserInfo> result = new Result<>();
        // Opens the platform's account dialog, then answers it with the given name and OK, and
        // waits for the callback.
        sdk.login(activity, result);
        answerDialog(account, DialogInterface.BUTTON_POSITIVE);
        waitFor(result::answered);
        return result;
    }

    @Test
    public void initHandsTheSettingsToThePlatformAndItsLogoutToTheSwitchListener() {
        assertSame(CSMasterSDK.getInstance(), CSMasterSDK.getInstance());
        assertEquals("1001", CSGameSDK.mGameParams.getGameId());
        assertEquals("qyj3d", CSGameSDK.mGameParams.getGame());
        Result<CSMasterGotUserInfo> switched = new Result<>();
        sdk.setFloatViewSwitchAccountListener(activity, switched);
        Result<String> loggedOut = new Result<>();
        sdk.logout(activity, loggedOut);
        // The logout callback gets the success message, while the switch-account listener is told
        // through onFailed with code -1000103.
        assertEquals("注销成功", loggedOut.success);
        assertEquals(-1000103, switched.failure.getCode());
    }

    @Test
    public void loginVerifiesTheAccountAndShowsTheFloat() throws Exception {
        assertEquals("bob", login("bob").success.getUserName());
        assertTrue(floatShown());
        // onDestroy must remove the float that a successful login put up.
        sdk.onDestroy(activity);
        assertFalse(floatShown());
    }

    @Test
    public void cancelledLoginFails() {
        Result<CSMasterGotUserInfo> result = new Result<>();
        sdk.login(activity, result);
        // No waitFor here: Cancel calls onFailure during the click, and the test expects code
        // -100103. The float is shown only on OK, so it must stay hidden.
        answerDialog(null, DialogInterface.BUTTON_NEGATIVE);
        assertEquals(-100103, result.failure.getCode());
        assertFalse(floatShown());
    }

    @Test
    public void payIsUnpaidUnlessATestPays() throws Exception {
        login("bob");
        Result<Bundle> unpaid = new Result<>();
        sdk.doPayBySDK(activity, new CSMasterCpPayInfo("6", "Diamonds", "s1", "x"), unpaid);
        // Billing defaults to unpaid, giving code -100201. The platform still logs the request in
        // H5PayParams.toString order: user, amount, product, "zone", zone id, extra, here "pay bob
        // 6 Diamonds zone s1 x".
        assertEquals(-100201, unpaid.failure.getCode());
        assertTrue(of("CSGameSDK").contains("pay bob 6 Diamonds zone s1 x"));
        PlatformAnswers.setPaid(true);
        Result<Bundle> paid = new Result<>();
        sdk.doPayBySDK(activity, new CSMasterCpPayInfo("6", "Diamonds", "s1", "x"), paid);
        // A paid answer carries the platform's order id, which is "CS" followed by the current
        // milliseconds.
        assertTrue(paid.success.getString("key_order_id").startsWith("CS"));
        // The platform amount is an int, so a price of "6.5" fails to parse, and the exception
        // reaches the caller.
        assertThrows(NumberFormatException.class,
                () -> sdk.doPayBySDK(activity, new CSMasterCpPayInfo("6.5", "Diamonds", "s1", "x"), new Result<>()));
    }

    @Test
    public void enterServerReachesThePlatformOnlyAfterALoginAndWithAZone() throws Exception {
        // Sent before any login, so it must not reach the platform.
        sdk.submitUserInfo(activity, CSMasterGameAction.ENTER_SERVER, new CSMasterPlatformSubUserInfo("s1"));
        login("bob");
        // An empty zone must also be dropped, leaving only the s2 entry, logged as Entrydata's
        // "user@zone".
        sdk.submitUserInfo(activity, CSMasterGameAction.ENTER_SERVER, new CSMasterPlatformSubUserInfo(""));
        sdk.submitUserInfo(activity, CSMasterGameAction.ENTER_SERVER, new CSMasterPlatformSubUserInfo("s2"));
        assertEquals(1, of("CSGameSDK").stream().filter(m -> m.startsWith("enterdata")).count());
        assertTrue(of("CSGameSDK").contains("enterdata bob@s2"));
    }

    @Test
    public void lifecycleAndChannelFacts() {
        sdk.onStop(activity);
        assertTrue(of("CSGameSDK").contains("onStop"));
        assertArrayEquals(new String[] { "gameName", "appName", "gameId" }, sdk.getConfigKeys());
        assertEquals("9377", sdk.getChannelName());
        assertEquals("v3.0.9", sdk.getPlatformVersion());
        assertTrue(sdk.hadPlatformQuitUI());
    }

    private CSLoginActivity loginScreen(Result<CSMasterGotUserInfo> result) {
        // The screen reads the singleton's master config, so the singleton is given the activity
        // first.
        CSMasterSDK.getInstance().initGameActivity(activity);
        return Robolectric.buildActivity(CSLoginActivity.class,
                CSLoginActivity.createIntent(activity, CSMasterSDK.getInstance().getMasterConfig(), result)).setup().get();
    }

    /**
     * Walks index by index down from the content's first child; for example, child(screen, 4, 0)
     * is the first child of the fifth child.
     */
    private static View child(Activity screen, int... path) {
        View v = ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0);
        for (int i : path) {
            v = ((ViewGroup) v).getChildAt(i);
        }
        return v;
    }

    @Test
    public void mockLoginScreenSignsInThroughTheServer() throws Exception {
        Result<CSMasterGotUserInfo> result = new Result<>();
        CSLoginActivity screen = loginScreen(result);
        assertEquals("模拟用户登录", ((TextView) child(screen, 0)).getText().toString());
        assertEquals("demo_user", ((EditText) child(screen, 2)).getText().toString());
        assertEquals("PASSWORD_PLACEHOLDER", ((EditText) child(screen, 3)).getText().toString());
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, screen.getRequestedOrientation());
        ((EditText) child(screen, 2)).setText("  carol ");
        child(screen, 4, 0).performClick();
        waitFor(result::answered);
        assertEquals("carol", result.success.getUserName());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void mockLoginScreenRefusals() {
        Result<CSMasterGotUserInfo> result = new Result<>();
        CSLoginActivity screen = loginScreen(result);
        ((EditText) child(screen, 3)).setText("   ");
        child(screen, 4, 0).performClick();
        assertEquals("用户名或密码不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) child(screen, 3)).setText("pw");
        // With no active network, the click shows a toast instead of sending a request.
        shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        child(screen, 4, 0).performClick();
        assertEquals("没有网络,请检查网络设置", ShadowToast.getTextOfLatestToast());
        // Running pending main-looper work shows that no late answer arrives from either refusal.
        idle();
        assertFalse(result.answered());
        // The second button in the row cancels: code -100101, and the screen finishes. Pressing
        // back gives the same code.
        child(screen, 4, 1).performClick();
        assertEquals(-100101, result.failure.getCode());
        assertTrue(screen.isFinishing());
        Result<CSMasterGotUserInfo> back = new Result<>();
        loginScreen(back).onBackPressed();
        assertEquals(-100101, back.failure.getCode());
    }

    @Test
    public void refusedOrUnparsableLoginAnswerFails() throws Exception {
        String[] answer = new String[1];
        // A local server on a free port that sends back whatever answer[0] holds. The array lets
        // the handler see each body that the loop puts in.
        HttpServer garbage = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        garbage.createContext("/", exchange -> {
            exchange.sendResponseHeaders(200, answer[0].length());
            exchange.getResponseBody().write(answer[0].getBytes());
            exchange.close();
        });
        garbage.start();
        String server = System.getProperty(CSMasterAsyTask.SERVER_PROPERTY);
        // Points the master HTTP task at this server; the finally block restores the property and
        // stops the server.
        System.setProperty(CSMasterAsyTask.SERVER_PROPERTY, "http://127.0.0.1:" + garbage.getAddress().getPort());
        try {
            // A refusal with status "1" and a body that isn't JSON must both fail with code
            // -100103 and close the screen.
            for (String body : new String[] { "{\"status\":\"1\",\"msg\":\"wrong password\"}", "<html>" }) {
                answer[0] = body;
                Result<CSMasterGotUserInfo> result = new Result<>();
                CSLoginActivity screen = loginScreen(result);
                child(screen, 4, 0).performClick();
                waitFor(result::answered);
                assertEquals(-100103, result.failure.getCode());
                assertNull(result.success);
                assertTrue(screen.isFinishing());
            }
        } finally {
            System.setProperty(CSMasterAsyTask.SERVER_PROPERTY, server);
            garbage.stop(0);
        }
    }
}
