/* Part of the stand-in for the CS Master framework that loads channel plug-ins: see api/CSMasterBaseSDK. */
package com.cs.master.utils;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/** The plug-in's settings, shipped with the app as assets/csmaster_config.properties. */
public class ConfigUtil {
    public static Properties getConfig(Context context) {
        Properties config = new Properties();
        try (InputStream in = context.getAssets().open("csmaster_config.properties")) {
            config.load(new java.io.InputStreamReader(in, "UTF-8"));
        } catch (IOException e) {
            throw new IllegalStateException("csmaster_config.properties is missing from the app", e);
        }
        return config;
    }

    public static String getAppgameAppId(Context context) {
        return getConfig(context).getProperty("gameId");
    }
}
