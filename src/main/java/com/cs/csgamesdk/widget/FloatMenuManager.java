/*
 * A lazily made, lock-guarded singleton keeps at most one FloatMenu; hiding clears the reference,
 * so the next show builds a fresh float.
 */
package com.cs.csgamesdk.widget;

import android.app.Activity;

import com.cs.csgamesdk.util.ResourceUtil;

/**
 * 管理唯一的浮标: 平台登录成功后显示, 关闭浮标对话框或宿主销毁时隐藏.
 */
public class FloatMenuManager {
	private static FloatMenuManager instance;
	private FloatMenu mFloatMenu;

	public static synchronized FloatMenuManager getInstance() {
		if (instance == null) {
			instance = new FloatMenuManager();
		}
		return instance;
	}

	/** 在activity上显示浮标, 已显示时不重复创建 */
	public void showFloatMenu(Activity activity) {
		// While one float exists, a show call for any activity keeps the old float.
		if (mFloatMenu == null) {
			mFloatMenu = new FloatMenu(activity, ResourceUtil.getDrawableId(activity, "cs_floatmenu_whitemain"), 0, 0);
		}
	}

	public void hideFloatMenu() {
		if (mFloatMenu != null) {
			mFloatMenu.hideFloatMenu();
			mFloatMenu = null;
		}
	}
}
