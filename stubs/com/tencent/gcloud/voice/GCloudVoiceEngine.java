/*
 * Stand-in for the GCloud voice service's engine (a remote service that can't be had here): init
 * only records the activity it was given and answers 0, as a successful init does.
 */
package com.tencent.gcloud.voice;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

public class GCloudVoiceEngine {
    private static final GCloudVoiceEngine instance = new GCloudVoiceEngine();

    public static GCloudVoiceEngine getInstance() {
        return instance;
    }

    public int init(Context context, Activity activity) {
        Log.i("GCloudVoice", "init " + activity.getClass().getSimpleName());
        return 0;
    }
}
