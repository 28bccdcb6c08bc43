/*
 * Base for dialogs whose layout and views are looked up by resource name; onCreate runs the four
 * subclass hooks, then sizes the window to a fraction of the screen width.
 */
package com.cs.csgamesdk.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.cs.csgamesdk.util.ResourceUtil;

/**
 * 平台对话框的基类: 创建时依次调用 loadLayout, findViewById, setListener, processLogic,
 * 布局和控件都按名字查找.
 */
public abstract class BaseDialog extends Dialog implements View.OnClickListener {

	/** 对话框占屏幕宽度的比例, 全屏时为1 */
	private float mWidthScale;

	public BaseDialog(Context context, float widthScale) {
		super(context);
		mWidthScale = widthScale;
	}

	public BaseDialog(Context context, boolean fullScreen) {
		// fullScreen picks a scale of 1, otherwise 0.8 of the screen width.
		this(context, fullScreen ? 1F : 0.8F);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Has to come before loadLayout, because Android rejects a window feature requested after
		// content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		loadLayout();
		findViewById();
		setListener();
		processLogic();
		WindowManager.LayoutParams lp = getWindow().getAttributes();
		// The cast truncates: a 1080-pixel screen at 0.8 gives 864, a 1001-pixel one gives 800.
		lp.width = (int) (getContext().getResources().getDisplayMetrics().widthPixels * mWidthScale);
		getWindow().setAttributes(lp);
	}

	protected abstract void loadLayout();

	protected abstract void findViewById();

	protected abstract void setListener();

	protected abstract void processLogic();

	public void setContentView(String layoutName) {
		setContentView(ResourceUtil.getLayoutId(getContext(), layoutName));
	}

	public View findViewById(String idName) {
		return findViewById(ResourceUtil.getId(getContext(), idName));
	}
}
