/* Part of the stand-in for the ZalriLin channel SDK (sign-in and billing service): see PoolSdkHelper. */
package com.gzyouai.fengniao.sdk.framework;

import java.util.LinkedHashMap;
import java.util.Map;

/** The role report as the channel receives it; PoolSdkHelper logs it as key=value pairs. */
public class PoolRoleInfo {
    private final Map<String, Object> fields = new LinkedHashMap<>();

    public void setCallType(String v) { fields.put("callType", v); }
    public void setRoleID(String v) { fields.put("roleID", v); }
    public void setRoleName(String v) { fields.put("roleName", v); }
    public void setRoleType(String v) { fields.put("roleType", v); }
    public void setRoleLevel(String v) { fields.put("roleLevel", v); }
    public void setRoleSex(String v) { fields.put("roleSex", v); }
    public void setVipLevel(String v) { fields.put("vipLevel", v); }
    public void setServerID(String v) { fields.put("serverID", v); }
    public void setServerName(String v) { fields.put("serverName", v); }
    public void setDiamond(String v) { fields.put("diamond", v); }
    public void setMoneyType(String v) { fields.put("moneyType", v); }
    public void setPartyName(String v) { fields.put("partyName", v); }
    public void setCustom(String v) { fields.put("custom", v); }
    public void setRoleCTime(long v) { fields.put("roleCTime", v); }
    public void setRoleChangeTime(long v) { fields.put("roleChangeTime", v); }

    @Override
    public String toString() {
        return fields.toString();
    }
}
