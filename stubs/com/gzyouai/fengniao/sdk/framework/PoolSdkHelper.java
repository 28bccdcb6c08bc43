/*
 * Stand-in for the ZalriLin channel SDK (a sign-in and billing service that can't be had here).
 * Init answers 11. Login asks for an account name in a plain dialog: OK signs in with that name
 * and the game's custom, cancel fails. Pay answers unpaid. The exit dialog is a plain OK/cancel
 * dialog answering 1 / -1. Logout and account switching report through the logout callback. The
 * channel's answers (has*, channel id, parameters) come from channel.properties beside this file.
 * Every call is logged through PoolSdkLog.
 */
package com.gzyouai.fengniao.sdk.framework;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.EditText;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;
import java.util.UUID;

public class PoolSdkHelper {
    private static final Properties channel = new Properties();
    private static Activity activity;
    private static PoolLogoutListener logoutListener;
    // the last listeners handed in, so that a test can give the other answers a channel may give
    static PoolSDKCallBackListener initListener;
    static PoolExitDialogListener exitDialogListener;
    /** The billing answer: unpaid. Only a test, from this package, sets it to paid. */
    static boolean paid = false;

    static {
        try (InputStream in = PoolSdkHelper.class.getResourceAsStream("channel.properties")) {
            channel.load(in);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static boolean has(String key) {
        return Boolean.parseBoolean(channel.getProperty(key));
    }

    public static void init(Activity a, PoolSDKCallBackListener listener) {
        activity = a;
        initListener = listener;
        PoolSdkLog.logInfo("init");
        listener.poolSdkCallBack(11, "init success");
    }

    public static void setLogoutCallback(PoolLogoutListener listener) {
        logoutListener = listener;
    }

    public static void login(final String custom, final PoolLoginListener listener) {
        PoolSdkLog.logInfo("login " + custom);
        final EditText account = new EditText(activity);
        account.setHint("account");
        new AlertDialog.Builder(activity).setTitle("ZalriLin login").setView(account).setCancelable(false)
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        String name = account.getText().toString().trim();
                        if (name.isEmpty()) {
                            listener.onLoginFailed("empty account");
                            return;
                        }
                        // In this stub the token and sign are made on the device rather than
                        // coming from the sign-in service. The token is a random UUID. The
                        // timestamp is the current time in seconds plus 604800, which is seven
                        // days. The sign is the hex form of the Java hashCode of name + token +
                        // timestamp.
                        String token = UUID.randomUUID().toString();
                        String timestamp = String.valueOf(System.currentTimeMillis() / 1000 + 7 * 24 * 3600);
                        String sign = Integer.toHexString((name + token + timestamp).hashCode());
                        listener.onLoginSuccess(new PoolLoginInfo(name, custom, "1", timestamp, sign,
                                "zl_" + name, token));
                    }
                }).setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        listener.onLoginFailed("cancelled");
                    }
                }).show();
    }

    public static void pay(PoolPayInfo payInfo, PoolPayListener listener) {
        PoolSdkLog.logInfo("pay " + payInfo);
        if (paid) {
            // Once a test has set paid, the order id is made locally from the current
            // milliseconds, so it looks like "ZL" followed by that number.
            listener.onPaySuccess("order ZL" + System.currentTimeMillis());
        } else {
            listener.onPayFailed("-1", "unpaid");
        }
    }

    public static void submitRoleData(PoolRoleInfo roleInfo, PoolRoleListener listener) {
        PoolSdkLog.logInfo("submitRoleData " + roleInfo);
        // Role data goes nowhere in this stub, and every call gets the same fixed success JSON
        // whatever role it is given.
        listener.onRoleDataSuccess("{\"retType\":0,\"retMsg\":\"ok\"}");
    }

    public static boolean hasExitDialog() {
        return has("hasExitDialog");
    }

    public static void showExitDialog(final PoolExitDialogListener listener) {
        exitDialogListener = listener;
        DialogInterface.OnClickListener answer = new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                listener.onDialogResult(which == DialogInterface.BUTTON_POSITIVE ? 1 : -1, "");
            }
        };
        new AlertDialog.Builder(activity).setMessage("Quit the game?").setCancelable(false)
                .setPositiveButton("OK", answer).setNegativeButton("Cancel", answer).show();
    }

    public static void exitGame(PoolExitListener listener) {
        PoolSdkLog.logInfo("exitGame");
        listener.onExitGame();
    }

    public static boolean hasLogout() {
        return has("hasLogout");
    }

    public static void logout(Activity a) {
        PoolSdkLog.logInfo("logout");
        logoutListener.onLogoutSuccess();
    }

    public static boolean hasSwitchAccount() {
        return has("hasSwitchAccount");
    }

    public static void switchAccount(Activity a) {
        PoolSdkLog.logInfo("switchAccount");
        logoutListener.onLogoutSuccess();
    }

    public static boolean hasChannelCenter() {
        return has("hasChannelCenter");
    }

    public static void openChannelCenter() {
        PoolSdkLog.logInfo("openChannelCenter");
    }

    public static String getGameChannelId() {
        return channel.getProperty("channelId");
    }

    public static String getChannelParameter1() {
        return channel.getProperty("channelParameter1");
    }

    public static String getChannelParameter2() {
        return channel.getProperty("channelParameter2");
    }

    public static void onStart() {
        PoolSdkLog.logInfo("onStart");
    }

    public static void onResume() {
        PoolSdkLog.logInfo("onResume");
    }

    public static void onPause() {
        PoolSdkLog.logInfo("onPause");
    }

    public static void onStop() {
        PoolSdkLog.logInfo("onStop");
    }

    public static void onRestart() {
        PoolSdkLog.logInfo("onRestart");
    }

    public static void onDestroy() {
        PoolSdkLog.logInfo("onDestroy");
    }

    public static void onActivityResult(int requestCode, int resultCode, Intent data) {
        PoolSdkLog.logInfo("onActivityResult " + requestCode + " " + resultCode);
    }

    public static void onSaveInstanceState(Bundle outState) {
        PoolSdkLog.logInfo("onSaveInstanceState");
    }

    public static void onRestoreInstanceState(Bundle savedInstanceState) {
        PoolSdkLog.logInfo("onRestoreInstanceState");
    }

    public static void onNewIntent(Intent intent) {
        PoolSdkLog.logInfo("onNewIntent " + intent.getAction());
    }

    public static void onConfigurationChanged(Configuration newConfig) {
        PoolSdkLog.logInfo("onConfigurationChanged");
    }

    public static void onWindowFocusChanged(boolean hasFocus) {
        PoolSdkLog.logInfo("onWindowFocusChanged " + hasFocus);
    }

    public static void onWindowAttributesChanged(WindowManager.LayoutParams params) {
        PoolSdkLog.logInfo("onWindowAttributesChanged");
    }
}
