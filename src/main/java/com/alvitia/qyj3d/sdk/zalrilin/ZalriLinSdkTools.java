/*
 * Builds the PoolRoleInfo used by the three role reports in SdkZalriLinManager by copying each
 * argument into its setter. One timestamp in seconds fills both the creation time and the change
 * time; the level-up report then sets its change time to now.
 */
package com.alvitia.qyj3d.sdk.zalrilin;

import com.gzyouai.fengniao.sdk.framework.PoolRoleInfo;

public class ZalriLinSdkTools {

	public static PoolRoleInfo fillRoleData(String roleId, String roleName, String roleType,
			String roleLevel, String vipLevel, String serverId, String serverName, String diamond,// 用户拥有的游戏币数量
			String gameMoneyType,// 游戏币的类型
			String custom, String roleSex, String guildName, String createRoleTime) {

		PoolRoleInfo roleInfo = new PoolRoleInfo();
		roleInfo.setRoleID(roleId);// 设置游戏者角色ID
		roleInfo.setRoleSex(roleSex);// 角色性别
		roleInfo.setRoleLevel(roleLevel);// 设置角色等级
		roleInfo.setRoleName(roleName);// 设置角色名称
		roleInfo.setServerID(serverId);// 游戏服务器ID
		roleInfo.setServerName(serverName);// 游戏服务器名称
		roleInfo.setCustom(custom);// 扩展字段
		roleInfo.setRoleType(roleType); // 角色类型
		roleInfo.setVipLevel(vipLevel);// VIP等级
		roleInfo.setDiamond(diamond);// 用户拥有钻石数量
		roleInfo.setMoneyType(gameMoneyType);// 用户拥有的游戏币类型
		roleInfo.setPartyName(guildName);// 游戏角色所在帮派
		long time = System.currentTimeMillis() / 1000;
		try {
			// createRoleTime must be whole seconds. "12345" is used as is, while null, "" or "abc"
			// make parseLong throw, and the current time in seconds is kept.
			time = Long.parseLong(createRoleTime);
		} catch (Exception e) {
			// 解析失败时使用当前时间（秒）
		}

		roleInfo.setRoleCTime(time);// 游戏角色创建时间
		// The change time equals the creation time; the level-up report sets its own.
		roleInfo.setRoleChangeTime(time);// 游戏角色升级或变更时间

		return roleInfo;
	}

}
