/*
 * Stand-in for the CS platform SDK (a sign-in and billing service that can't be had here; its
 * widget package, com.cs.csgamesdk.widget, is the project's own code). init keeps the game's
 * params; login asks for an account name in a plain dialog and, on OK, shows the platform's float
 * and answers a fresh session; pay answers unpaid; logout reports to both logout listeners. Every
 * call is logged under the tag "CSGameSDK".
 */
package com.cs.csgamesdk.sdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.Log;
import android.widget.EditText;

import com.cs.csgamesdk.entity.Entrydata;
import com.cs.csgamesdk.entity.GameParams;
import com.cs.csgamesdk.entity.PayResponse;
import com.cs.csgamesdk.h5pay.H5PayParams;
import com.cs.csgamesdk.http.response.LoginResponse;
import com.cs.csgamesdk.ui.AccountManagerFragment;
import com.cs.csgamesdk.widget.EntryActivity;
import com.cs.csgamesdk.widget.FloatMenuManager;

import java.util.UUID;

public class CSGameSDK {
    private static final String TAG = "CSGameSDK";
    private static final CSGameSDK instance = new CSGameSDK();
    public static GameParams mGameParams;
    /** The billing answer: unpaid. Only a test, from this package, sets it to paid. */
    static boolean paid = false;
    private LogoutListener logoutListener;

    public interface LogoutListener {
        void onLogout();
    }

    public static CSGameSDK defaultSDK() {
        return instance;
    }

    public void init(Context context, GameParams params) {
        mGameParams = params;
        Log.i(TAG, "init " + params.getGameId() + " " + params.getGame());
    }

    public void setOnLogoutListener(Context context, LogoutListener listener) {
        logoutListener = listener;
    }

    public void login(final Context context, final CSCallback<LoginResponse> callback) {
        Log.i(TAG, "login");
        final EditText account = new EditText(context);
        account.setHint("account");
        new AlertDialog.Builder(context).setTitle("CS login").setView(account).setCancelable(false)
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        String name = account.getText().toString().trim();
                        if (name.isEmpty()) {
                            callback.onFailure();
                            return;
                        }
                        FloatMenuManager.getInstance().showFloatMenu((Activity) context);
                        callback.onSuccess(0, new LoginResponse(name, UUID.randomUUID().toString(),
                                UUID.randomUUID().toString(), String.valueOf(System.currentTimeMillis() / 1000)));
                    }
                }).setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        callback.onFailure();
                    }
                }).show();
    }

    public void pay(Context context, H5PayParams params, CSCallback<PayResponse> callback) {
        Log.i(TAG, "pay " + params);
        if (!paid) {
            callback.onFailure();
            return;
        }
        String orderId = "CS" + System.currentTimeMillis();
        new EntryActivity(context, orderId).show();
        callback.onSuccess(0, new PayResponse(orderId));
    }

    public void enterdata(Activity activity, Entrydata data) {
        Log.i(TAG, "enterdata " + data);
    }

    public void logout(Context context, AccountManagerFragment.AccountManagerListener listener) {
        Log.i(TAG, "logout");
        FloatMenuManager.getInstance().hideFloatMenu();
        listener.onLogoutListener();
        if (logoutListener != null) {
            logoutListener.onLogout();
        }
    }

    public void onStop() {
        Log.i(TAG, "onStop");
    }
}
