/* Part of the stand-in for the CS Master framework that loads channel plug-ins: see api/CSMasterBaseSDK. */
package com.cs.master.entity.pay;

/** The game's order: amount in yuan as text, product, zone and the game's own extra data. */
public class CSMasterCpPayInfo {
    private final String amount, productName, zoneId, extraData;

    public CSMasterCpPayInfo(String amount, String productName, String zoneId, String extraData) {
        this.amount = amount;
        this.productName = productName;
        this.zoneId = zoneId;
        this.extraData = extraData;
    }

    public String getAmount() {
        return amount;
    }

    public String getProductName() {
        return productName;
    }

    public String getZoneId() {
        return zoneId;
    }

    public String getExtraData() {
        return extraData;
    }
}
