/* Part of the stand-in for the CS platform SDK (its widget package is the project's own code): see sdk/CSGameSDK. */
package com.cs.csgamesdk.http.utils;

public interface CSMasterHttpCallBack extends com.cs.master.callback.CSMasterHttpCallBack {
}
