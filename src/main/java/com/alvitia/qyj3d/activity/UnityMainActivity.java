/*
 * Hosts the UnityPlayer as the activity's only content view and connects it to the channel SDK
 * behind ISdkManager. Each lifecycle callback is forwarded both to the manager from
 * SdkProxyManager and to mUnityPlayer. The public methods cover login, payment, role reports, exit
 * dialogs, device queries, screen brightness and restart. Most SDK outcomes do not come back as
 * return values: the manager's listeners call SdkUnityFunction.CBUnity, which sends a named
 * message to the Unity object. onCreate must run before anything else, because it creates
 * mUnityPlayer, assigns mContext and starts SDK initialisation, and the other methods rely on all
 * three.
 */
package com.alvitia.qyj3d.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.Window;
import android.view.WindowManager;

import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.gcloud.voice.GCloudVoiceEngine;
import com.unity3d.player.UnityPlayer;
import com.alvitia.qyj3d.DeviceInfo;
import com.alvitia.qyj3d.ISdkManager;
import com.alvitia.qyj3d.SdkUnityFunction;
import com.alvitia.qyj3d.sdk.SdkProxyManager;

public class UnityMainActivity extends Activity {

	public static final String TAG = "UnityMainActivityTag";
	private static final String version = "1.6.0";
	public static void log(String msg) {
		// Null becomes the text "null", so replace is never called on null. Every embedded newline
		// gets the same prefix, so "a\nb" is logged as "fnsdk: [log]: a" and "fnsdk: [log]: b" on
		// separate lines. Nothing is logged unless the game has called Showlog(true).
		if (!showLog) {
			return;
		}
		msg = (msg == null) ? "null" : msg.replace("\n", "\nfnsdk: [log]: ");
		Log.i(TAG, "fnsdk: [log]: " + msg);
	}

	// sdk管理
	ISdkManager manager = SdkProxyManager.GetInstance();
	// 上下文
	Context mContext = null;
	// 是否要展示日志
	private static boolean showLog = false;

	protected UnityPlayer mUnityPlayer; // don't change the name of this
										// variable; referenced from native
										// code

	// Setup activity layout
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Window features must be requested before any content is set, so this call has to stay
		// ahead of setContentView below.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);

		//BUGLY初始化
		CrashReport.initCrashReport(this, "YOUR_BUGLY_APP_ID", false);
		CrashReport.enableBugly(true);

		getWindow().setFormat(PixelFormat.RGBX_8888); // <--- This makes xperia
														// play work

		mUnityPlayer = new UnityPlayer(this);
		setContentView(mUnityPlayer);
		// Gives the player input focus, so key events reach it from the start.
		mUnityPlayer.requestFocus();

