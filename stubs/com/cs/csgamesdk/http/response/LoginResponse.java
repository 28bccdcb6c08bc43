/* Part of the stand-in for the CS platform SDK (its widget package is the project's own code): see sdk/CSGameSDK. */
package com.cs.csgamesdk.http.response;

public class LoginResponse {
    private final String username, sessionId, token, timestamp;

    public LoginResponse(String username, String sessionId, String token, String timestamp) {
        this.username = username;
        this.sessionId = sessionId;
        this.token = token;
        this.timestamp = timestamp;
    }

    public String getUsername() {
        return username;
    }

    public String getSessionId() {
        return sessionId;
    }

    public String getToken() {
        return token;
    }

    public String getTimestamp() {
        return timestamp;
    }
}
