/* Part of the stand-in for the ZalriLin channel SDK (sign-in and billing service): see PoolSdkHelper. */
package com.gzyouai.fengniao.sdk.framework;

import android.util.Log;

public class PoolSdkLog {
    public static final String TAG = "PoolSdk";
    private static boolean showLog;

    public static void setIsShowLog(boolean show) {
        showLog = show;
    }

    public static void logInfo(String msg) {
        if (showLog) {
            Log.i(TAG, msg);
        }
    }
}
