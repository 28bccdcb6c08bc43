/*
 * Creates the channel SDK object once, at class load, and returns that same object to every
 * caller.
 */
package com.alvitia.qyj3d.sdk;

import com.alvitia.qyj3d.ISdkManager;
import com.alvitia.qyj3d.sdk.zalrilin.SdkZalriLinManager;

// 渠道sdk的唯一入口
public class SdkProxyManager {
	private static final ISdkManager manager = new SdkZalriLinManager();

	public static ISdkManager GetInstance() {
		return manager;
	}
}
