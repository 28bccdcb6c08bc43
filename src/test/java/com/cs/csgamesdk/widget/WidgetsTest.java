/*
 * Drives the float, its popup menu and the SDK's dialogs and pages on a fresh activity per test
 * while StandInServer runs. Views get direct touch events and clicks, and the main looper is
 * drained by hand or advanced by whole seconds where the float waits before tucking. Results are
 * read from window parameters, drawables, started intents, stored files, the clipboard and toasts,
 * and each test ends by hiding the float so the singleton starts without one.
 */
package com.cs.csgamesdk.widget;

import static com.alvitia.qyj3d.Logs.idle;
import static com.alvitia.qyj3d.Logs.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.cs.csgamesdk.entity.GameParams;
import com.cs.csgamesdk.sdk.CSGameSDK;
import com.cs.csgamesdk.util.ResourceUtil;
import com.cs.server.StandInServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class WidgetsTest {
    private Activity activity;

    @Before
    public void start() throws Exception {
        // The customer service test calls this again for the address and expects it to match the
        // one the page loaded.
        StandInServer.start();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void hide() {
        // showFloatMenu keeps an existing float, so without this a later test would get the float
        // left on an earlier test's activity.
        FloatMenuManager.getInstance().hideFloatMenu();
    }

    private FloatMenu showFloat() {
        FloatMenuManager.getInstance().showFloatMenu(activity);
        // Runs what showing the float posted to the main looper before the window manager is
        // searched.
        idle();
        return findFloat(activity);
    }

    /** The float that the activity's window manager holds, if one is shown. */
    static FloatMenu findFloat(Activity activity) {
        // Returns the first FloatMenu among the views added to the activity's window manager, or
        // null, which is how a hidden float is detected.
        for (View v : ((ShadowWindowManagerImpl) Shadow.extract(activity.getWindowManager())).getViews()) {
            if (v instanceof FloatMenu) {
                return (FloatMenu) v;
            }
        }
        return null;
    }

    private void assertImage(String name, ImageView view) {
        // Drawables loaded from one resource share a ConstantState, so comparing the states tells
        // which image the view shows without comparing pixels.
        assertSame(activity.getDrawable(ResourceUtil.getDrawableId(activity, name)).getConstantState(),
                view.getDrawable().getConstantState());
    }

    private static void after(int seconds) {
        // Advances the looper clock and runs the tasks due within that time; this is how the
        // delayed tuck is reached.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    private static void touch(View v, int action, float x, float y) {
        // Calls onTouchEvent directly, with down time 0 and meta state 0, so dispatch is skipped.
        v.onTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, x, y, 0));
    }

    @Test
    public void floatTucksToTheNearerSideAndIsDragged() {
        FloatMenu menu = showFloat();
        int width = activity.getResources().getDisplayMetrics().widthPixels;
        int side = menu.getWidth();
        assertEquals(0, menu.getParams().x);
        after(3);
        // Tucked left, half the float plus 20 pixels lie past the edge; for a 100-pixel float x is
        // -70.
        assertEquals(-side / 2 - 20, menu.getParams().x);
        assertImage("cs_floatmenu_leftmain", menu);
        touch(menu, MotionEvent.ACTION_DOWN, 10, 10);
        // A down event untucks the float back to x 0.
        assertEquals(0, menu.getParams().x);
        touch(menu, MotionEvent.ACTION_MOVE, 250, 300);
        assertImage("cs_floatmenu_redmain", menu);
        // The move is 240 right and 290 down from the down point; x adds 240 to the tucked value
        // (-70 + 240 = 170 for a 100-pixel float) while y is simply 290.
        assertEquals(-side / 2 - 20 + 240, menu.getParams().x);
        assertEquals(290, menu.getParams().y);
        idle();
        touch(menu, MotionEvent.ACTION_UP, 250, 300);
        assertImage("cs_floatmenu_whitemain", menu);
        after(3);
        // Tucked right, as a mirror image: x = width - side/2 + 20, so with width 480 and side 100
        // x is 450 and 30 pixels stay visible, as on the left.
        assertEquals(width - side / 2 + 20, menu.getParams().x);
        assertImage("cs_floatmenu_rightmain", menu);
    }

    private LinearLayout tapFloat(FloatMenu menu) {
        menu.performClick();
        PopupWindow popup = shadowOf(activity.getApplication()).getLatestPopupWindow();
        assertTrue(popup instanceof NewFloatMenuItem && popup.isShowing());
        return (LinearLayout) popup.getContentView();
    }

    @Test
    public void tapOpensTheMenuOnTheFloatsSide() {
        FloatMenu menu = showFloat();
        // With the float at x 0, the menu packs left.
        assertEquals(android.view.Gravity.LEFT, tapFloat(menu).getGravity() & android.view.Gravity.HORIZONTAL_GRAVITY_MASK);
        // setParams pushes the changed x to the float, which then sits flush with the right edge.
        menu.getParams().x = activity.getResources().getDisplayMetrics().widthPixels - menu.getWidth();
        menu.setParams(menu.getParams());
        idle();
        assertEquals(android.view.Gravity.RIGHT, tapFloat(menu).getGravity() & android.view.Gravity.HORIZONTAL_GRAVITY_MASK);
    }

    @Test
    public void menuItemsOpenTheirWidgets() {
        FloatMenu menu = showFloat();
        // Items are in the order they were added (customer service page, contact dialog,
        // close-float dialog); each click dismisses the popup, so the float is tapped anew each
        // time.
        tapFloat(menu).getChildAt(0).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(CSServerWebView.class.getName(), started.getComponent().getClassName());
        tapFloat(menu).getChildAt(1).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof ContactUsDialog);
        tapFloat(menu).getChildAt(2).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof CloseFloatMenuDialog);
        assertFalse(shadowOf(activity.getApplication()).getLatestPopupWindow().isShowing());
    }

    @Test
    public void customerServicePageLoadsTheServersAddress() throws Exception {
        CSServerWebView page = Robolectric.buildActivity(CSServerWebView.class).setup().get();
        WebView web = (WebView) page.findViewById("server_webview");
        // Polls the looper for up to ten seconds until a URL has been loaded.
        waitFor(() -> shadowOf(web).getLastLoadedUrl() != null);
        assertEquals(StandInServer.start() + "/kf.html", shadowOf(web).getLastLoadedUrl());
        assertTrue(web.getSettings().getJavaScriptEnabled());
        assertTrue(shadowOf(web).getJavascriptInterface("CopyCard") instanceof CopyCard);
        // When there is history to go back to, the back key goes back one page instead of closing
        // the activity; the back view still closes it.
        shadowOf(web).setCanGoBack(true);
        assertTrue(page.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertEquals(1, shadowOf(web).getGoBackInvocations());
        assertFalse(page.isFinishing());
        page.findViewById("back").performClick();
        assertTrue(page.isFinishing());
    }

    private static String text(Dialog dialog, String id) {
        // The cast means each dialog passed in must extend BaseDialog, whose findViewById resolves
        // the id by name.
        return ((TextView) ((BaseDialog) dialog).findViewById(id)).getText().toString();
    }

    @Test
    public void contactUsShowsTheGamesContactsOnlyForStatusZero() throws Exception {
        // With no game parameters the contact fields stay empty; the looper runs a fixed 25 rounds
        // of 40 ms, about one second, because there is no change to wait for.
        CSGameSDK.mGameParams = null;
        ContactUsDialog unknown = new ContactUsDialog(activity);
        unknown.show();
        for (int i = 0; i < 25; i++) {
            idle();
            Thread.sleep(40);
        }
        assertEquals("", text(unknown, "txt_contactus_phone"));
        GameParams params = new GameParams();
        params.setGameId("1001");
        CSGameSDK.defaultSDK().init(activity, params);
        ContactUsDialog contact = new ContactUsDialog(activity);
        contact.show();
        // Once the SDK is initialised with game id 1001, the contacts arrive later, so the looper
        // is polled until the phone field fills.
        waitFor(() -> !text(contact, "txt_contactus_phone").isEmpty());
        assertEquals("400-800-1001", text(contact, "txt_contactus_phone"));
        assertEquals("kf1001@gamesdk.example", text(contact, "txt_contactus_email"));
        contact.findViewById("img_contactus_back").performClick();
        assertFalse(contact.isShowing());
    }

    @Test
    public void closeFloatDialogStoresTheChoiceAndHidesTheFloat() throws Exception {
        showFloat();
        CloseFloatMenuDialog cancel = new CloseFloatMenuDialog(activity);
        cancel.show();
        CheckBox box = (CheckBox) cancel.findViewById("close_float");
        File stored = new File(activity.getFilesDir(), "ACache/float_close");
        // The box starts checked: the first click unchecks it and stores "1", and the second
        // checks it and stores "2", overwriting the file each time.
        box.performClick();
        assertEquals("1", new String(Files.readAllBytes(stored.toPath())));
        assertFalse(box.isChecked());
        box.performClick();
        assertEquals("2", new String(Files.readAllBytes(stored.toPath())));
        assertTrue(box.isChecked());
        cancel.findViewById("btn_closefloatmenu_cancel").performClick();
        assertFalse(cancel.isShowing());
        // Cancelling does not stop the float from being found.
        assertNotNull(showFloat());
        CloseFloatMenuDialog confirm = new CloseFloatMenuDialog(activity);
        confirm.show();
        confirm.findViewById("btn_closefloatmenu_positive").performClick();
        assertFalse(confirm.isShowing());
        assertNull(findFloat(activity));
    }

    @Test
    public void paySuccessDialogShowsTheCode() {
        // EntryActivity here is a dialog built with the code it shows.
        EntryActivity entry = new EntryActivity(activity, "CS123");
        entry.show();
        assertEquals("CS123", text(entry, "tv_pay_success"));
        entry.findViewById("tv_return").performClick();
        assertFalse(entry.isShowing());
    }

    @Test
    public void copyCardCopiesToTheClipboard() {
        new CopyCard(activity).copy("kf@gamesdk.example");
        assertEquals("kf@gamesdk.example",
                ((ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE)).getText().toString());
        assertEquals("已经复制在剪切板中了哦！", ShadowToast.getTextOfLatestToast());
    }
}
