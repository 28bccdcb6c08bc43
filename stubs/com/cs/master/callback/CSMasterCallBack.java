/* Part of the stand-in for the CS Master framework that loads channel plug-ins: see api/CSMasterBaseSDK. */
package com.cs.master.callback;

import com.cs.master.entity.CSMasterErrorInfo;

public interface CSMasterCallBack<T> {
    void onSuccess(T t);

    void onFailed(CSMasterErrorInfo errorInfo);
}
