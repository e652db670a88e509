/*
 * Wraps the Baidu location SDK: the constructor applies options and registers an inner receiver,
 * setTracking starts or stops the client, and each usable fix is reported to the listener as a
 * city name and then as coordinates. The native library is loaded once, when the class is first
 * initialised.
 */
package com.brinedor.helpr.locationtracker;

import android.content.Context;
import android.os.Vibrator;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.GeofenceClient;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.location.LocationClientOption.LocationMode;

public class BaiDuLocationTracker {

    static {
        System.loadLibrary("locSDK4d");
    }

    public interface BaiDuLocationCallback {
        public void onLocation(double longitude, double latitude);

        public void onCity(String city);
    }


    /**
     * Read by the receiver on every fix; when none is set, fixes are dropped.
     */
    BaiDuLocationCallback listener;

    public void setListener(BaiDuLocationCallback l) {
        listener = l;
    }

    public LocationClient locationClient;
    public GeofenceClient geofenceClient;
    public Vibrator vibrator;
    private Context context;
    public LocationReceiver receiver;

    public BaiDuLocationTracker(Context context) {
        this.context = context;
        locationClient = new LocationClient(this.context);
        receiver = new LocationReceiver();
        locationClient.registerLocationListener(receiver);
        geofenceClient = new GeofenceClient(this.context);
        vibrator = (Vibrator) this.context.getSystemService(Context.VIBRATOR_SERVICE);
        applyOptions();
    }


    public void setTracking(boolean enable) {
        if (enable) {
            locationClient.start();
        } else {
            locationClient.stop();
        }
    }

    /**
     * Requests high-accuracy mode, "bd09ll" coordinates, a fix every 1000 ms and address data,
     * which supplies the city name.
     */
    private void applyOptions() {
        LocationClientOption option = locationClient.getLocOption();
        option.setLocationMode(LocationMode.Hight_Accuracy);// 设置定位模式
        option.setCoorType("bd09ll");
        option.setScanSpan(1000);
        option.setIsNeedAddress(true);
        locationClient.setLocOption(option);
    }

    /**
     * Interval in milliseconds, applied by setting the client's options again.
     */
    public void setScanInterval(int interval) {
        LocationClientOption option = locationClient.getLocOption();
        option.setScanSpan(interval);
        locationClient.setLocOption(option);
    }


    public class LocationReceiver implements BDLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {
            // The int casts truncate toward zero, so any fix with both latitude and longitude
            // strictly between -1 and 1 is discarded, for example 0.4 and -0.7.
            if (0 == (int) location.getLatitude() && 0 == (int) location.getLongitude()) {
                // no usable coordinates, ignore
            } else {
                if (listener != null) {
                    String addr=location.getAddrStr();

                    // The city is reported before the coordinates, so a caller sees a fix's city
                    // before its position.
                    listener.onCity(location.getCity());

                    listener.onLocation(location.getLongitude(), location.getLatitude());
                }

            }

        }
    }
}
