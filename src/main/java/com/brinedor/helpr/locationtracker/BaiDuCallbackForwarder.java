/*
 * Passes Baidu tracker results to a LocationTracker: coordinates go through its onLocation so it
 * can adjust the scan interval, while city names go straight to its callback when one is set.
 */
package com.brinedor.helpr.locationtracker;

class BaiDuCallbackForwarder implements BaiDuLocationTracker.BaiDuLocationCallback {
    final LocationTracker tracker;
    BaiDuCallbackForwarder(LocationTracker tracker) {
        this.tracker = tracker;
    }

    @Override
    public void onLocation(double longitude, double latitude) {
        tracker.onLocation(longitude, latitude);
    }

    @Override
    public void onCity(String city) {
        if (tracker.callback != null) {
            tracker.callback.onCity(city);
        }
    }


}
