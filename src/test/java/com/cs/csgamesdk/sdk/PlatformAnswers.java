package com.cs.csgamesdk.sdk;

/** Sets the platform stand-in's billing answer, for tests alone. */
public class PlatformAnswers {
    public static void setPaid(boolean paid) {
        CSGameSDK.paid = paid;
    }
}
