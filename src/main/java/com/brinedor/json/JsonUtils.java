/*
 * Static helpers read typed values out of org.json objects and arrays and return a fallback (empty
 * string, empty array or list, null, false or zero) in place of an exception when the source is
 * null, the key is empty or absent, or the conversion fails. Most getters follow the same path:
 * they check the source and key, test has(key), then call the matching org.json getter inside a
 * try whose catch leaves the default in place. The only shared state is the two constants that log
 * reads.
 */
package com.brinedor.json;

import android.util.Log;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Helper methods to avoid surrounding json parsing calls with try/catch.
 */
public class JsonUtils {

    /**
     * When false, log returns at once, before it reads the stack or builds the message.
     */
    final static boolean DEBUG = true;
    final static String LOG_TAG = "JSON_LOG";

    /**
     * Gives "" when json is null, the key is empty or absent, or the lookup throws; a null key
     * throws NullPointerException inside the try and also gives "".
     */
    public static String getString(JSONObject json, String key) {
        String r = "";

        try {
            if (json != null && !key.equals("")) {
                if (json.has(key)) {
                    r = json.getString(key);
                }
            }
        } catch (Exception ex) {
        }

        return r;
    }

    /**
     * A miss returns a new empty JSONArray, so callers can loop over the result without a null
     * check.
     */
    public static JSONArray getJSONArray(JSONObject json, String key) {

        try {
            if (json != null && !key.equals("") ) {

                if (json.has(key)) {
                    return json.getJSONArray(key);
                }
            }
        } catch (Exception ex) {
        }

        return new JSONArray();
    }

    /**
     * Unlike the other getters, this one returns null on a miss or when the value is not an
     * object; SunTimes passes that null straight to HourMinute.parse.
     */
    public static JSONObject getJSONObject(JSONObject json, String key) {
        JSONObject o = null;

        try {
            if (json != null && !key.equals("") && json.has(key)) {
                o = json.getJSONObject(key);
            }
        } catch (Exception ex) {
        }

        return o;
    }

    /**
     * The value is read as a string and is true only for "true", "yes", "on" or "1" in any case,
     * so "ON" gives true while "0" or any other text such as "maybe" gives false. Only
     * JSONException is caught here, and an empty key is not rejected.
     */
    public static boolean getBoolean(JSONObject json, String key) {
        boolean r = false;

        try {
            if (json != null) {

                if (json.has(key)) {

                    final String value = json.getString(key);
                    r = (value.equalsIgnoreCase("true") || value.equalsIgnoreCase("yes")  || value.equalsIgnoreCase("on") || value.equalsIgnoreCase("1"));
                    if (value.equalsIgnoreCase("false") || value.equalsIgnoreCase("no")  || value.equalsIgnoreCase("off") || value.equalsIgnoreCase("0")) {
                        r = false;
                    }

                }

            }

        } catch (JSONException e) {
            e.printStackTrace();
        }



        return r;
    }

    /**
     * The primitive result is boxed, so the returned Long is never null and a miss gives 0.
     */
    public static Long getLong(JSONObject json, String key) {
        long r = 0;

        try {
            if (json != null && !key.equals("")) {
                if (json.has(key)) {
                    r = json.getLong(key);
                }
            }
        } catch (Exception ex) {
        }

        return r;
    }

    public static int getInt(JSONObject json, String key) {
        int r = 0;

        try {
            if (json != null && !key.equals("")) {
                if (json.has(key)) {
                    r = json.getInt(key);
                }
            }
        } catch (Exception ex) {
        }

        return r;
    }

    public static float getFloat(JSONObject json, String key) {
        float r = 0;

        try {
            if (json != null && !key.equals("")) {
                if (json.has(key)) {
                    // The double is narrowed to float, so large or very precise values lose
                    // digits.
                    r = (float)json.getDouble(key);
                }
            }
        } catch (Exception ex) {
        }

        return r;
    }

    /**
     * Throws only for a null source or an empty key and does not test whether source holds the
     * key; a null key throws NullPointerException instead.
     */
    public static void requireKey(JSONObject source, String key) throws JSONException {
        if (source == null || key.equals("")) {
            throw new JSONException("Empty JSON or key");
        }
    }

    public static JSONObject getObjectAt(JSONArray array, int index) {
        JSONObject r = null;

        try {
            // A null array or an out-of-range index is caught, the stack trace is printed, and
            // null is returned.
            r = array.getJSONObject(index);
        } catch (Exception e) {

            e.printStackTrace();

        }
        return r;
    }

    public static double getDouble(JSONObject json, String key) {
        double r = 0;

        try {
            if (json != null && !key.equals("")) {
                if (json.has(key)) {
                    r = json.getDouble(key);
                }
            }
        } catch (Exception ex) {
        }

        return r;
    }

    public static ArrayList<String> getStringList(JSONObject json, String key) {

        try {
            if (json != null && !key.equals("")) {
                if (json.has(key)) {
                    JSONArray array = json.getJSONArray(key);
                    ArrayList<String> list = new ArrayList<String>();
                    for (int i = 0; i < array.length(); i++) {
                        // If any element read throws, the partly built list is dropped and the
                        // method returns an empty list.
                        list.add(array.getString(i));
                    }
                    return list;
                }

            }
        } catch (Exception ex) {
        }

        return new ArrayList<String>();
    }


    public static void log(String tag, int level, String message) {
        if (!DEBUG) {
            return;
        }

        if (tag == null) {
            tag = LOG_TAG;
        }

        if (message == null) {
            message = "";
        }

        // The fixed frame index 3 decides which class and line are reported, so calling log
        // through an extra wrapper method shifts the reported frame by one. The stack trace is
        // read again on the next line with the same index.
        String className = Thread.currentThread().getStackTrace()[3].getClassName();
        // Drops the package, e.g. "com.brinedor.weather.SunTimes" becomes "SunTimes".
        className = className.substring(className.lastIndexOf(".") + 1);
        message = "(" + className + ":" + Thread.currentThread().getStackTrace()[3].getLineNumber() + ") : " + message;

        Log.println(level, tag, message);
    }

}
