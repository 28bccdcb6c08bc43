/* Part of the stand-in for the CS Master framework that loads channel plug-ins: see api/CSMasterBaseSDK. */
package com.cs.master.entity.user;

public class CSMasterPlatformSubUserInfo {
    private final String zoneId;

    public CSMasterPlatformSubUserInfo(String zoneId) {
        this.zoneId = zoneId;
    }

    public String getZoneId() {
        return zoneId;
    }
}
