/* Part of the stand-in for the CS platform SDK (its widget package is the project's own code): see sdk/CSGameSDK. */
package com.cs.csgamesdk.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.cs.csgamesdk.util.ResourceUtil;

/** The platform's activity base: onCreate runs getExtraParams, loadViewLayout, findViewById, setListener, processLogic. */
public abstract class BaseActivity extends Activity implements View.OnClickListener {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getExtraParams();
        loadViewLayout();
        findViewById();
        setListener();
        processLogic();
    }

    protected abstract void getExtraParams();

    protected abstract void loadViewLayout();

    protected abstract void findViewById();

    protected abstract void setListener();

    protected abstract void processLogic();

    public void setContentView(String layoutName) {
        setContentView(ResourceUtil.getLayoutId(this, layoutName));
    }

    public View findViewById(String idName) {
        return findViewById(ResourceUtil.getId(this, idName));
    }
}
