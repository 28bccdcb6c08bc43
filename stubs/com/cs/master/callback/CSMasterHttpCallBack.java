/* Part of the stand-in for the CS Master framework that loads channel plug-ins: see api/CSMasterBaseSDK. */
package com.cs.master.callback;

/** An HTTP answer, on the main thread: the body, or onCancel when the request failed. */
public interface CSMasterHttpCallBack {
    void onResponse(String response);

    void onCancel();
}
