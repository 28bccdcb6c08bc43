/* Part of the stand-in for the ZalriLin channel SDK (sign-in and billing service): see PoolSdkHelper. */
package com.gzyouai.fengniao.sdk.framework;

public class PoolLoginInfo {
    private final String username, custom, userType, timestamp, serverSign, openID, token;

    PoolLoginInfo(String username, String custom, String userType, String timestamp, String serverSign,
            String openID, String token) {
        this.username = username;
        this.custom = custom;
        this.userType = userType;
        this.timestamp = timestamp;
        this.serverSign = serverSign;
        this.openID = openID;
        this.token = token;
    }

    public String getUsername() {
        return username;
    }

    public String getCustom() {
        return custom;
    }

    public String getUserType() {
        return userType;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getServerSign() {
        return serverSign;
    }

    public String getOpenID() {
        return openID;
    }

    public String getToken() {
        return token;
    }
}
