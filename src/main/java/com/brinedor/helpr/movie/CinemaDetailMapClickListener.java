/*
 * Opens map navigation to the cinema whose JSON the activity holds, passing its coordinates,
 * address and name to MapNavigator.
 */
package com.brinedor.helpr.movie;

import android.view.View;

import com.brinedor.helpr.Utils.GeoPoint2;
import com.brinedor.helpr.Utils.MapNavigator;
import com.brinedor.json.JsonUtils;

class CinemaDetailMapClickListener implements View.OnClickListener {
    final CinemaDetailActivity activity;

    CinemaDetailMapClickListener(CinemaDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Clicks are ignored until the activity has set cinemaJson.
        if (activity.cinemaJson != null) {
            final double latitude = JsonUtils.getDouble(activity.cinemaJson, "latitude");
            final double longitude = JsonUtils.getDouble(activity.cinemaJson, "longitude");
            final String addr = JsonUtils.getString(activity.cinemaJson, "address");
            final String cinemaName = JsonUtils.getString(activity.cinemaJson, "cinemaName");
            // The latitude and longitude are taken unchanged from cinemaJson, wrapped in GeoPoint2
            // and passed with the "bd09" system name.
            MapNavigator.navigate(activity, new GeoPoint2(latitude, longitude), "bd09", addr, cinemaName);
        }
    }
}
