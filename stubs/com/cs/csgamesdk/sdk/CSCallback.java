/* Part of the stand-in for the CS platform SDK (its widget package is the project's own code): see sdk/CSGameSDK. */
package com.cs.csgamesdk.sdk;

public interface CSCallback<T> {
    void onSuccess(int status, T data);

    void onFailure();
}
