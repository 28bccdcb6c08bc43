/*
 * Dialog that asks whether to hide the floating menu. The positive button hides the menu through
 * FloatMenuManager and closes the dialog, the cancel button only closes it, and the checkbox
 * toggles a cached "float_close" value. All three views share this dialog's onClick, which tells
 * them apart by resource id.
 */
package com.cs.csgamesdk.widget;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;

import com.cs.csgamesdk.util.ACache;
import com.cs.csgamesdk.util.L;
import com.cs.csgamesdk.util.ResourceUtil;

public class CloseFloatMenuDialog extends BaseDialog {

	private Button mBtnPositive;
	private Button mBtnCancel;
	private CheckBox mCheckBox;
	private boolean float_flag = false;

	public CloseFloatMenuDialog(Context context) {
		super(context, 0.71428573F);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == ResourceUtil.getId(getContext(),
				"btn_closefloatmenu_positive")) {
			FloatMenuManager.getInstance().hideFloatMenu();
			dismiss();
		} else if (v.getId() == ResourceUtil.getId(getContext(), "close_float")) {

			// float_flag starts false in each new dialog, so the first checkbox tap stores "1" and
			// forces the box unchecked, and the next stores "2" and forces it checked; setChecked
			// replaces whatever state the tap itself produced.
			if (!float_flag) {
				   ACache.get(getContext()).put("float_close","1");
				float_flag = true;
				mCheckBox.setChecked(false);
				L.e("float_close", "false");
			} else if (float_flag) {
				    ACache.get(getContext()).put("float_close","2");
				float_flag = false;
				mCheckBox.setChecked(true);
				L.e("float_close", "true");

			}
		} else if (v.getId() == ResourceUtil.getId(getContext(),
				"btn_closefloatmenu_cancel")) {
			dismiss();
		}

	}

	@Override
	protected void findViewById() {
		mBtnPositive = (Button) findViewById("btn_closefloatmenu_positive");
		mBtnCancel = (Button) findViewById("btn_closefloatmenu_cancel");
		mCheckBox = (CheckBox) findViewById("close_float");
	}

	@Override
	protected void processLogic() {

	}

	@Override
	protected void setListener() {
		mBtnPositive.setOnClickListener(this);
		mBtnCancel.setOnClickListener(this);
		mCheckBox.setOnClickListener(this);
	}

	@Override
	protected void loadLayout() {
		setContentView("cs_dialog_close_floatbutton");
	}
}
