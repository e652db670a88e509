package com.helpr.application;

import android.app.Application;
import android.content.Context;

import com.baidu.mapapi.BMapManager;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

/**
 * The application object: keeps the process-wide context that the helpers and managers read, and
 * sets up the image loader the screens share.
 */
public class HelprApplication extends Application {

    private static HelprApplication instance;

    /** The map engine manager the built-in map's route search binds to. */
    public static BMapManager mapManager;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        mapManager = new BMapManager(this);
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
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