		// mContext must be assigned before initSdk runs on the next lines, because every manager
		// call receives it. Before onCreate it is null.
		mContext = this;
		GCloudVoiceEngine.getInstance().init(getApplicationContext(), this);
		//SDK初始化
		this.initSdk();
		log("version:" + version);
	}

	/** 是否带有渠道中心 */
	public boolean hasChannelCenter() {
		// Like the other has/get methods below, this delegates to the manager and returns whatever
		// the channel reports.
		return manager.hasChannelCenter(mContext);
	}

	/** 获取渠道参数1 **/
	public String getChannelParameter1() {
		return manager.getChannelParameter1();
	}

	/** 获取渠道参数2 **/
	public String getChannelParameter2() {
		return manager.getChannelParameter2();
	}

	/** 打开渠道个人中心 **/
	public void openChannelCenter() {
		manager.openChannelCenter(mContext);
	}

	// 是否带有切换账号
	public boolean hasSwitchAccount() {

		return manager.hasSwitchAccount();
	}
	// 是否带有注销账号

	public boolean hasLogout() {
		return manager.hasLogout();
	}

	// 是否带有退出游戏框
	public boolean hasExitDialog() {

		return manager.hasExitDialog(mContext);
	}

	// 获得SDK渠道号
	public String getGameChannelId() {

		return manager.getGameChannelId();
	}

	// 显示退出游戏框
	public void showExitDialog() {
		manager.showExitDialog(mContext);
	}

	// 上传角色信息 create类型
	// 角色ID
	// 角色名
	// 角色类型
	// 角色级别
	// vip等级
	// 角色性别
	// 角色创建时间
	// 公会
	// 区服id
	// 区服名 平台接入说明里有固定的命名规范，请先了解和参考。
	// 用户拥有的平台币数量
	// 游戏内用户拥有货币名称
	// 游戏自定义属性
	public void createRoleLog(String roleId, String roleName, String roleType, String roleLevel,
			String vipLevel, String roleSex, String createRoleTime, String guildName, String serverId,
			String serverName, String diamond /* 平台币 */, String gameMoneyType, String custom) {
		// Both this and mContext refer to this same activity. The three role-report methods differ
		// only in which manager method they call.
		manager.createRoleLog(this, mContext, roleId, roleName, roleType, roleLevel, vipLevel, roleSex,
				createRoleTime, guildName, serverId, serverName, diamond, gameMoneyType, custom);
	}

	// 上传角色信息 enterScene类型
	// 角色ID
	// 角色名
	// 角色类型
	// 角色级别
	// vip等级
	// 角色性别
	// 角色创建时间
	// 公会
	// 区服id
	// 区服名 平台接入说明里有固定的命名规范，请先了解和参考。
	// 用户拥有的平台币数量
	// 游戏内用户拥有货币名称
	// 游戏自定义属性
	public void enterSceneLog(String roleId, String roleName, String roleType, String roleLevel,
			String vipLevel, String roleSex, String createRoleTime, String guildName, String serverId,
			String serverName, String diamond, String gameMoneyType, String custom) {

		manager.enterSceneLog(this, mContext, roleId, roleName, roleType, roleLevel, vipLevel, roleSex,
				createRoleTime, guildName, serverId, serverName, diamond, gameMoneyType, custom);
	}
	// 上传角色信息 roleLvUpgrade类型
	// 角色ID
	// 角色名
	// 角色类型
	// 角色级别
	// vip等级
	// 角色性别
	// 角色创建时间
	// 公会
	// 区服id
	// 区服名 平台接入说明里有固定的命名规范，请先了解和参考。
	// 用户拥有的平台币数量
	// 游戏内用户拥有货币名称
	// 游戏自定义属性

	public void roleLvUpgradeLog(String roleId, String roleName, String roleType, String roleLevel,
			String vipLevel, String roleSex, String createRoleTime, String guildName, String serverId,
			String serverName, String diamond, String gameMoneyType, String custom) {
		manager.roleLvUpgradeLog(this, mContext, roleId, roleName, roleType, roleLevel, vipLevel, roleSex,
				createRoleTime, guildName, serverId, serverName, diamond, gameMoneyType, custom);
	}

	// 初始化sdk
	public void initSdk() {
		// No result is returned here. Success or failure reaches Unity later as SdkInitCallBack.
		manager.initSdk(this, mContext);
	}

	// sdk暂停
	@Override
	public void onPause() {
		super.onPause();
		// The SDK is paused before the player, and onResume restores them in the same order.
		manager.onPause();
		mUnityPlayer.pause();
	}

	// sdk的退出游戏
	public void exitGame() {
		manager.exitGame();
	}

	// sdk的结果返回
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Results from activities the SDK starts are handed only to the manager.
		manager.onActivityResult(requestCode, resultCode, data);
	}

	// sdk的登陆
	public void loginSdk(final String custom) {
		// Login is posted to the UI thread, so the SDK's login UI is created on the main thread
		// whatever thread calls loginSdk. The outcome arrives as LoginSdkCallBack.
		runOnUiThread(new Runnable() {

			@Override
			public void run() {
				manager.login(UnityMainActivity.this, mContext, custom);
			}
		});
	}

	// sdk的支付
	public void pay(String gameRoleId, String gameRoleName, String gameRoleLevel, String serverId,
			String serverName, String productPrice, String virtualCoinName, String productId,
			String productName, String productDesc, String custom) {

		// Unlike loginSdk, this call is not posted to the UI thread and runs on the calling
		// thread. The result arrives as SDKPayResultCallBack.
		manager.pay(this, mContext, gameRoleId, gameRoleName, gameRoleLevel, serverId, serverName,
				productPrice, virtualCoinName, productId, productName, productDesc, custom);
	}

	// sdk 的注销
	public void logout() {
		manager.logout(this, mContext);
	}

	// 切换账号
	public void switchAccount() {
		manager.switchAccount(this, mContext);
	}

	// sdk的退出
	public void quitkApp() {
		this.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				log("QuitkApp");
				// finish() alone would leave the process running. The killProcess call that
				// follows ends it right away.
				finish();
				// 这个是杀掉app的方法.
				android.os.Process.killProcess(android.os.Process.myPid());
			}
		});

	}

	// sdk 的得到cpu name
	public String getCpuName() {
		return DeviceInfo.getCpuName();
	}

	// sdk的恢复
	@Override
	public void onResume() {
		super.onResume();
		manager.onResume();
		mUnityPlayer.resume();
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		manager.onConfigurationChanged(newConfig);
		mUnityPlayer.configurationChanged(newConfig);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		manager.onSaveInstanceState(outState);
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);

		manager.onRestoreInstanceState(savedInstanceState);
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		manager.onWindowFocusChanged(hasFocus);
		mUnityPlayer.windowFocusChanged(hasFocus);
	}

	@Override
	public void onWindowAttributesChanged(WindowManager.LayoutParams params) {
		super.onWindowAttributesChanged(params);

		manager.onWindowAttributesChanged(params);

	}

	// sdk 的点击
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Touch, generic motion and key events below all go straight to the Unity player, and its
		// handled flag becomes the return value.
		return mUnityPlayer.injectEvent(event);
	}

	/* API12 */
	// sdk的移动
	public boolean onGenericMotionEvent(MotionEvent event) {

		return mUnityPlayer.injectEvent(event);
	}

	// sdk的 key按下
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return mUnityPlayer.injectEvent(event);
	}

	// sdk的 key放开
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		return mUnityPlayer.injectEvent(event);
	}

	// sdk开始
	@Override
	public void onStart() {
		super.onStart();
		manager.onStart();
		mUnityPlayer.start();

	}

	// sdk的重新开始
	@Override
	public void onRestart() {
		super.onRestart();
		manager.onRestart();
	}

	@Override
	public void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		manager.onNewIntent(intent);
	}

	// sdk的停止
	@Override
	public void onStop() {
		super.onStop();
		manager.onStop();
	}

	// sdk的销毁
	@Override
	public void onDestroy() {
		// The player is shut down before super.onDestroy, and the manager is notified last.
		mUnityPlayer.quit();
		super.onDestroy();
		manager.onDestroy();

	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// ACTION_MULTIPLE events carry repeated keys or character strings and go directly to the
		// player. All other key events use normal dispatch, which reaches onKeyDown and onKeyUp
		// above.
		if (event.getAction() == KeyEvent.ACTION_MULTIPLE)
			return mUnityPlayer.injectEvent(event);
		return super.dispatchKeyEvent(event);
	}

	public boolean CheckEmulator() {
		return DeviceInfo.CheckEmulator(mContext);
	}

	public boolean CheckExternalStorage() {
		// Returns true only for MEDIA_MOUNTED. A read-only mount or missing storage gives false.
		return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
	}

	public String GetDeviceVersion() {
		return Build.VERSION.RELEASE;
	}

	public String[] GetIMEI() {
		return DeviceInfo.GetIMEI(mContext);
	}

	public void Showlog(boolean isShow) {
		UnityMainActivity.showLog = isShow;

	}

	public String GetMAC() {
		return DeviceInfo.GetMAC(mContext);
	}

	public String GetMEID() {
		return DeviceInfo.GetMEID(mContext);
	}

	public String GetPackageName() {
		return DeviceInfo.GetPackageName(mContext);
	}

	// ###################################################设置屏幕亮度
	// 0：获取当前屏幕亮度 1：设置当前屏幕亮度

	private static final int GetBrightness = 0x00000000;
	private static final int SetBrightness = 0x00000001;
	@SuppressLint({ "NewApi", "HandlerLeak" })
	private Handler screenBrightnessHandler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			WindowManager.LayoutParams lp = UnityMainActivity.this.getWindow().getAttributes();
			log("handleMessage light what:" + msg.what + " screenBrightness:" + lp.screenBrightness + " obj:"
					+ msg.obj);

			switch (msg.what) {
			case GetBrightness:
				// Reports the current override as text, for example "0.5". With no override set,
				// Android reports a negative value such as "-1.0".
				SdkUnityFunction.CBUnity(SdkUnityFunction.GetScreenBrightnessCallBack,
						Float.valueOf(lp.screenBrightness).toString());
				break;
			case SetBrightness:
				// The cast relies on msg.obj being the Float boxed in SetSreenBrightness. Android
				// uses 0 to 1 as the brightness range, and a negative value returns control to the
				// system setting.
				lp.screenBrightness = (Float) msg.obj;
				// Changing lp alone does nothing; setAttributes is what applies the new brightness
				// to the window.
				UnityMainActivity.this.getWindow().setAttributes(lp);
				break;
			default:
				break;
			}
		}
	};

	public void GetSreenBrightness() {
		// Returns nothing itself. The value reaches Unity as GetScreenBrightnessCallBack once the
		// handler has run.
		Message msg = new Message();
		msg.what = GetBrightness;
		screenBrightnessHandler.sendMessage(msg);
	}

	// Adjust screen brightness
	public void SetSreenBrightness(float value) {
		Message msg = new Message();
		msg.what = SetBrightness;
		msg.obj = value;
		screenBrightnessHandler.sendMessage(msg);
	}

	// 处理oppo 刘海的问题
	public boolean hasNotchInScreenAtOPPO() {
		// Checks for a vendor-defined system feature, and gives false on devices that do not
		// declare it.
		return getPackageManager().hasSystemFeature("com.oppo.feature.screen.heteromorphism");
	}

	// 通过状态栏的高度来使高饱跳过刘海
	public int getStatusBarHeight() {
		int result = 0;
		// getIdentifier returns 0 when the framework has no such dimension, so result then stays
		// 0.
		int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
		if (resourceId > 0) {
			result = getResources().getDimensionPixelSize(resourceId);
		}
		return result;
	}

	public int GetFringeHeight() {
		// The status bar height serves as the notch inset only when the feature check passes.
		// Otherwise the inset is 0.
		if (hasNotchInScreenAtOPPO()) {
			return getStatusBarHeight();
		}
		return 0;
	}
	
	// 重启应用	@param delayMillis 延迟多少毫秒
	@SuppressLint("NewApi")
	public void doRestartApp(int delayMillis) {
		log("========doRestartApp " + delayMillis);
		Intent intent = getPackageManager().getLaunchIntentForPackage(getPackageName());
		PendingIntent restartIntent = PendingIntent.getActivity(this, 0, intent,
				PendingIntent.FLAG_IMMUTABLE);
		AlarmManager mgr = (AlarmManager) getSystemService(ALARM_SERVICE);
		// RTC fires at a wall-clock time. delayMillis 2000 schedules the launch intent two seconds
		// from now, and the alarm does not wake a sleeping device.
		mgr.set(AlarmManager.RTC, System.currentTimeMillis() + delayMillis, restartIntent);
		finish();
		// The process is killed after the alarm is set, so the launch intent starts a fresh
		// process.
		android.os.Process.killProcess(android.os.Process.myPid());
	}

}
