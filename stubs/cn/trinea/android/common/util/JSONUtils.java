package cn.trinea.android.common.util;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Stand-in for the trinea common library's JSONUtils, which is not served: the lookups the app
 * calls, each answering the given default when the object or the key is missing, plus a sorted
 * copy of an array of objects.
 */
public class JSONUtils {

    public static String getString(JSONObject json, String key, String defaultValue) {
        if (json == null || key == null || !json.has(key) || json.isNull(key)) {
            return defaultValue;
        }
        return json.optString(key, defaultValue);
    }

    public static JSONObject getJSONObject(JSONObject json, String key, JSONObject defaultValue) {
        if (json == null || key == null) {
            return defaultValue;
        }
        JSONObject value = json.optJSONObject(key);
        return value == null ? defaultValue : value;
    }

    /** A new array holding the objects of the given one in the comparator's order. */
    @SuppressWarnings({"rawtypes", "unchecked"})
    public static JSONArray sort(JSONArray array, Comparator comparator) {
        List<Object> items = new ArrayList<Object>();
        for (int i = 0; i < array.length(); i++) {
            items.add(array.opt(i));
        }
        Collections.sort(items, comparator);
        return new JSONArray(items);
    }
}
