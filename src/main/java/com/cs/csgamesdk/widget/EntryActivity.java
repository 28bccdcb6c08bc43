/*
 * Despite its name this is a dialog, not an activity: it displays the code string passed to its
 * constructor in the tv_pay_success text view, and its tv_return image closes it.
 */
package com.cs.csgamesdk.widget;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cs.csgamesdk.util.ResourceUtil;

public class EntryActivity extends BaseDialog {


	private ImageView back; //  返回
	private TextView paycode; //  充值code码
	private String code;


	public EntryActivity(Context context,String paycode) {

		super(context, 1F);
		this.code = paycode;

	}

	@Override
	public void onClick(View v) {


		if (v.getId() == ResourceUtil.getId(getContext(), "tv_return")) {

			dismiss();


		}
	}

	@Override
	protected void findViewById() {
		paycode = (TextView) findViewById("tv_pay_success");

		back = (ImageView) findViewById("tv_return");


	}

	@Override
	protected void processLogic() {

		// A null code shows as empty text, because TextView.setText treats null as empty.
		paycode.setText(code);

	}

	@Override
	protected void setListener() {
		back.setOnClickListener(this);
	}

	@Override
	protected void loadLayout() {
		setContentView("cs_activity_pay_success");
	}




}
