package com.alvitia.qyj3d.activity;

import android.content.DialogInterface;

import com.alvitia.qyj3d.Logs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Starts the game activity as Android does and plays Unity's part; prints what Unity is sent. */
@RunWith(RobolectricTestRunner.class)
public class UnityHostExample {
    @Test
    public void run() {
        UnityMainActivity game = Robolectric.buildActivity(UnityMainActivity.class).setup().get();
        game.loginSdk("server-1");
        Logs.answerDialog("alice", DialogInterface.BUTTON_POSITIVE);
        game.pay("r1", "Hero", "10", "s1", "Zone 1", "6", "60 diamonds", "p1", "Diamonds", "60 diamonds", "order-7");
        game.createRoleLog("r1", "Hero", "mage", "1", "0", "f", "", "Guild", "s1", "Zone 1", "5", "gold", "");
        game.SetSreenBrightness(0.5f);
        game.GetSreenBrightness();
        game.logout();
        Logs.idle();
        for (String call : Logs.of("PoolSdk")) {
            if (call.startsWith("submitRoleData")) {
                System.out.println("channel " + game.getGameChannelId() + " got " + call);
            }
        }
        for (String message : Logs.of("Unity")) {
            if (message.startsWith("App.")) {
                System.out.println("UnitySendMessage " + message.replace("\u0001", " | "));
            }
        }
    }
}
