/*
 * Stand-in for the CS Master framework's plug-in base class (the framework that loads channel
 * plug-ins can't be had here). It keeps the plug-in's settings, read on initGameActivity from
 * assets/csmaster_config.properties for the keys the plug-in names in getConfigKeys, and verifies a
 * channel login against the login verification address (onGotUserInfo). The other hooks are the
 * framework's defaults: they only log.
 */
package com.cs.master.api;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.cs.master.callback.CSMasterCallBack;
import com.cs.master.callback.CSMasterHttpCallBack;
import com.cs.master.contacts.CSMasterGameAction;
import com.cs.master.entity.CSMasterConfig;
import com.cs.master.entity.CSMasterErrorInfo;
import com.cs.master.entity.pay.CSMasterCpPayInfo;
import com.cs.master.entity.user.CSMasterGotUserInfo;
import com.cs.master.entity.user.CSMasterPlatformSubUserInfo;
import com.cs.master.http.CSMasterAsyTask;
import com.cs.master.http.CSMasterHttp;
import com.cs.master.utils.ConfigUtil;
import com.cs.master.utils.JsonParseUtil;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

public abstract class CSMasterBaseSDK {
    private static final String TAG = "CSMaster";
    protected static final Object objects = new Object();
    protected CSMasterConfig configInfo = new CSMasterConfig();

    public CSMasterConfig getMasterConfig() {
        return configInfo;
    }

    public void initGameActivity(Activity activity) {
        Properties config = ConfigUtil.getConfig(activity);
        for (String key : getConfigKeys()) {
            configInfo.getSdkConfigMap().put(key, config.getProperty(key));
        }
        configInfo.setLandscape(Boolean.parseBoolean(config.getProperty("landscape")));
        Log.i(TAG, "initGameActivity " + getChannelName() + " " + configInfo.getSdkConfigMap());
    }

    /** Verifies the channel's login data and answers the user it belongs to. */
    protected void onGotUserInfo(Activity activity, String channelName, Map<String, String> userMap,
            final CSMasterCallBack<CSMasterGotUserInfo> callBack) {
        Map<String, Object> params = new HashMap<>();
        params.put("cp", channelName);
        params.put("data", new JSONObject(userMap).toString());
        params.put("game_id", ConfigUtil.getAppgameAppId(activity));
        new CSMasterAsyTask().doPost(CSMasterHttp.getUrlLoginVerify(), params, new CSMasterHttpCallBack() {
            public void onResponse(String response) {
                try {
                    JsonParseUtil.parseLoginResponse(response, callBack);
                } catch (JSONException e) {
                    callBack.onFailed(new CSMasterErrorInfo(-100103, "登录失败"));
                }
            }

            public void onCancel() {
                callBack.onFailed(new CSMasterErrorInfo(-100103, "登录失败"));
            }
        });
    }

    public void setFloatViewSwitchAccountListener(Context context, CSMasterCallBack<CSMasterGotUserInfo> callBack) {
        Log.i(TAG, "setFloatViewSwitchAccountListener");
    }

    public void login(Context context, CSMasterCallBack<CSMasterGotUserInfo> callBack) {
        Log.i(TAG, "login");
    }

    public void doPayBySDK(Context context, CSMasterCpPayInfo payInfo, CSMasterCallBack<Bundle> callBack) {
        Log.i(TAG, "doPayBySDK " + payInfo.getAmount());
    }

    public abstract void submitUserInfo(Context context, CSMasterGameAction gameAction,
            CSMasterPlatformSubUserInfo subUserInfo);

    public abstract boolean hadPlatformQuitUI();

    public abstract void logout(Context context, CSMasterCallBack<String> callBack);

    public abstract String[] getConfigKeys();

    public abstract String getChannelName();

    public abstract String getPlatformVersion();

    public void onResume(Context context) {
        Log.i(TAG, "onResume");
    }

    public void onPause(Context context) {
        Log.i(TAG, "onPause");
    }

    public void onStop(Context context) {
        Log.i(TAG, "onStop");
    }

    public void onDestroy(Context context) {
        Log.i(TAG, "onDestroy");
    }
}
