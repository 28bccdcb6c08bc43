/* Part of the stand-in for the CS platform SDK (its widget package is the project's own code): see sdk/CSGameSDK. */
package com.cs.csgamesdk.http.httplibrary;

import com.cs.master.http.CSMasterAsyTask;

import java.util.LinkedHashMap;
import java.util.Map;

public class RequestParams {
    private final Map<String, String> params = new LinkedHashMap<>();

    public void put(String key, String value) {
        params.put(key, value);
    }

    public String getParamString() {
        return CSMasterAsyTask.encode(params);
    }
}
