package com.alvitia.qyj3d;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.widget.EditText;

import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** Reads what the stand-ins logged, and drives the main looper and the stand-ins' dialogs. */
public class Logs {
    public static List<String> of(String tag) {
        List<String> out = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            out.add(item.msg);
        }
        return out;
    }

    /** The messages that Unity's object "App" got for the callback, oldest first. */
    public static List<String> unity(String callback) {
        List<String> out = new ArrayList<>();
        for (String m : of("Unity")) {
            if (m.startsWith("App." + callback + " ")) {
                out.add(m.substring(callback.length() + 5));
            }
        }
        return out;
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds, for 10 s at the most. */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            Thread.sleep(20);
        }
    }

    /** Types the text (if any) into the latest dialog's field and presses the button. */
    public static void answerDialog(String text, int button) {
        idle();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        if (text != null) {
            ((EditText) shadowOf(dialog).getView()).setText(text);
        }
        dialog.getButton(button).performClick();
        idle();
    }
}
