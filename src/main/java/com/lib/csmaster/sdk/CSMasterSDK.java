/*
 * Adapts the CSGameSDK platform library to the CSMasterBaseSDK contract: one shared instance
 * starts the platform with game settings from configInfo, then relays its login, payment, logout
 * and role events back through CSMasterCallBack objects. initGameActivity must run first, because
 * it stores the activity that login and submitUserInfo later use and registers the logout listener
 * that reports through switchCallBack. A successful login caches userName and sessionId, and
 * payment and submitUserInfo read userName, so both depend on an earlier login. Lifecycle hooks
 * pass to the base class and, on stop and destroy, also to the platform library and its floating
 * menu.
 */
package com.lib.csmaster.sdk;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.cs.csgamesdk.entity.Entrydata;
import com.cs.csgamesdk.entity.GameParams;
import com.cs.csgamesdk.entity.PayResponse;
import com.cs.csgamesdk.h5pay.H5PayParams;
import com.cs.csgamesdk.http.response.LoginResponse;
import com.cs.csgamesdk.sdk.CSCallback;
import com.cs.csgamesdk.sdk.CSGameSDK;
import com.cs.csgamesdk.ui.AccountManagerFragment;
import com.cs.csgamesdk.widget.FloatMenuManager;
import com.cs.master.api.CSMasterBaseSDK;
import com.cs.master.callback.CSMasterCallBack;
import com.cs.master.contacts.CSMasterGameAction;
import com.cs.master.entity.CSMasterErrorInfo;
import com.cs.master.entity.pay.CSMasterCpPayInfo;
import com.cs.master.entity.user.CSMasterGotUserInfo;
import com.cs.master.entity.user.CSMasterPlatformSubUserInfo;

import java.util.HashMap;
import java.util.Map;

public class CSMasterSDK extends CSMasterBaseSDK {
    /**
     * Created lazily and returned by getInstance.
     */
    private static CSMasterSDK masterSDK;
    /**
     * Set from the platform login response; doPayBySDK and submitUserInfo read it, so it stays
     * null until a login succeeds.
     */
    private String userName;
    private String sessionId;
    /**
     * Activity given to initGameActivity; login and submitUserInfo pass it to the platform instead
     * of the Context they receive.
     */
    private Activity sdkActivity;
    private final String CHANNEL_NAME = "9377";
    /**
     * Stored by setFloatViewSwitchAccountListener; the logout listener registered in
     * initGameActivity reports through it, and reports nothing if it was never set.
     */
    private CSMasterCallBack<CSMasterGotUserInfo> switchCallBack;

    /**
     * Creates the instance on the first call inside a block locked on the inherited objects
     * monitor; later calls return the cached instance.
     */
    public static CSMasterSDK getInstance() {
        if (masterSDK == null) {
            synchronized (objects) {
                masterSDK = new CSMasterSDK();
            }
        }
        return masterSDK;
    }

    @Override
    public void initGameActivity(Activity activity) {
        super.initGameActivity(activity);
        sdkActivity = activity;
        Log.e("tag","sdk版本:"+getPlatformVersion());
        GameParams params = new GameParams();
        // gameId and gameName come from the sdk config map under keys listed in getConfigKeys; the
        // casts expect String values there.
        params.setGameId((String) configInfo.getSdkConfigMap().get("gameId"));
        params.setGame((String) configInfo.getSdkConfigMap().get("gameName"));
        Log.e("tag","gameid:"+configInfo.getSdkConfigMap().get("gameId"));
        params.setReferer("");

        CSGameSDK.defaultSDK()
                .init(activity, params);
        // When the platform signals a logout, the game hears it as a failure on switchCallBack
        // with code -1000103, not as a success.
        CSGameSDK.defaultSDK().setOnLogoutListener(activity, new CSGameSDK.LogoutListener() {
            @Override
            public void onLogout() {
                if (switchCallBack!=null){
                    switchCallBack.onFailed(new CSMasterErrorInfo(-1000103,"用户失效"));
                    Log.e("tag", "退出账号");
                }
            }
        });
    }

    @Override
    public void setFloatViewSwitchAccountListener(Context context, CSMasterCallBack<CSMasterGotUserInfo> callBack) {
        super.setFloatViewSwitchAccountListener(context, callBack);
        switchCallBack = callBack;
        // 设置悬浮图标切换账号监听
    }

