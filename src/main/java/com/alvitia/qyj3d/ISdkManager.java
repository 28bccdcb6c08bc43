/*
 * The channel SDK as UnityMainActivity sees it: lifecycle forwarding, login, payment, role
 * reports, exit and logout. Results reach Unity through SdkUnityFunction.CBUnity.
 */
package com.alvitia.qyj3d;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.WindowManager;

/**
 * Methods that act on the screen take the Activity or Context from the caller on each call, while
 * the lifecycle hooks at the end take only what the matching Activity callback receives.
 */
public interface ISdkManager {
	void initSdk(Activity activity, Context context);

	void login(Activity activity, Context context, String custom);

	/**
	 * Every value, the price included, arrives as a String, so any number parsing or checking is
	 * left to the implementation.
	 */
	void pay(Activity activity, Context context, String gameRoleId, String gameRoleName, String gameRoleLevel,
			String serverId, String serverName, String productPrice, String virtualCoinName, String productId,
			String productName, String productDesc, String custom);

	/**
	 * The three role reports share one parameter list in one order, so a single role record can
	 * feed any of them; createRoleTime is a String as well.
	 */
	void createRoleLog(Activity activity, Context context, String roleId, String roleName, String roleType,
			String roleLevel, String vipLevel, String roleSex, String createRoleTime, String guildName,
			String serverId, String serverName, String diamond, String gameMoneyType, String custom);

	void enterSceneLog(Activity activity, Context context, String roleId, String roleName, String roleType,
			String roleLevel, String vipLevel, String roleSex, String createRoleTime, String guildName,
			String serverId, String serverName, String diamond, String gameMoneyType, String custom);

	void roleLvUpgradeLog(Activity activity, Context context, String roleId, String roleName, String roleType,
			String roleLevel, String vipLevel, String roleSex, String createRoleTime, String guildName,
			String serverId, String serverName, String diamond, String gameMoneyType, String custom);

	/**
	 * Both parameter getters return channel-specific settings whose meaning each implementation
	 * decides.
	 */
	String getChannelParameter1();

	String getChannelParameter2();

	void openChannelCenter(Context context);

	/**
	 * Paired with openChannelCenter, so a caller can ask before offering that action;
	 * hasSwitchAccount, hasExitDialog and hasLogout pair with their actions the same way.
	 */
	boolean hasChannelCenter(Context context);

	boolean hasSwitchAccount();

	void switchAccount(Activity activity, Context context);

	boolean hasExitDialog(Context context);

	void showExitDialog(Context context);

	void exitGame();

	String getGameChannelId();

	boolean hasLogout();

	void logout(Activity activity, Context context);

	void logoutSuccess();

	/**
	 * The methods from here on have the names and arguments of the Activity lifecycle and window
	 * callbacks, so the host activity has to call each one from its own override.
	 */
	void onStart();

	void onResume();

	void onPause();

	void onStop();

	void onRestart();

	void onDestroy();

	/**
	 * requestCode, resultCode and data are the activity's own; data can be null, as in any
	 * Activity result.
	 */
	void onActivityResult(int requestCode, int resultCode, Intent data);

	void onSaveInstanceState(Bundle outState);

	void onRestoreInstanceState(Bundle savedInstanceState);

	void onNewIntent(Intent intent);

	void onConfigurationChanged(Configuration newConfig);

	void onWindowFocusChanged(boolean hasFocus);

	void onWindowAttributesChanged(WindowManager.LayoutParams params);
}
