/* Part of the stand-in for the CS Master framework that loads channel plug-ins: see api/CSMasterBaseSDK. */
package com.cs.master.entity;

import java.util.HashMap;
import java.util.Map;

/** The plug-in's settings: the values of its config keys and the screen orientation. */
public class CSMasterConfig {
    private final Map<String, Object> sdkConfigMap = new HashMap<>();
    private boolean landscape;

    public Map<String, Object> getSdkConfigMap() {
        return sdkConfigMap;
    }

    public boolean isLandscape() {
        return landscape;
    }

    public void setLandscape(boolean landscape) {
        this.landscape = landscape;
    }
}
