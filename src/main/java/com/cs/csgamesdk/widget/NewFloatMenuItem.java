/*
 * Builds a dark horizontal strip of three text items as the popup's content; a click on any item
 * closes the popup and then opens that item's target.
 */
package com.cs.csgamesdk.widget;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * 点击浮标弹出的菜单: 客服, 联系我们, 隐藏浮标. 浮标在左侧时菜单靠左排列, 在右侧时靠右.
 */
public class NewFloatMenuItem extends PopupWindow {

	public NewFloatMenuItem(final Context context, int menuType, int width) {
		super(context);
		LinearLayout items = new LinearLayout(context);
		items.setOrientation(LinearLayout.HORIZONTAL);
		// A menuType equal to FloatMenu.SHOWMENU packs the items right and any other value packs
		// them left; either way they stay vertically centred.
		items.setGravity((menuType == FloatMenu.SHOWMENU ? Gravity.RIGHT : Gravity.LEFT) | Gravity.CENTER_VERTICAL);
		items.setBackgroundColor(Color.DKGRAY);
		addItem(items, "客服", new Runnable() {
			public void run() {
				Intent intent = new Intent(context, CSServerWebView.class);
				// Starting an activity from a context that is not an Activity needs this flag.
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				context.startActivity(intent);
			}
		});
		addItem(items, "联系我们", new Runnable() {
			public void run() {
				new ContactUsDialog(context).show();
			}
		});
		addItem(items, "隐藏", new Runnable() {
			public void run() {
				new CloseFloatMenuDialog(context).show();
			}
		});
		setContentView(items);
		setWidth(width);
		setHeight(FloatMenu.FLAOTMENU_ITEM_HEIGHT);
		// A background, even a transparent one, together with outside-touchable and focusable,
		// lets an outside tap or the back key dismiss the popup.
		setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		setOutsideTouchable(true);
		setFocusable(true);
	}

	private void addItem(LinearLayout items, String text, final Runnable open) {
		TextView item = new TextView(items.getContext());
		item.setText(text);
		item.setTextColor(Color.WHITE);
		item.setGravity(Gravity.CENTER);
		item.setPadding(16, 0, 16, 0);
		item.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Dismissing first means the popup is gone before the activity or dialog opens.
				dismiss();
				open.run();
			}
		});
		// Each item is as wide as its text plus padding and as tall as the popup.
		items.addView(item, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.MATCH_PARENT));
	}
}
