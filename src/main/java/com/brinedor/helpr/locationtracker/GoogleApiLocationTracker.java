/*
 * Finds a position through the Android LocationManager: tryLocate uses the last known GPS fix,
 * otherwise the network provider, and reports a cached fix to the listener at once. It also
 * registers for network updates through a LocationUpdateListener, which stopUpdates removes.
 */
package com.brinedor.helpr.locationtracker;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;

public class GoogleApiLocationTracker {

    public interface GoogleLocationCallback {
        public void onLocation(double longitude, double latitude);
    }


    GoogleLocationCallback listener;

    public void setListener(GoogleLocationCallback l) {
        listener = l;
    }

    Context context;
    LocationManager locationManager;

    LocationListener locationListener = new LocationUpdateListener(this);

    public GoogleApiLocationTracker(Context context) {
        this.context = context;
        locationManager = (LocationManager) this.context.getSystemService(Context.LOCATION_SERVICE);
    }


    /**
     * Returns true only when a cached fix was reported; false means no context, no enabled
     * provider or no cached fix yet.
     */
    public boolean tryLocate() {
        return tryGpsLocation();
    }

    private boolean tryGpsLocation() {
        if (context == null) {
            return false;
        }

        if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            Location loc = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            if (loc != null) {
                if (listener != null) {
                    listener.onLocation(loc.getLongitude(), loc.getLatitude());
                }
                return true;
            } else {
                // An enabled GPS provider with no cached fix still falls back to the network
                // provider.
                return tryNetworkLocation();
            }
        } else {
            return tryNetworkLocation();
        }
    }

    private boolean tryNetworkLocation() {
        if (context == null) {
            return false;
        }

        if (locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
            // Registers for updates at least 1000 ms and 100 m apart before reading the cache, so
            // later fixes can reach locationListener even when this method returns false.
            locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 1000, 100, locationListener);
            Location loc = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
            if (loc != null) {
                if (listener != null) {
                    listener.onLocation(loc.getLongitude(), loc.getLatitude());
                }
                return true;
            }

        }
        return false;
    }

    public void startUpdates(int interval) {
        // The interval is in milliseconds, with a 100 m minimum distance; it uses the same
        // listener, so stopUpdates cancels both this registration and the one made in
        // tryNetworkLocation.
        locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, interval, 100, locationListener);
    }

    public void stopUpdates() {
        locationManager.removeUpdates(locationListener);
    }



}