    @Override
    public void login(Context activity, CSMasterCallBack<CSMasterGotUserInfo> callBack) {
        super.login(activity, callBack);
        // 打开SDK登录页面,登录成功后调用onGotUserInfo()
        CSGameSDK.defaultSDK().login(activity, new CSCallback<LoginResponse>() {
                    @Override
                    public void onSuccess(int status, LoginResponse data) {
                        // Caches the credentials, then builds a map of username, session_id, token
                        // and timestamp and hands it with the channel name to onGotUserInfo, which
                        // yields a CSMasterGotUserInfo; the caller's callback gets that result or
                        // its error.
                        userName = data.getUsername();
                        sessionId = data.getSessionId();
                        String sign = data.getToken();
                        String timestamp = data.getTimestamp();
                        Map<String, String> userMap = new HashMap<>();
                        userMap.put("username", userName);
                        userMap.put("session_id", sessionId);
                        userMap.put("token", sign);
                        userMap.put("timestamp", timestamp);
                        onGotUserInfo(sdkActivity, getChannelName(), userMap, new CSMasterCallBack<CSMasterGotUserInfo>() {
                            @Override
                            public void onSuccess(CSMasterGotUserInfo t) {
                                Log.e("tag", "Get user information success");
                                callBack.onSuccess(t);
                            }

                            @Override
                            public void onFailed(CSMasterErrorInfo errorInfo) {
                                Log.e("tag", "Get user information faile");
                                callBack.onFailed(errorInfo);
                            }
                        });
                    }

                    @Override
                    public void onFailure() {
                        callBack.onFailed(new CSMasterErrorInfo(-100103, "登录失败"));
                    }
                });
    }

    @Override
    public void doPayBySDK(Context mActivity, CSMasterCpPayInfo payInfo, CSMasterCallBack<Bundle> masterPayCallBack) {
        super.doPayBySDK(mActivity, payInfo, masterPayCallBack);
            H5PayParams params = new H5PayParams();
        params.setUsername(userName);
        // Integer.valueOf parses the amount string, so an empty or non-numeric amount throws
        // NumberFormatException before the platform pay call is made.
        params.setAmount(Integer.valueOf(payInfo.getAmount()));
        params.setProductName(payInfo.getProductName());
        params.setZoneId(payInfo.getZoneId());
        params.setExtra_info(payInfo.getExtraData());//开发者自定义的参数
        CSGameSDK.defaultSDK().pay(mActivity, params, new CSCallback<PayResponse>() {

                    @Override
                    public void onSuccess(int status, PayResponse data) {
                        // Success returns only the platform order id under key_order_id; the
                        // failure callback carries no detail, so the fixed code -100201 is
                        // reported.
                        Bundle bundle = new Bundle();
                        bundle.putString("key_order_id",data.getOrderId());
                        masterPayCallBack.onSuccess(bundle);
                    }

                    @Override
                    public void onFailure() {
                        masterPayCallBack.onFailed(new CSMasterErrorInfo(-100201,"支付失败"));
                    }
                });
    }
    @Override
    public void submitUserInfo(Context context, CSMasterGameAction gameAction, CSMasterPlatformSubUserInfo subUserInfo) {
        // 统计玩家游戏信息

        if (TextUtils.isEmpty(userName)||TextUtils.isEmpty(subUserInfo.getZoneId())) {
            Log.e("tag", "统计提交活跃数据失败");
            return;
        }
        if (gameAction == CSMasterGameAction.ENTER_SERVER) {
            CSGameSDK.defaultSDK().enterdata(sdkActivity,new Entrydata(userName,subUserInfo.getZoneId()));
        }
    }

    @Override
    public boolean hadPlatformQuitUI() {
        return true;
    }
    @Override
    public void logout(Context context, final CSMasterCallBack<String> callBack) {
        // Logout is left to the platform; the callback only ever sees success, when the
        // AccountManagerListener fires.
        CSGameSDK.defaultSDK().logout(context, new AccountManagerFragment.AccountManagerListener (){
            @Override
            public void onLogoutListener() {
                callBack.onSuccess("注销成功");
            }
        });
    }

    @Override
    public String[] getConfigKeys() {
        // initGameActivity reads gameId and gameName through these keys; appName is not read in
        // this class.
        return new String[]{"gameName", "appName", "gameId"};
    }

    @Override
    public String getChannelName() {
        return CHANNEL_NAME;
    }

    @Override
    public String getPlatformVersion() {
        return "v3.0.9";
    }

    @Override
    public void onResume(Context context) {
        super.onResume(context);
    }

    @Override
    public void onPause(Context context) {
        super.onPause(context);
    }

    @Override
    public void onDestroy(Context context) {
        super.onDestroy(context);
        // Hides the platform floating menu once the host is destroyed.
        FloatMenuManager.getInstance().hideFloatMenu();
    }

    @Override
    public void onStop(Context activity) {
        super.onStop(activity);
        // Stop is passed to the platform library after the base handling.
        CSGameSDK.defaultSDK().onStop();
    }
}
