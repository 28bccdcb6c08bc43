/* Part of the stand-in for the CS platform SDK (its widget package is the project's own code): see sdk/CSGameSDK. */
package com.cs.csgamesdk.http.utils;

import com.cs.csgamesdk.http.httplibrary.RequestParams;

/** Real HTTP POST off the main thread, answered on the main thread (see the framework's twin). */
public class CSMasterAsyTask {
    public static CSMasterAsyTask newInstance() {
        return new CSMasterAsyTask();
    }

    public void doPost(String url, RequestParams params, CSMasterHttpCallBack callBack) {
        com.cs.master.http.CSMasterAsyTask.send("POST", url, params == null ? "" : params.getParamString(), callBack);
    }
}
