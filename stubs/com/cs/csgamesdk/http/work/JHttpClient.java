/* Part of the stand-in for the CS platform SDK (its widget package is the project's own code): see sdk/CSGameSDK. */
package com.cs.csgamesdk.http.work;

import android.content.Context;

import com.cs.csgamesdk.http.httplibrary.RequestParams;
import com.cs.master.callback.CSMasterHttpCallBack;
import com.cs.master.http.CSMasterAsyTask;

import org.apache.http.Header;
import org.json.JSONObject;

import java.lang.reflect.Field;

/** Real HTTP GET off the main thread; the JSON answer fills the fields of the same name in T. */
public class JHttpClient {
    public static <T> void get(Context context, String url, RequestParams params, final Class<T> type,
            final DataCallback<T> callback) {
        callback.onStart();
        CSMasterAsyTask.send("GET", url + "?" + params.getParamString(), null, new CSMasterHttpCallBack() {
            public void onResponse(String response) {
                T data;
                try {
                    JSONObject json = new JSONObject(response);
                    data = type.getDeclaredConstructor().newInstance();
                    for (Field field : type.getDeclaredFields()) {
                        if (json.has(field.getName())) {
                            field.setAccessible(true);
                            field.set(data, json.getString(field.getName()));
                        }
                    }
                } catch (Exception e) {
                    callback.onFailure(200, new Header[0], response, e);
                    callback.onFinish();
                    return;
                }
                callback.onSuccess(200, new Header[0], data);
                callback.onFinish();
            }

            public void onCancel() {
                callback.onFailure(0, new Header[0], null, null);
                callback.onFinish();
            }
        });
    }
}
