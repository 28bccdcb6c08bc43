/*
 * Dialog that fetches contact details for the current game and shows the returned phone number and
 * email. processLogic sends a GET to Constant.GAME_SERVICE with do=kf and, when the SDK holds game
 * parameters, the game id. The parsed GameServiceResponse fills the two text views. The back image
 * dismisses the dialog through its own listener, so the dialog's onClick does nothing.
 */
package com.cs.csgamesdk.widget;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cs.csgamesdk.entity.GameParams;
import com.cs.csgamesdk.http.httplibrary.RequestParams;
import com.cs.csgamesdk.http.response.GameServiceResponse;
import com.cs.csgamesdk.http.work.DataCallback;
import com.cs.csgamesdk.http.work.JHttpClient;
import com.cs.csgamesdk.sdk.CSGameSDK;
import com.cs.csgamesdk.util.Constant;
import com.cs.csgamesdk.util.L;

import org.apache.http.Header;

public class ContactUsDialog extends BaseDialog {

	private ImageView mImgBack;
	private GameParams mGameParams;
	private TextView mTxtPhone;
	private TextView mTxtEmail;

	public ContactUsDialog(Context context) {
		super(context, true);
	}

	@Override
	public void onClick(View v) {

	}

	@Override
	protected void findViewById() {
		mImgBack = (ImageView) findViewById("img_contactus_back");
		mTxtPhone = (TextView) findViewById("txt_contactus_phone");
		mTxtEmail = (TextView) findViewById("txt_contactus_email");
	}

	@Override
	protected void processLogic() {

		GameParams gameParams = CSGameSDK.mGameParams;
		RequestParams rq = new RequestParams();
		rq.put("do", "kf");
		// Without CSGameSDK.mGameParams the request is still sent, only without game_id.
		if(gameParams != null){
			rq.put("game_id", gameParams.getGameId());
		}

		L.e("进入游戏服","http://api.gamesdk.example/api/app.php?"+rq.getParamString());
		//进入游戏服客服
		JHttpClient.get(this.getContext(), Constant.GAME_SERVICE, rq, GameServiceResponse.class,
				new DataCallback<GameServiceResponse>() {
					public void onSuccess(int statusCode, Header[] headers,
										  GameServiceResponse data) {

						// Only status "0" updates the views. Any other status, or a failed request
						// (whose callback is empty), leaves the layout's text in place.
						if(data.getStatus().equals("0")){
								mTxtPhone.setText(data.getPhone());
								mTxtEmail.setText(data.getEmail());
						}

					}

					public void onStart() {

					}

					public void onFinish() {

					}

					public void onFailure(int statusCode, Header[] headers,
										  String responseString, Exception error) {

					}
				});

	}

	@Override
	protected void setListener() {
		mImgBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});

	}

	@Override
	protected void loadLayout() {
		setContentView("cs_dialog_contactus");
	}
}
