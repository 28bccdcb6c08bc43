/* Part of the stand-in for the CS platform SDK (its widget package is the project's own code): see sdk/CSGameSDK. */
package com.cs.csgamesdk.h5pay;

public class H5PayParams {
    private String username, productName, zoneId, extra_info;
    private int amount;

    public void setUsername(String username) {
        this.username = username;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setZoneId(String zoneId) {
        this.zoneId = zoneId;
    }

    public void setExtra_info(String extra_info) {
        this.extra_info = extra_info;
    }

    @Override
    public String toString() {
        return username + " " + amount + " " + productName + " zone " + zoneId + " " + extra_info;
    }
}
