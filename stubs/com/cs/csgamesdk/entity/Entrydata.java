/* Part of the stand-in for the CS platform SDK (its widget package is the project's own code): see sdk/CSGameSDK. */
package com.cs.csgamesdk.entity;

/** A player entering a zone, as the platform records it. */
public class Entrydata {
    private final String userName, zoneId;

    public Entrydata(String userName, String zoneId) {
        this.userName = userName;
        this.zoneId = zoneId;
    }

    @Override
    public String toString() {
        return userName + "@" + zoneId;
    }
}
