/*
 * Stand-in for the Unity engine's player view (the engine itself is not rebuilt here). It is an
 * empty FrameLayout; every UnitySendMessage and every lifecycle call is written to android.util.Log
 * under the tag "Unity", so a run or a test can read what the game would have received.
 */
package com.unity3d.player;

import android.app.Activity;
import android.content.res.Configuration;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.FrameLayout;

public class UnityPlayer extends FrameLayout {
    public static final String TAG = "Unity";

    public UnityPlayer(Activity activity) {
        super(activity);
        setFocusable(true);
        setFocusableInTouchMode(true);
    }

    public static void UnitySendMessage(String object, String method, String message) {
        Log.i(TAG, object + "." + method + " " + message);
    }

    public void pause() {
        Log.i(TAG, "pause");
    }

    public void resume() {
        Log.i(TAG, "resume");
    }

    public void start() {
        Log.i(TAG, "start");
    }

    public void quit() {
        Log.i(TAG, "quit");
    }

    public void configurationChanged(Configuration newConfig) {
        Log.i(TAG, "configurationChanged " + newConfig.orientation);
    }

    public void windowFocusChanged(boolean hasFocus) {
        Log.i(TAG, "windowFocusChanged " + hasFocus);
    }

    public boolean injectEvent(MotionEvent event) {
        Log.i(TAG, "injectEvent " + MotionEvent.actionToString(event.getAction()));
        return true;
    }

    public boolean injectEvent(KeyEvent event) {
        Log.i(TAG, "injectEvent key " + event.getKeyCode());
        return true;
    }
}
