/*
 * Puts a drawable in an ImageView and pins the view to a square whose side is one tenth of the
 * given width.
 */
package com.cs.csgamesdk.widget;

import android.content.Context;
import android.widget.ImageView;

public class BitmapUtil {

	/** 浮标图片边长占屏幕宽度的比例 */
	private static final int SCREEN_PARTS = 10;

	/** 设置图片, 大小按屏幕宽度计算 */
	public static void setImageResource(Context context, ImageView view, int resId, int screenWidth) {
		// Integer division: widths 1080 and 1089 both give a side of 108.
		int side = screenWidth / SCREEN_PARTS;
		view.setImageResource(resId);
		view.setMinimumWidth(side);
		view.setMinimumHeight(side);
		view.setAdjustViewBounds(true);
		view.setMaxWidth(side);
		view.setMaxHeight(side);
	}
}
