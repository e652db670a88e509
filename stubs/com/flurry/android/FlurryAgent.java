package com.flurry.android;

import android.content.Context;

import java.util.Map;

/**
 * Stand-in for the Flurry analytics SDK, which is not served: sessions and events are accepted
 * and sent nowhere.
 */
public final class FlurryAgent {

    public static void onStartSession(Context context, String apiKey) {
    }

    public static void onEndSession(Context context) {
    }

    public static void logEvent(String event) {
    }

    public static void logEvent(String event, Map<String, String> params) {
    }
}
