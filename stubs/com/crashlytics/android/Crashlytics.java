package com.crashlytics.android;

import android.util.Log;

/**
 * Stand-in for the Crashlytics crash reporter, which is not served: a reported exception goes to
 * the log only.
 */
public final class Crashlytics {

    public static void logException(Throwable throwable) {
        Log.w("Crashlytics", throwable);
    }
}
