package com.alvitia.qyj3d.activity;

import static com.alvitia.qyj3d.Logs.answerDialog;
import static com.alvitia.qyj3d.Logs.idle;
import static com.alvitia.qyj3d.Logs.of;
import static com.alvitia.qyj3d.Logs.unity;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.ViewGroup;

import com.gzyouai.fengniao.sdk.framework.ChannelAnswers;
import com.unity3d.player.UnityPlayer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class UnityMainActivityTest {
    private ActivityController<UnityMainActivity> controller;
    private UnityMainActivity a;

    @Before
    public void launch() {
        controller = Robolectric.buildActivity(UnityMainActivity.class).setup();
        a = controller.get();
    }

    @After
    public void unpaid() {
        ChannelAnswers.setPaid(false);
    }

    private static String last(List<String> messages) {
        return messages.get(messages.size() - 1);
    }

    private static String roleReport() {
        return last(of("PoolSdk"));
    }

    @Test
    public void launchInitialisesTheSdkAndShowsThePlayer() {
        assertEquals(Arrays.asList("success"), unity("InitSdkCallBack"));
        assertTrue(((ViewGroup) a.findViewById(android.R.id.content)).getChildAt(0) instanceof UnityPlayer);
        assertEquals(Arrays.asList("init UnityMainActivity"), of("GCloudVoice"));
        assertTrue(of("Unity").containsAll(Arrays.asList("start", "resume")));
    }

    @Test
    public void initAnswersOtherThanSuccess() {
        ChannelAnswers.init(-11);
        ChannelAnswers.init(5);
        assertEquals(Arrays.asList("success", "failure"), unity("InitSdkCallBack"));
    }

    @Test
    public void loginSendsTheAccountAsJson() throws Exception {
        a.loginSdk("srv9");
        answerDialog("alice", DialogInterface.BUTTON_POSITIVE);
        JSONObject json = new JSONObject(last(unity("LoginSdkCallBack")));
        assertEquals("alice", json.getString("user_name"));
        assertEquals("srv9", json.getString("custom"));
        assertEquals("1", json.getString("user_type"));
        assertEquals(7, json.length());
        assertFalse(json.getString("token").isEmpty());
    }

    @Test
    public void cancelledLoginSendsEmpty() {
        a.loginSdk("srv9");
        answerDialog(null, DialogInterface.BUTTON_NEGATIVE);
        assertEquals(Arrays.asList(""), unity("LoginSdkCallBack"));
    }

    private void pay() {
        a.pay("r1", "Hero", "10", "s1", "Zone 1", "6", "60 diamonds", "p1", "Diamonds", "60 diamonds", "order-7");
    }

    @Test
    public void payIsUnpaid() {
        pay();
        assertEquals(Arrays.asList("err\u0001-1\u0001unpaid"), unity("SDKPayResultCallBack"));
        assertTrue(last(of("PoolSdk")).startsWith("pay {amount=6, serverID=s1, serverName=Zone 1, roleID=r1"));
    }

    @Test
    public void paidPaySendsSuccess() {
        ChannelAnswers.setPaid(true);
        pay();
        String[] fields = last(unity("SDKPayResultCallBack")).split("\u0001");
        assertEquals(2, fields.length);
        assertEquals("suc", fields[0]);
        assertTrue(fields[1].startsWith("order ZL"));
    }

    @Test
    public void roleReportsCarryTheirCallType() {
        a.createRoleLog("r1", "Hero", "mage", "1", "0", "f", "1700000000", "Guild", "s1", "Zone 1", "5", "gold", "c");
        assertEquals("submitRoleData {roleID=r1, roleSex=f, roleLevel=1, roleName=Hero, serverID=s1, "
                + "serverName=Zone 1, custom=c, roleType=mage, vipLevel=0, diamond=5, moneyType=gold, "
                + "partyName=Guild, roleCTime=1700000000, roleChangeTime=1700000000, callType=2}", roleReport());
        a.enterSceneLog("r1", "Hero", "mage", "2", "0", "f", "1700000000", "Guild", "s1", "Zone 1", "5", "gold", "c");
        assertTrue(roleReport().endsWith("callType=1}"));
        a.roleLvUpgradeLog("r1", "Hero", "mage", "3", "0", "f", "1700000000", "Guild", "s1", "Zone 1", "5", "gold", "c");
        assertTrue(roleReport().startsWith("submitRoleData {roleID=r1, roleSex=f, roleLevel=3"));
        assertTrue(roleReport().endsWith("callType=3}"));
    }

    @Test
    public void roleTimeThatIsNotWholeSecondsBecomesNow() {
        for (String time : new String[] { "1.5", "", null }) {
            long now = System.currentTimeMillis() / 1000;
            a.createRoleLog("r1", "Hero", "mage", "1", "0", "f", time, "", "s1", "Zone 1", "5", "gold", "c");
            String report = roleReport();
            long stamped = Long.parseLong(report.replaceAll(".*roleCTime=(\\d+),.*", "$1"));
            assertTrue(stamped >= now && stamped <= now + 2);
            assertTrue(report.contains("roleChangeTime=" + stamped + ","));
        }
    }

    @Test
    public void logoutAndSwitchAccountReportThroughTheLogoutListener() {
        a.logout();
        a.switchAccount();
        assertEquals(Arrays.asList("", ""), unity("LogoutSdkCallBack"));
        assertTrue(of("PoolSdk").containsAll(Arrays.asList("logout", "switchAccount")));
    }

    @Test
    public void exitDialogAndExitGame() {
        assertTrue(a.hasExitDialog());
        a.showExitDialog();
        answerDialog(null, DialogInterface.BUTTON_NEGATIVE);
        assertEquals(0, unity("SdkEitSuccessCallBack").size());
        ChannelAnswers.exitDialog(0);
        assertEquals(0, unity("SdkEitSuccessCallBack").size());
        a.showExitDialog();
        answerDialog(null, DialogInterface.BUTTON_POSITIVE);
        assertEquals(Arrays.asList(""), unity("SdkEitSuccessCallBack"));
        a.exitGame();
        assertEquals(Arrays.asList("", ""), unity("SdkEitSuccessCallBack"));
    }

    @Test
    public void channelQueriesAnswerTheChannelSettings() {
        assertTrue(a.hasChannelCenter());
        assertTrue(a.hasSwitchAccount());
        assertTrue(a.hasLogout());
        assertEquals("zalrilin", a.getGameChannelId());
        assertEquals("zalrilin_param1", a.getChannelParameter1());
        assertEquals("zalrilin_param2", a.getChannelParameter2());
        a.openChannelCenter();
        assertEquals("openChannelCenter", last(of("PoolSdk")));
    }

    @Test
    public void deviceQueries() {
        assertTrue("no light sensor: an emulator", a.CheckEmulator());
        assertEquals(android.os.Environment.MEDIA_MOUNTED.equals(android.os.Environment.getExternalStorageState()),
                a.CheckExternalStorage());
        assertEquals(Build.VERSION.RELEASE, a.GetDeviceVersion());
        assertEquals("com.alvitia.qyj3d", a.GetPackageName());
        assertArrayEquals(new String[] { "" }, a.GetIMEI());
        assertEquals(android.provider.Settings.System.getString(a.getContentResolver(), "android_id"), a.GetMEID());
        assertEquals(a.GetMAC().trim(), a.GetMAC());
        assertFalse(a.getCpuName().contains(":"));
        a.Showlog(true);
    }

    @Test
    public void brightnessIsSetOnTheWindowAndReadBack() {
        a.SetSreenBrightness(0.25f);
        a.GetSreenBrightness();
        idle();
        assertEquals(0.25f, a.getWindow().getAttributes().screenBrightness, 0f);
        assertEquals(Arrays.asList("0.25"), unity("GetScreenBrightnessCallBack"));
    }

    @Test
    public void fringeHeightOnlyWithTheNotchFeature() {
        assertFalse(a.hasNotchInScreenAtOPPO());
        assertEquals(0, a.GetFringeHeight());
        shadowOf(a.getPackageManager()).setSystemFeature("com.oppo.feature.screen.heteromorphism", true);
        assertTrue(a.getStatusBarHeight() > 0);
        assertEquals(a.getStatusBarHeight(), a.GetFringeHeight());
    }

    @Test
    public void restartSetsAnAlarmForTheLaunchIntentAndFinishes() {
        long before = System.currentTimeMillis();
        a.doRestartApp(2000);
        ShadowAlarmManager alarms = shadowOf((AlarmManager) a.getSystemService(Context.ALARM_SERVICE));
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
        assertEquals(AlarmManager.RTC, alarm.getType());
        assertTrue(alarm.getTriggerAtMs() >= before + 2000 && alarm.getTriggerAtMs() <= System.currentTimeMillis() + 2000);
        Intent launch = shadowOf(alarm.operation).getSavedIntent();
        assertEquals(UnityMainActivity.class.getName(), launch.getComponent().getClassName());
        assertTrue(a.isFinishing());
    }

    @Test
    public void quitFinishes() {
        a.quitkApp();
        idle();
        assertTrue(a.isFinishing());
    }

    @Test
    public void lifecycleReachesTheSdkAndEventsReachThePlayer() {
        controller.saveInstanceState(new Bundle()).pause().stop().restart().start().resume();
        controller.newIntent(new Intent("again"));
        controller.configurationChange(new Configuration(a.getResources().getConfiguration()));
        controller.windowFocusChanged(false);
        a.onWindowAttributesChanged(a.getWindow().getAttributes());
        a.onActivityResult(7, 0, null);
        MotionEvent touch = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0);
        assertTrue(a.onTouchEvent(touch));
        assertTrue(a.onGenericMotionEvent(touch));
        assertTrue(a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP)));
        assertTrue(a.dispatchKeyEvent(new KeyEvent(SystemClock.uptimeMillis(), "ab", 0, 0)));
        controller.pause().stop().destroy();
        assertTrue(of("PoolSdk").containsAll(Arrays.asList("onSaveInstanceState", "onPause", "onStop", "onRestart",
                "onStart", "onResume", "onNewIntent again", "onConfigurationChanged", "onWindowFocusChanged false",
                "onWindowAttributesChanged", "onActivityResult 7 0", "onDestroy")));
        assertTrue(of("Unity").toString(), of("Unity").containsAll(Arrays.asList("pause", "windowFocusChanged false", "injectEvent ACTION_DOWN",
                "injectEvent key " + KeyEvent.KEYCODE_VOLUME_UP, "injectEvent key 0", "quit")));
    }
}
