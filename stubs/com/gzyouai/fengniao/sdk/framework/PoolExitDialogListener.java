/* Part of the stand-in for the ZalriLin channel SDK (sign-in and billing service): see PoolSdkHelper. */
package com.gzyouai.fengniao.sdk.framework;

public interface PoolExitDialogListener {
    void onDialogResult(int code, String message);
}
