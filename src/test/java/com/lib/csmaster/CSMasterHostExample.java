/*
 * Runs the plug-in's main calls once, printing each answer rather than checking it. It takes the
 * singleton SDK through login, pay, entering a server and logout against a Robolectric activity,
 * then opens the mock login screen and presses its sign-in button. Last it prints every call
 * logged under the "CSGameSDK" tag.
 */
package com.lib.csmaster;

import static com.alvitia.qyj3d.Logs.answerDialog;
import static com.alvitia.qyj3d.Logs.waitFor;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.ViewGroup;

import com.alvitia.qyj3d.Logs;
import com.cs.master.contacts.CSMasterGameAction;
import com.cs.master.entity.pay.CSMasterCpPayInfo;
import com.cs.master.entity.user.CSMasterGotUserInfo;
import com.cs.master.entity.user.CSMasterPlatformSubUserInfo;
import com.cs.server.StandInServer;
import com.lib.csmaster.sdk.CSMasterSDK;
import com.lib.csmaster.ui.CSLoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Plays the CS Master framework's part against the plug-in and prints what comes back. */
@RunWith(RobolectricTestRunner.class)
public class CSMasterHostExample {
    @Test
    public void run() throws Exception {
        System.out.println("stand-in server " + StandInServer.start());
        Activity game = Robolectric.buildActivity(Activity.class).setup().get();
        CSMasterSDK sdk = CSMasterSDK.getInstance();
        sdk.initGameActivity(game);
        CSMasterPluginTest.Result<CSMasterGotUserInfo> login = new CSMasterPluginTest.Result<>();
        sdk.login(game, login);
        // Types "bob" into the platform's login dialog and presses OK; the callback may be set
        // only later, so the next line polls until it is.
        answerDialog("bob", DialogInterface.BUTTON_POSITIVE);
        waitFor(login::answered);
        System.out.println("login: " + login.success);
        CSMasterPluginTest.Result<Bundle> pay = new CSMasterPluginTest.Result<>();
        sdk.doPayBySDK(game, new CSMasterCpPayInfo("6", "Diamonds", "s1", "order-7"), pay);
        // Nothing here sets the billing answer to paid, so the failure is what gets printed.
        System.out.println("pay: " + pay.failure);
        sdk.submitUserInfo(game, CSMasterGameAction.ENTER_SERVER, new CSMasterPlatformSubUserInfo("s1"));
        CSMasterPluginTest.Result<String> logout = new CSMasterPluginTest.Result<>();
        sdk.logout(game, logout);
        System.out.println("logout: " + logout.success);
        CSMasterPluginTest.Result<CSMasterGotUserInfo> screen = new CSMasterPluginTest.Result<>();
        // The intent carries the master config and the callback, which is how the screen reports
        // its sign-in.
        CSLoginActivity loginScreen = Robolectric.buildActivity(CSLoginActivity.class,
                CSLoginActivity.createIntent(game, sdk.getMasterConfig(), screen)).setup().get();
        // The form is the first child of the content view; the first child of its fifth child is
        // the sign-in button, the same path the tests click as (4, 0).
        ViewGroup form = (ViewGroup) ((ViewGroup) loginScreen.findViewById(android.R.id.content)).getChildAt(0);
        ((ViewGroup) form.getChildAt(4)).getChildAt(0).performClick();
        waitFor(screen::answered);
        System.out.println("mock login screen: " + screen.success + ", closed " + loginScreen.isFinishing());
        System.out.println("platform calls: " + Logs.of("CSGameSDK"));
    }
}
