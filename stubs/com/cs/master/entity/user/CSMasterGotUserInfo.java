/* Part of the stand-in for the CS Master framework that loads channel plug-ins: see api/CSMasterBaseSDK. */
package com.cs.master.entity.user;

/** The verified user, as the login verification answers it. */
public class CSMasterGotUserInfo {
    private final String userId, userName, token;

    public CSMasterGotUserInfo(String userId, String userName, String token) {
        this.userId = userId;
        this.userName = userName;
        this.token = token;
    }

    public String getUserName() {
        return userName;
    }

    @Override
    public String toString() {
        return "user " + userName + " (id " + userId + ", token " + token + ")";
    }
}
