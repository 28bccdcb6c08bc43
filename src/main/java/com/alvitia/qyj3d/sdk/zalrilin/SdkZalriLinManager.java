/*
 * Implements ISdkManager on top of the channel SDK's static PoolSdkHelper. Lifecycle methods are
 * forwarded one to one. Login, payment, init, exit and logout register listeners that turn SDK
 * results into Unity messages through SdkUnityFunction.CBUnity. Login success is sent as a flat
 * JSON object, payment results as Seperator-joined fields, and the other outcomes as fixed
 * success/failure text or an empty string. initSdk must run first, because it both initialises
 * PoolSdkHelper and installs the logout listener. The three role reports build their data with
 * ZalriLinSdkTools.fillRoleData and differ in the call type string; the level-up report also stamps
 * its change time with the current time.
 */
package com.alvitia.qyj3d.sdk.zalrilin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.WindowManager;

import com.gzyouai.fengniao.sdk.framework.PoolExitDialogListener;
import com.gzyouai.fengniao.sdk.framework.PoolExitListener;
import com.gzyouai.fengniao.sdk.framework.PoolLoginInfo;
import com.gzyouai.fengniao.sdk.framework.PoolLoginListener;
import com.gzyouai.fengniao.sdk.framework.PoolLogoutListener;
import com.gzyouai.fengniao.sdk.framework.PoolPayInfo;
import com.gzyouai.fengniao.sdk.framework.PoolPayListener;
import com.gzyouai.fengniao.sdk.framework.PoolRoleInfo;
import com.gzyouai.fengniao.sdk.framework.PoolRoleListener;
import com.gzyouai.fengniao.sdk.framework.PoolSDKCallBackListener;
import com.gzyouai.fengniao.sdk.framework.PoolSdkHelper;
import com.gzyouai.fengniao.sdk.framework.PoolSdkLog;
import com.alvitia.qyj3d.ISdkManager;
import com.alvitia.qyj3d.SdkUnityFunction;
import com.alvitia.qyj3d.activity.UnityMainActivity;

import java.util.ArrayList;

public class SdkZalriLinManager implements ISdkManager {
	private StringBuilder _sb = new StringBuilder();

	@Override
	public void onResume() {
		// This and the other lifecycle overrides simply forward to PoolSdkHelper. The activity
		// calls each one from its matching callback.
		PoolSdkHelper.onResume();
	}

	public SdkZalriLinManager() {
		super();

	}

	@Override
	public void onPause() {

		PoolSdkHelper.onPause();

	}

	@Override
	public void exitGame() {
		// The exit result is delivered only through the listener, which sends
		// SdkEitSuccessCallBack with an empty payload.
		PoolSdkHelper.exitGame(new PoolExitListener() {

			@Override
			public void onExitGame() {
				SdkUnityFunction.CBUnity(SdkUnityFunction.SdkEitSuccessCallBack, "");
			}
		});

	}

