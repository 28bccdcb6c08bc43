/* Part of the stand-in for the CS platform SDK (its widget package is the project's own code): see sdk/CSGameSDK. */
package com.cs.csgamesdk.util;

import android.util.Log;

public class L {
    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
