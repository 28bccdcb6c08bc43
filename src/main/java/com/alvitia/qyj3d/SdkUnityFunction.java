package com.alvitia.qyj3d;

import com.unity3d.player.UnityPlayer;

import java.util.ArrayList;

//供UNITY调用的了接口
public class SdkUnityFunction {
	// ---------------游戏函数----------------------------
	public static final String SDKPayResultCallBack = "SDKPayResultCallBack";
	public static final String LoginSdkCallBack = "LoginSdkCallBack";
	public static final String SdkEitSuccessCallBack = "SdkEitSuccessCallBack";
	public static final String LogoutSdkCallBack = "LogoutSdkCallBack";
	public static final String GetScreenBrightnessCallBack = "GetScreenBrightnessCallBack";

	
	// 下载文件
	public static final String DownloadFileCallBack = "DownloadFileCallBack";

	// --------------------------------------------
	private static final String SDK_ROOT = "App";
	public static final String SdkInitCallBack = "InitSdkCallBack";

	private static StringBuilder _sb = new StringBuilder();
	// sdk 分割符合
	public static final String Seperator = "\u0001";
	public static final String Success = "success";
	public static final String Failure = "failure";
	public static final String Empty = "";

	/**
	 * 通知收Unity
	 * 
	 * @param cbname
	 *            通知unity的回调函数标识
	 * @param cbdata
	 *            第三方sdk Result或者其他参数的标识
	 */
	public static void CBUnity(String cbname, String cbdata) {
		UnityPlayer.UnitySendMessage(SdkUnityFunction.SDK_ROOT, cbname, cbdata);
	}

	// 用sdk seperator ,来分割,这个可以用方法,来封装 ,调用起来比较方便
	public static String GenerateString(String... ss) {
		_sb.delete(0, _sb.length());
		int count = ss.length;
		for (int i = 0; i < ss.length; i++) {
			_sb.append(ss[i]);
			// 最后的不用了加这个
			if (i != count - 1) {
				_sb.append(Seperator);
			}
		}
		return _sb.toString();
	}

	/** 自己把json字符串生成好 */
	public static String EncodeJson(ArrayList<String[]> paramList) {
		StringBuilder sb = new StringBuilder();
		sb.append("{");
		for (int i = 0; i < paramList.size(); i++) {
			String[] pair = paramList.get(i);
			sb.append("\"").append(pair[0]).append("\":");
			sb.append("\"").append(pair[1]).append("\"");
			if (i != paramList.size() - 1) {
				sb.append(",");
			}
		}
		sb.append("}");
		return sb.toString();
	}

}
