/* Part of the stand-in for the CS platform SDK (its widget package is the project's own code): see sdk/CSGameSDK. */
package com.cs.csgamesdk.http.response;

/** The customer-service contact answer; JHttpClient fills the fields from the JSON of that name. */
public class GameServiceResponse {
    private String status, phone, email;

    public String getStatus() {
        return status;
    }

    public String getPhone() {
        return phone;
    }

    public String getEmail() {
        return email;
    }
}
