/*
 * Handles the location-update broadcast for page3. On LOCATION_DID_UPDATE_LOCATION_NOTIFICATION it
 * calls stopLocation on the shared LocationManager2, copies the latest location into
 * page3.currentLocation and asks page3 to request weather for it. Broadcasts with any other action
 * are ignored.
 */
package com.brinedor.helpr.infos;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.brinedor.helpr.location.LocationManager2;

class LocationReceiver extends BroadcastReceiver {
    LocationReceiver(infosViewPage3 page3) {
        this.page3 = page3;
    }

    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals("LOCATION_DID_UPDATE_LOCATION_NOTIFICATION")) {
            LocationManager2.getInstance().stopLocation();
            // Set before requestLocationWeather, which runs next and uses this location.
            page3.currentLocation = LocationManager2.getInstance().getLocation();
            page3.requestLocationWeather();
        }
    }

    final infosViewPage3 page3;
}
