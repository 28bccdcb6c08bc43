/*
 * Base activity whose onCreate runs four hooks in fixed order after the platform's setup; since
 * the hooks are package-private, only subclasses in this package can implement them.
 */
package com.lib.csmaster.ui;

import android.app.Activity;
import android.os.Bundle;

/**
 * 插件界面的基类: onCreate 依次调用 onCreateByBase, initViews, setMyListener, operate.
 */
public abstract class CSMasterBaseActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onCreateByBase(savedInstanceState);
        initViews();
        setMyListener();
        operate();
    }

    /**
     * Only this first hook receives the saved state.
     */
    abstract void onCreateByBase(Bundle savedInstanceState);

    abstract void initViews();

    abstract void setMyListener();

    abstract void operate();
}
