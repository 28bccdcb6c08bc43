/*
 * Shows a mock username and password login screen built entirely in code, sends the entered values
 * through LoginUtil.login2AppGame and passes the outcome to a callback. It must be started through
 * createIntent, which stores the caller's callback in a static field that the button handlers and
 * back handling read later; a second createIntent call replaces the callback for any screen still
 * open. setMyListener uses buttons that initViews creates, so initViews must run before it. A
 * login result of either kind closes the screen, while cancel and back report code -100101.
 */
package com.lib.csmaster.ui;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.cs.master.callback.CSMasterCallBack;
import com.cs.master.entity.CSMasterConfig;
import com.cs.master.entity.CSMasterErrorInfo;
import com.cs.master.entity.user.CSMasterGotUserInfo;
import com.lib.csmaster.sdk.CSMasterSDK;
import com.lib.csmaster.utils.LoginUtil;

public class CSLoginActivity extends CSMasterBaseActivity {
    /**
     * Static so createIntent can set it before the activity exists; it outlives the activity and
     * is shared by every instance.
     */
    private static CSMasterCallBack<CSMasterGotUserInfo> masterLoginCallBack;

    private  Button btnCancel;
    private  Button btnLogin;
    private  EditText etUser,etPsw;
    private boolean isSwitch;

    public static Intent createIntent(Context context, CSMasterConfig config, CSMasterCallBack<CSMasterGotUserInfo> masterLoginCallBack) {
        CSLoginActivity.masterLoginCallBack = masterLoginCallBack;
        Intent intent = new Intent(context, CSLoginActivity.class);
        // onCreateByBase reads orientation from the CSMasterSDK config rather than this extra, and
        // it reads isSwitch, which createIntent never puts, so that flag is false for intents
        // built here.
        intent.putExtra("isLandscape", config.isLandscape());
        return intent;
    }

    @Override
    void initViews() {
        // Vertical stack: title, divider, user field, password field, then a horizontal row
        // holding the two buttons.
        LinearLayout ll = new LinearLayout(this);
        ll.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        ll.setOrientation(LinearLayout.VERTICAL);

        TextView tvTitle = new TextView(this);
        tvTitle.setText("模拟用户登录");
        tvTitle.setTextSize(16);
        tvTitle.setTextColor(Color.BLACK);
        tvTitle.setGravity(Gravity.CENTER);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.setMargins(0, 40, 0, 30);
        tvTitle.setLayoutParams(params);

        View line = new View(this);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, 1);
        layoutParams.setMargins(0, 20, 0, 10);
        line.setLayoutParams(layoutParams);
        line.setBackgroundColor(Color.GRAY);
        etUser = new EditText(this);
        params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.setMargins(0, 50, 0, 20);
        etUser.setLayoutParams(params);
        etUser.setHint("输入用户名");
        etPsw = new EditText(this);
        params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.setMargins(0, 10, 0, 0);
        etPsw.setLayoutParams(params);
        etPsw.setHint("输入密码");
        etPsw.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        LinearLayout llBottom = new LinearLayout(this);
        LinearLayout.LayoutParams layoutParamsBottom = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        llBottom.setLayoutParams(layoutParamsBottom);
        llBottom.setOrientation(LinearLayout.HORIZONTAL);
        btnLogin=new Button(this);
        btnLogin.setText("登录");
        btnLogin.setTextColor(Color.BLACK);
        btnLogin.setBackgroundColor(Color.GRAY);
        // Width 0 with weight 1.0 splits the row evenly between the buttons; both share this
        // params object and its margins.
        LinearLayout.LayoutParams btnLayoutParams = new LinearLayout.LayoutParams(0,90, 1.0f);
        btnLayoutParams.setMargins(10,40,10,20);
        btnLogin.setLayoutParams(btnLayoutParams);
        llBottom.addView(btnLogin);
        btnCancel=new Button(this);
        btnCancel.setText("取消");
        btnCancel.setTextColor(Color.BLACK);
        btnCancel.setBackgroundColor(Color.GRAY);
        btnCancel.setLayoutParams(btnLayoutParams);
        llBottom.addView(btnCancel);
        ll.addView(tvTitle);
        ll.addView(line);
        ll.addView(etUser);
        ll.addView(etPsw);
        ll.addView(llBottom);
        setContentView(ll);
        // Prefills both fields so a login can be tried without typing.
        etUser.setText("demo_user");
        etPsw.setText("PASSWORD_PLACEHOLDER");
    }

    @Override
    public void onBackPressed() {
        // The base handling runs first, then cancellation is reported with -100101 if a callback
        // was registered; the cancel button also comes through here.
        super.onBackPressed();
        if (masterLoginCallBack!=null){
            masterLoginCallBack.onFailed(new CSMasterErrorInfo(-100101,"登陆取消"));
        }
    }

    @Override
    void onCreateByBase(Bundle savedInstanceState) {
        boolean landscape = CSMasterSDK.getInstance().getMasterConfig().isLandscape();
        // createIntent always adds an extra, so getExtras is non-null for intents it built.
        Bundle bundle = getIntent().getExtras();
        isSwitch = bundle.getBoolean("isSwitch");

        if (landscape) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    @Override
    void operate() {

    }

    @Override
    void setMyListener() {
        btnLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Toast.makeText(CSLoginActivity.this,"登录",Toast.LENGTH_LONG).show();
                // Blank or whitespace-only input stops here with a toast; both values are trimmed
                // before they are sent.
                if (TextUtils.isEmpty(etUser.getText().toString().trim())||TextUtils.isEmpty(etPsw.getText().toString().trim())){
                    Toast.makeText(CSLoginActivity.this,"用户名或密码不能为空",Toast.LENGTH_LONG).show();
                    return;
                }
                // With no registered callback, a click does nothing beyond the toasts.
                if (masterLoginCallBack!=null){
                    LoginUtil loginUtil=new LoginUtil(CSLoginActivity.this);
                    loginUtil.login2AppGame(etUser.getText().toString().trim(),etPsw.getText().toString().trim(),new CSMasterCallBack<CSMasterGotUserInfo>(){

                        // Either outcome goes to the stored callback and then finishes the screen,
                        // so the caller gets one result from this path.
                        @Override
                        public void onFailed(CSMasterErrorInfo t) {
                            masterLoginCallBack.onFailed(t);
                            CSLoginActivity.this.finish();
                        }

                        @Override
                        public void onSuccess(CSMasterGotUserInfo t) {
                            masterLoginCallBack.onSuccess(t);
                            CSLoginActivity.this.finish();
                        }
                    });
                }
            }
        });
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reuses back handling, so cancel finishes the screen and reports the same -100101
                // code.
                onBackPressed();
            }
        });
    }
}
