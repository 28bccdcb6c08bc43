/* Part of the stand-in for the CS Master framework that loads channel plug-ins: see api/CSMasterBaseSDK. */
package com.cs.master.utils;

import com.cs.master.callback.CSMasterCallBack;
import com.cs.master.entity.CSMasterErrorInfo;
import com.cs.master.entity.user.CSMasterGotUserInfo;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonParseUtil {
    /**
     * Reads the login verification's answer: status "0" carries the user in "data"; any other
     * status fails with its message. An answer that is not such JSON throws.
     */
    public static void parseLoginResponse(String response, CSMasterCallBack<CSMasterGotUserInfo> callBack)
            throws JSONException {
        JSONObject json = new JSONObject(response);
        if (!"0".equals(json.getString("status"))) {
            callBack.onFailed(new CSMasterErrorInfo(-100103, json.optString("msg", "登录失败")));
            return;
        }
        JSONObject data = json.getJSONObject("data");
        callBack.onSuccess(new CSMasterGotUserInfo(data.getString("userid"), data.getString("username"),
                data.getString("token")));
    }
}