	@Override
	public void onActivityResult(int requestCode, int resultCode,
			Intent data) {

		PoolSdkHelper.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void login(Activity activity,Context context,final String custom) {

		// custom is handed to the SDK and read back on success through getCustom, which is then
		// sent to Unity under "custom".
		PoolSdkHelper.login(custom, new PoolLoginListener() {

			@Override
			public void onLoginSuccess(PoolLoginInfo loginInfo) {
				String uid = loginInfo.getUsername();// 获取用户id
				String gameServiceUid = loginInfo.getCustom();// 获取游戏服uid

				String userType = loginInfo.getUserType();
				
				String timestamp =loginInfo.getTimestamp();
				String serversign =loginInfo.getServerSign();
				
				String openid =loginInfo.getOpenID();


				String token =loginInfo.getToken();

				// 登录成功
				// uid 用户id
				// gameServiceUid 游戏服uid
				// userType // 用户类型 1手动登录 2自动登录 3切换用户
				// timestamp // token到期时间戳
				// serversign // token校验码
				// openid // 游戏openid
				// token // 校验标识token
				
				_sb.delete(0, _sb.length());
				// EncodeJson writes the pairs in insertion order, giving
				// {"user_name":"...","user_type":"...",...,"token":"..."}. A null value is
				// appended as the text null inside its quotes.
				ArrayList<String[]> paramList = new ArrayList<String[]>();
				paramList.add(new String[] { "user_name", uid });
				paramList.add(new String[] { "user_type", userType });
				paramList.add(new String[] { "timestamp", timestamp });
				paramList.add(new String[] { "server_sign", serversign });
				paramList.add(new String[] { "open_id", openid });
				paramList.add(new String[] { "custom", gameServiceUid });
				paramList.add(new String[] { "token", token });


				SdkUnityFunction.CBUnity(SdkUnityFunction.LoginSdkCallBack, SdkUnityFunction.EncodeJson(paramList));

				// 游戏内需要将上述参数传给服务器，服务器验证后可对该用户放行

			}

			@Override
			public void onLoginFailed(String message) {
				// message 登录失败原因
				// 登录失败
				UnityMainActivity.log("登录失败  = " + message);
				// On failure the payload is an empty string rather than JSON, and that empty
				// string is what marks a failed login.
				SdkUnityFunction.CBUnity(SdkUnityFunction.LoginSdkCallBack, "");
			}
		});

	}

	@Override
	public void pay(Activity activity, Context context, String gameRoleId, String gameRoleName, String gameRoleLevel, String serverId, String serverName, String productPrice, String virtualCoinName, String productId,
			String productName, String productDesc, String custom) {
		PoolPayInfo payInfo = new PoolPayInfo();
		// The price string is passed through unchanged.
		payInfo.setAmount(productPrice); // 产品价格，单位：人民币元
		payInfo.setServerID(serverId);// 设置服务器ID
		payInfo.setServerName(serverName);// 设置服务器名称
		payInfo.setRoleID(gameRoleId);// 设置游戏者角色ID
		payInfo.setRoleName(gameRoleName); // 设置角色名称
		payInfo.setRoleLevel(gameRoleLevel);// 角色等级
		payInfo.setProductID(productId);// 游戏道具ID

		payInfo.setProductName(productName);// 游戏道具名称
		payInfo.setProductDesc(productDesc);// 设置产品描述

		payInfo.setExchange(virtualCoinName);// 如100钻石 ；10 游戏币
		payInfo.setCustom(custom);// 游戏自定义字段，支付成功，发货时回传
		PoolSdkHelper.pay(payInfo, new PoolPayListener() {

			@Override
			public void onPaySuccess(String message) {
				// 成功
				// 将相应信息传递给服务器由服务器充值（不要游戏本地充值），发货
				UnityMainActivity.log("pay success~~~~~");
				// The success payload is two fields, "suc" and the SDK message, joined by
				// SdkUnityFunction.Seperator.
				SdkUnityFunction.CBUnity(SdkUnityFunction.SDKPayResultCallBack,
						SdkUnityFunction.GenerateString("suc", message));

			}

			@Override
			public void onPayFailed(String errorCode, String errorMessage) {
				// 支付失败
				// errorCode 错误码 字符串
				// errorMessage 信息
				UnityMainActivity.log("支付失败  = " + errorCode + "; errorMsg = " + errorMessage);
				// The failure payload has three fields, "err", the code and the message, so the
				// first field always tells the outcome.
				SdkUnityFunction.CBUnity(SdkUnityFunction.SDKPayResultCallBack,
						SdkUnityFunction.GenerateString("err", errorCode, errorMessage));
			}
		});
	}

	@Override
	public String getChannelParameter1() {
		return PoolSdkHelper.getChannelParameter1();
	}

	@Override
	public String getChannelParameter2() {
		return PoolSdkHelper.getChannelParameter2();
	}

	@Override
	public void openChannelCenter(Context context) {
		PoolSdkHelper.openChannelCenter();
	}

	@Override
	public boolean hasChannelCenter(Context context) {
		return PoolSdkHelper.hasChannelCenter();
	}

	@Override
	public void createRoleLog(Activity activity, Context context,String roleId, String roleName,
			String roleType, String roleLevel, String vipLevel,String roleSex, String createRoleTime, String guildName, String serverId, String serverName, String diamond,// 用户拥有的游戏币数量
			String gameMoneyType,// 游戏币的类型
			String custom) {
		PoolRoleInfo roleInfo = ZalriLinSdkTools.fillRoleData(
				  roleId,
				   roleName,
				  roleType,
				  roleLevel,
				  vipLevel,
				serverId,
				  serverName,
				 diamond,
				  gameMoneyType,
				  custom,
				  roleSex, guildName,
				 createRoleTime);
		// Call type "2" marks role creation, "1" marks entering a scene and "3" marks a level-up.
		// The success listener does nothing with the reply.
		roleInfo.setCallType("2");
		PoolSdkHelper.submitRoleData(roleInfo, new PoolRoleListener() {

			@Override
			public void onRoleDataSuccess(String arg0) {
				// 提交成功 arg0为提交成功后的返回数据json串，各个参数的含义如下：
				// retType：0为成功
				// retMsg：处理信息

			}
		});
	}

	@Override
	public void enterSceneLog(Activity activity, Context context, String roleId, String roleName,
			String roleType, String roleLevel, String vipLevel,String roleSex, String createRoleTime, String guildName, String serverId, String serverName, String diamond,// 用户拥有的游戏币数量
			String gameMoneyType,// 游戏币的类型
			String custom) {

		PoolRoleInfo roleInfo = ZalriLinSdkTools.fillRoleData(
				  roleId,
				   roleName,
				  roleType,
				  roleLevel,
				  vipLevel,
				serverId,
				  serverName,
				 diamond,
				  gameMoneyType,
				  custom,
				  roleSex, guildName,
				 createRoleTime);
		roleInfo.setCallType("1");
		// This report logs before submitting and again on success, while the other two reports are
		// silent.
		UnityMainActivity.log("enterSceneLog" );

		PoolSdkHelper.submitRoleData(roleInfo, new PoolRoleListener() {

			@Override
			public void onRoleDataSuccess(String arg0) {
				UnityMainActivity.log("enterSceneLogSuc ");

				// 提交成功 arg0为提交成功后的返回数据json串，各个参数的含义如下：
				// retType：0为成功
				// retMsg：处理信息

			}
		});
	}

	@Override
	public boolean hasSwitchAccount() {
		return PoolSdkHelper.hasSwitchAccount();
	}

	@Override
	public void switchAccount(final Activity activity, Context context) {
		// Does nothing when the channel has no account switching.
		if(hasSwitchAccount()){
			PoolSdkHelper.switchAccount(activity);			
		}
	}

	@Override
	public void roleLvUpgradeLog(Activity activity, Context context,String roleId, String roleName,
			String roleType, String roleLevel, String vipLevel,String roleSex, String createRoleTime, String guildName, String serverId, String serverName, String diamond,// 用户拥有的游戏币数量
			String gameMoneyType,// 游戏币的类型
			String custom) {

		PoolRoleInfo roleInfo = ZalriLinSdkTools.fillRoleData(  roleId,roleName, roleType,
				  roleLevel,vipLevel,
				serverId,
				  serverName,
				 diamond,
				  gameMoneyType,
				  custom,
				  roleSex, guildName,
				 createRoleTime);
		roleInfo.setCallType("3");
		roleInfo.setRoleChangeTime(System.currentTimeMillis() / 1000);// the moment of the level-up
		PoolSdkHelper.submitRoleData(roleInfo, new PoolRoleListener() {

			@Override
			public void onRoleDataSuccess(String arg0) {
				// 提交成功 arg0为提交成功后的返回数据json串，各个参数的含义如下：
				// retType：0为成功
				// retMsg：处理信息

			}
		});
	}

	
	
	@Override
	public void onStop() {
		PoolSdkHelper.onStop();

	}
	@Override
		public void onDestroy() {
			PoolSdkHelper.onDestroy();

		}
	

	@Override
	public void onStart() {
		PoolSdkHelper.onStart();

	}

	@Override
	public boolean hasExitDialog(Context context) {
		UnityMainActivity.log("call hasExitDialog!");
		return PoolSdkHelper.hasExitDialog();
	}

	@Override
	public void showExitDialog(Context context) {
		// Shows nothing when the channel has no exit dialog, even if the caller did not check
		// first.
		if (PoolSdkHelper.hasExitDialog()) {
			PoolSdkHelper.showExitDialog(new PoolExitDialogListener() {
				
				@Override
				public void onDialogResult(int errorCode, String arg1) {
					
					// Only code 1, the user confirming, notifies Unity. Codes 0 and -1 and any
					// other code send nothing.
					switch (errorCode) {
					case 0: {
						// 0 表示没有退出功能
						break;
					}
					case 1:
						// 1 表示用户点了确定
						
						SdkUnityFunction.CBUnity(SdkUnityFunction.SdkEitSuccessCallBack, "");
						break;
					case -1:
						// -1 表示用户点了取消

					default:
						break;
					}
				}
			});

		}
	}

	@Override
	public String getGameChannelId() {
		return PoolSdkHelper.getGameChannelId();
	}

	@Override
	public boolean hasLogout() {
		return PoolSdkHelper.hasLogout();
	}

	@Override 
	public void initSdk(Activity activity,Context context) {				

		PoolSdkLog.setIsShowLog(true); // 开启log inapp 发布时必须注释
		// Init result code 11 maps to Success and -11 maps to Failure, both under SdkInitCallBack.
		// Any other code is ignored.
		PoolSdkHelper.init(activity, new PoolSDKCallBackListener() {

			@Override
			public void poolSdkCallBack(int code, String resultCode) {
				switch (code) {
				case 11: // 调用SDK初始化成功，无后续逻辑，继续游戏登陆流程即可
					SdkUnityFunction.CBUnity(SdkUnityFunction.SdkInitCallBack, SdkUnityFunction.Success);
					break;

				case -11: // 调用SDK初始化失败，无后续逻辑,游戏可以继续走，切记不要退出游戏
					SdkUnityFunction.CBUnity(SdkUnityFunction.SdkInitCallBack, SdkUnityFunction.Failure);
					break;
				default:
					break;
				}
			}
		});
		// logoutListener is an instance field, so it is already initialised by construction when
		// it is registered here, even though it is declared below.
		PoolSdkHelper.setLogoutCallback(logoutListener);
	}

	/**
	 * SDK注销回调
	 */
	private PoolLogoutListener logoutListener = new PoolLogoutListener() {

		@Override
		public void onLogoutSuccess() {
			PoolSdkLog.logInfo("游戏中logoutSuccess");
			// logout() sends nothing itself; logout completion reaches Unity only through this
			// listener.
			logoutSuccess();
		}
	};

	@Override
	public void logoutSuccess() {
		// 用户注销完成，逻辑处理
		// 如关闭游戏界面，回到游戏主界面等，让游戏在逻辑上暂时不能进入游戏状态。
		UnityMainActivity.log("注销账号成功!");
		// The logout notice carries an empty payload.
		SdkUnityFunction.CBUnity(SdkUnityFunction.LogoutSdkCallBack, "");

	}

	@Override
	public void logout(final Activity activity, Context context) {
		UnityMainActivity.log("logout ");
		// When the channel has no logout, the call is skipped and Unity receives nothing.
		if(PoolSdkHelper.hasLogout())
		PoolSdkHelper.logout(activity);
		
	}

	@Override
	public void onRestart() {
		PoolSdkHelper.onRestart();
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		PoolSdkHelper.onSaveInstanceState(outState);
	}

	@Override
	public void onRestoreInstanceState(Bundle savedInstanceState) {
		PoolSdkHelper.onRestoreInstanceState(savedInstanceState);
	}

	@Override
	public void onNewIntent(Intent intent) {
		PoolSdkHelper.onNewIntent(intent);
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		PoolSdkHelper.onConfigurationChanged(newConfig);
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		PoolSdkHelper.onWindowFocusChanged(hasFocus);
	}

	@Override
	public void onWindowAttributesChanged(WindowManager.LayoutParams params) {
		PoolSdkHelper.onWindowAttributesChanged(params);
	}


}
