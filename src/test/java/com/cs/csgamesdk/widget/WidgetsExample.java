/*
 * Runs the float widget end to end on a bare activity: starts StandInServer, initialises the SDK
 * with a game id, shows and taps the float, then clicks each of its three menu items and prints
 * what each one opens.
 */
package com.cs.csgamesdk.widget;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alvitia.qyj3d.Logs;
import com.cs.csgamesdk.entity.GameParams;
import com.cs.csgamesdk.sdk.CSGameSDK;
import com.cs.server.StandInServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Shows the float on an activity, taps it and opens each item of its menu; prints what each shows. */
@RunWith(RobolectricTestRunner.class)
public class WidgetsExample {
    /**
     * Collects the text of every TextView under v depth first, each in brackets; a view that is
     * neither a TextView nor a ViewGroup yields an empty string.
     */
    private static String texts(View v) {
        if (v instanceof TextView) {
            return "[" + ((TextView) v).getText() + "]";
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            sb.append(texts(((ViewGroup) v).getChildAt(i)));
        }
        return sb.toString();
    }

    @Test
    public void run() throws Exception {
        StandInServer.start();
        Activity game = Robolectric.buildActivity(Activity.class).setup().get();
        GameParams params = new GameParams();
        params.setGameId("1001");
        CSGameSDK.defaultSDK().init(game, params);
        FloatMenuManager.getInstance().showFloatMenu(game);
        Logs.idle();
        FloatMenu menu = WidgetsTest.findFloat(game);
        menu.performClick();
        // The popup that the tap opened; its content is the strip of items.
        LinearLayout items = (LinearLayout) shadowOf(game.getApplication()).getLatestPopupWindow().getContentView();
        System.out.println("float menu: " + texts(items));
        for (int i = 0; i < 3; i++) {
            items.getChildAt(i).performClick();
            // Pause, then drain the main looper, so that work the item started has run before its
            // result is read.
            Thread.sleep(500);
            Logs.idle();
            // The first item starts an activity; the other two show dialogs.
            if (i == 0) {
                System.out.println("[客服] opens " + shadowOf(game).getNextStartedActivity().getComponent().getClassName());
            } else {
                Dialog dialog = ShadowDialog.getLatestDialog();
                System.out.println(texts(items.getChildAt(i)) + " opens " + dialog.getClass().getSimpleName()
                        + " showing " + texts(dialog.findViewById(android.R.id.content)));
                dialog.dismiss();
            }
            // Each item click dismissed the popup, so the float is tapped again.
            menu.performClick();
        }
    }
}
