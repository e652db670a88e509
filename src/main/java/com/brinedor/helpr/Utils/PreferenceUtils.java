/*
 * Reads and writes strings, ints and booleans in the private preferences file "helpr", which is
 * looked up anew on each call; the getters return the given default when the key is absent.
 */
package com.brinedor.helpr.Utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.helpr.application.HelprApplication;

/**
 * The app's settings store: one SharedPreferences file for every preference the tools keep.
 */
public class PreferenceUtils {

    private static SharedPreferences prefs() {
        // The framework returns the same instance for the same name, so repeated lookups share one
        // store.
        return HelprApplication.getContext().getSharedPreferences("helpr", Context.MODE_PRIVATE);
    }

    public static String getString(String key, String def) {
        return prefs().getString(key, def);
    }

    public static void putString(String key, String value) {
        // commit writes to disk before returning; its success flag is dropped.
        prefs().edit().putString(key, value).commit();
    }

    public static int getInt(String key, int def) {
        return prefs().getInt(key, def);
    }

    public static void putInt(String key, int value) {
        prefs().edit().putInt(key, value).commit();
    }

    public static boolean getBoolean(String key, boolean def) {
        return prefs().getBoolean(key, def);
    }

    public static void putBoolean(String key, boolean value) {
        prefs().edit().putBoolean(key, value).commit();
    }
}
