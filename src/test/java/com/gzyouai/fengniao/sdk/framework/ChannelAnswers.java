package com.gzyouai.fengniao.sdk.framework;

/** Gives the answers a channel may give that the stand-in itself never gives. */
public class ChannelAnswers {
    public static void init(int code) {
        PoolSdkHelper.initListener.poolSdkCallBack(code, "");
    }

    public static void exitDialog(int code) {
        PoolSdkHelper.exitDialogListener.onDialogResult(code, "");
    }

    public static void setPaid(boolean paid) {
        PoolSdkHelper.paid = paid;
    }
}
