package com.helpr.application;

import android.app.Application;
import android.content.Context;

/**
 * The application object: keeps the process-wide context that the helpers and managers read.
 */
public class HelprApplication extends Application {

    private static HelprApplication instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    public static HelprApplication getInstance() {
        return instance;
    }

    public static Context getContext() {
        return instance.getApplicationContext();
    }

    public static Context getAppContext() {
        return getContext();
    }
}
