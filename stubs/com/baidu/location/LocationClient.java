package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

/**
 * Stand-in for the Baidu location SDK's LocationClient (no native library, no device radio). A
 * started client answers requestLocation with one fix on the main thread. The fix is the host's
 * setting: the system properties baidu.location.latitude, .longitude, .city, .province, .address,
 * else the same keys in stubs/data/location/fix.properties. Without a latitude and longitude
 * there is no fix and nothing is delivered. The address is left out unless the option asks for it.
 */
public class LocationClient {

    private final List<BDLocationListener> listeners = new ArrayList<BDLocationListener>();
    private LocationClientOption option = new LocationClientOption();
    private boolean started;

    public LocationClient(Context context) {
    }

    public LocationClientOption getLocOption() {
        return option;
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void registerLocationListener(BDLocationListener listener) {
        listeners.add(listener);
    }

    public void start() {
        started = true;
    }

    public void stop() {
        started = false;
    }

    public int requestLocation() {
        if (!started) {
            return 1;
        }
        final BDLocation fix = readFix();
        if (fix == null) {
            return 6;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                for (BDLocationListener listener : new ArrayList<BDLocationListener>(listeners)) {
                    listener.onReceiveLocation(fix);
                }
            }
        });
        return 0;
    }

    private BDLocation readFix() {
        Properties file = new Properties();
        try (InputStream in = new FileInputStream("stubs/data/location/fix.properties")) {
            file.load(new InputStreamReader(in, "UTF-8"));
        } catch (IOException e) {
            // no file: only system properties give a fix
        }
        String latitude = setting(file, "latitude");
        String longitude = setting(file, "longitude");
        if (latitude == null || longitude == null) {
            return null;
        }
        BDLocation fix = new BDLocation();
        fix.latitude = Double.parseDouble(latitude);
        fix.longitude = Double.parseDouble(longitude);
        fix.networkLocationType = "wf";
        if (option.needAddress) {
            fix.city = setting(file, "city");
            fix.province = setting(file, "province");
            fix.address = setting(file, "address");
        }
        return fix;
    }

    private static String setting(Properties file, String key) {
        return System.getProperty("baidu.location." + key, file.getProperty(key));
    }
}
