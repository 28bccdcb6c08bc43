/* Part of the stand-in for the ZalriLin channel SDK (sign-in and billing service): see PoolSdkHelper. */
package com.gzyouai.fengniao.sdk.framework;

public interface PoolLoginListener {
    void onLoginSuccess(PoolLoginInfo loginInfo);

    void onLoginFailed(String message);
}
