/*
 * Front end for location tracking that drives the Baidu tracker: startTracking and stopTracking
 * switch it on and off, and its fixes and city names reach the callback through
 * BaiDuCallbackForwarder.
 */
package com.brinedor.helpr.locationtracker;

import android.content.Context;

public class LocationTracker {

    public interface LocationCallback {
        void onLocation(double longitude, double latitude);

        void onCity(String city);
    }

    private Context context;
    private BaiDuLocationTracker baiduTracker;
    private GoogleApiLocationTracker googleTracker;
    /**
     * Milliseconds; after the first fix this replaces the Baidu tracker's 1000 ms scan interval.
     */
    private int scanInterval = 3000;
    LocationCallback callback;

    public LocationTracker(Context context) {
        this.context = context;
        baiduTracker = new BaiDuLocationTracker(this.context);
        baiduTracker.setListener(new BaiDuCallbackForwarder(this));

    }


    public void setCallback(LocationCallback cb) {
        callback = cb;
    }

    public void startTracking() {
        baiduTracker.setTracking(true);
    }

    /**
     * Applies the interval again on every fix, then forwards the coordinates if a callback is set.
     */
    public void onLocation(double longitude, double latitude) {
        if (baiduTracker != null) {
            baiduTracker.setScanInterval(scanInterval);
        }
        if (callback != null) {
            callback.onLocation(longitude, latitude);
        }
    }

    public void stopTracking() {
        if (baiduTracker != null) {
            baiduTracker.setTracking(false);
        }

        // The Google tracker is stopped only when one has been set.
        if (googleTracker != null) {
            googleTracker.stopUpdates();
        }
    }
}
