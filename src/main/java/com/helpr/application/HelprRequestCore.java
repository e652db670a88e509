package com.helpr.application;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * Hands out the API keys and other request settings by name. They are read once from the
 * settings file helpr.properties that ships in the app's assets; a name it lacks gives null.
 */
public class HelprRequestCore {

    private static Properties settings;

    public static synchronized String getConfigValue(String name) {
        if (settings == null) {
            Properties loaded = new Properties();
            try {
                InputStream in = HelprApplication.getContext().getAssets().open("helpr.properties");
                try {
                    loaded.load(in);
                } finally {
                    in.close();
                }
            } catch (IOException e) {
                // no settings file: every lookup answers null
            }
            settings = loaded;
        }
        return settings.getProperty(name);
    }

    public static String getConfig(String name) {
        return getConfigValue(name);
    }

    public static String getApiKey(String name) {
        return getConfigValue(name);
    }

    public static String getKey(String name) {
        return getConfigValue(name);
    }
}
