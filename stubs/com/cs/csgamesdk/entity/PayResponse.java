/* Part of the stand-in for the CS platform SDK (its widget package is the project's own code): see sdk/CSGameSDK. */
package com.cs.csgamesdk.entity;

public class PayResponse {
    private final String orderId;

    public PayResponse(String orderId) {
        this.orderId = orderId;
    }

    public String getOrderId() {
        return orderId;
    }
}
