/* Part of the stand-in for the CS Master framework that loads channel plug-ins: see api/CSMasterBaseSDK. */
package com.cs.master.utils;

import android.content.Context;

public class NetworkUtil {
    public static boolean isNetworkConnected(Context context) {
        return !"none".equals(DevicesUtil.buildNetworkState(context));
    }
}
