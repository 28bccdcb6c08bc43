/* Part of the stand-in for the ZalriLin channel SDK (sign-in and billing service): see PoolSdkHelper. */
package com.gzyouai.fengniao.sdk.framework;

import java.util.LinkedHashMap;
import java.util.Map;

/** The order as the channel receives it; PoolSdkHelper logs it as key=value pairs. */
public class PoolPayInfo {
    private final Map<String, String> fields = new LinkedHashMap<>();

    public void setAmount(String v) { fields.put("amount", v); }
    public void setServerID(String v) { fields.put("serverID", v); }
    public void setServerName(String v) { fields.put("serverName", v); }
    public void setRoleID(String v) { fields.put("roleID", v); }
    public void setRoleName(String v) { fields.put("roleName", v); }
    public void setRoleLevel(String v) { fields.put("roleLevel", v); }
    public void setProductID(String v) { fields.put("productID", v); }
    public void setProductName(String v) { fields.put("productName", v); }
    public void setProductDesc(String v) { fields.put("productDesc", v); }
    public void setExchange(String v) { fields.put("exchange", v); }
    public void setCustom(String v) { fields.put("custom", v); }

    @Override
    public String toString() {
        return fields.toString();
    }
}
