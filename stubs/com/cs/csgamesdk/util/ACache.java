/* Part of the stand-in for the CS platform SDK (its widget package is the project's own code): see sdk/CSGameSDK. */
package com.cs.csgamesdk.util;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** A small key-value cache kept in the app's files: one file a key, under files/ACache. */
public class ACache {
    private final File dir;

    private ACache(File dir) {
        this.dir = dir;
    }

    public static ACache get(Context context) {
        File dir = new File(context.getFilesDir(), "ACache");
        dir.mkdirs();
        return new ACache(dir);
    }

    public void put(String key, String value) {
        try (FileOutputStream out = new FileOutputStream(new File(dir, key))) {
            out.write(value.getBytes("UTF-8"));
        } catch (IOException e) {
            L.e("ACache", "put " + key + " failed: " + e);
        }
    }
}
