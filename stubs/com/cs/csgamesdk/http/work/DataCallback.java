/* Part of the stand-in for the CS platform SDK (its widget package is the project's own code): see sdk/CSGameSDK. */
package com.cs.csgamesdk.http.work;

import org.apache.http.Header;

public interface DataCallback<T> {
    void onStart();

    void onSuccess(int statusCode, Header[] headers, T data);

    void onFailure(int statusCode, Header[] headers, String responseString, Exception error);

    void onFinish();
}
