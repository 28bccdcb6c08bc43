/*
 * Two-step account login. login2AppGame posts the name, password and device details to a login
 * endpoint. On a status of "0", getUserInfo posts that whole response as data to the verify URL,
 * and JsonParseUtil turns the reply into the result. The caller's callback is kept in a field so
 * both anonymous HTTP callbacks can reach it. Each request shows a non-cancelable progress dialog
 * that every response path dismisses. Failures report code -100103, except a cancelled first
 * request, which reports -100101.
 */
package com.lib.csmaster.utils;

import android.app.ProgressDialog;
import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.cs.master.callback.CSMasterCallBack;
import com.cs.master.callback.CSMasterHttpCallBack;
import com.cs.master.entity.CSMasterErrorInfo;
import com.cs.master.entity.user.CSMasterGotUserInfo;
import com.cs.master.http.CSMasterAsyTask;
import com.cs.master.http.CSMasterHttp;
import com.cs.master.utils.ConfigUtil;
import com.cs.master.utils.DevicesUtil;
import com.cs.master.utils.JsonParseUtil;
import com.cs.master.utils.NetworkUtil;
import com.lib.csmaster.sdk.CSMasterSDK;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginUtil {
    private Context context;
    /**
     * Set by login2AppGame before any request. A later call replaces it, so replies still pending
     * from an earlier call go to the newer callback.
     */
    private CSMasterCallBack<CSMasterGotUserInfo> masterLoginCallBack;

    public LoginUtil(Context context) {
        this.context = context;
    }

    /**
     * Relies on login2AppGame having set the callback; data is the raw first-step response text.
     */
    private void getUserInfo(String data) {
        final ProgressDialog dialog = showProgress("获取用户信息..");
        Map<String, Object> params = new HashMap<>();
        params.put("cp", CSMasterSDK.getInstance().getChannelName());
        params.put("data", data);
        params.put("game_id", ConfigUtil.getAppgameAppId(this.context));
        params.put("referer_param", "");
        params.put("uuid", "");
        params.put("ad_param", "");
        params.put("device_imei", DevicesUtil.getIMEI(this.context));
        params.put("device_os", DevicesUtil.getSysVersion());
        params.put("device_network", DevicesUtil.buildNetworkState(this.context));
        params.put("device_model", DevicesUtil.getPhoneModel());
        params.put("session", "1");
        new CSMasterAsyTask().doPost(CSMasterHttp.getUrlLoginVerify(), params, new CSMasterHttpCallBack() {
            // Cancellation of the verify request is reported as a login failure (-100103), not as
            // a cancel.
            public void onCancel() {
                dialog.dismiss();
                LoginUtil.this.masterLoginCallBack.onFailed(new CSMasterErrorInfo(-100103, "登录失败"));
            }

            public void onResponse(String response) {
                dialog.dismiss();
                try {
                    // The parser reports success or failure to the callback itself; only a JSON
                    // error is reported here.
                    JsonParseUtil.parseLoginResponse(response, LoginUtil.this.masterLoginCallBack);
                } catch (JSONException e) {
                    LoginUtil.this.masterLoginCallBack.onFailed(new CSMasterErrorInfo(-100103, "登录失败"));
                }
            }
        });
    }

    /**
     * The dialog is non-cancelable so the user cannot dismiss it while a request is pending. The
     * caller must dismiss the returned dialog.
     */
    private ProgressDialog showProgress(String msg) {
        ProgressDialog dialog = new ProgressDialog(this.context);
        dialog.setMessage(msg);
        dialog.setCancelable(false);
        dialog.show();
        return dialog;
    }

    public void login2AppGame(String name, String pw, CSMasterCallBack<CSMasterGotUserInfo> masterLoginCallBack) {
        this.masterLoginCallBack = masterLoginCallBack;
        // Without a network, only a toast is shown and the callback is never invoked.
        if (NetworkUtil.isNetworkConnected(this.context)) {
            final ProgressDialog dialog = showProgress("正在登陆..");
            Map<String, Object> params = new HashMap<>();
            params.put("do", "login");
            params.put("username", name);
            params.put("password", pw);
            params.put("return_json", "1");
            params.put("platform", "3");
            params.put("device_imei", DevicesUtil.getIMEI(this.context));
            params.put("device_model", DevicesUtil.getPhoneModel());
            params.put("device_os", DevicesUtil.getSysVersion());
            params.put("device_network", DevicesUtil.buildNetworkState(this.context));
            params.put("client", "android");
            params.put("referer", "sdk_test");
            params.put("gid", ConfigUtil.getAppgameAppId(this.context));
            params.put("referer_ex", "");
            params.put("ad_param", "");
            CSMasterAsyTask.newInstance().doPost("https://wvw.login.example/h5/login.php", params, new CSMasterHttpCallBack() {
                // Cancellation of the first request is the one case reported as -100101.
                public void onCancel() {
                    dialog.dismiss();
                    Log.e("tag", "模拟登录失败：");
                    LoginUtil.this.masterLoginCallBack.onFailed(new CSMasterErrorInfo(-100101, "登陆取消"));
                }

                public void onResponse(String response) {
                    dialog.dismiss();
                    try {
                        // A missing or non-string status field throws JSONException, which is
                        // handled below as a login failure.
                        if (new JSONObject(response).getString("status").equals("0")) {
                            // the response carries the session data, so it is not logged
                            Log.e("tag", "模拟登录成功：");
                            LoginUtil.this.getUserInfo(response);
                        } else {
                            LoginUtil.this.masterLoginCallBack.onFailed(new CSMasterErrorInfo(-100103, "登录失败"));
                        }
                    } catch (JSONException e) {
                        Log.e("tag", "json解析失败：" + e.toString());
                        LoginUtil.this.masterLoginCallBack.onFailed(new CSMasterErrorInfo(-100103, "登录失败"));
                    }
                }
            });
            return;
        }
        // Reached only when there is no network, since the connected path returns after starting
        // the request.
        Toast.makeText(this.context, "没有网络,请检查网络设置", Toast.LENGTH_LONG).show();
    }
}
