/*
 * Opens map navigation to the gas station whose row was tapped, reading its coordinates, address
 * and name from the activity's current oil list.
 */
package com.brinedor.helpr.oil;

import android.view.View;
import android.widget.AdapterView;

import com.brinedor.json.JsonHelper;
import com.brinedor.helpr.Utils.GeoPoint2;
import com.brinedor.helpr.Utils.MapNavigator;

import org.json.JSONObject;

class OilItemClickListener implements AdapterView.OnItemClickListener {
    final OilMainActivity activity;

    OilItemClickListener(OilMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position is checked against the shared list, because a tap may arrive while
        // showOilList is clearing and refilling it.
        if (position >= 0 && position < activity.oilList.size()) {
            JSONObject item = activity.oilList.get(position);
            double lat = JsonHelper.getDouble(item, "lat");
            double lon = JsonHelper.getDouble(item, "lon");
            String address = JsonHelper.getString(item, "address");
            String name = JsonHelper.getString(item, "name");
            // Latitude and longitude are passed together with the "bd09" coordinate tag, so the
            // navigator receives them in the same system the station data uses.
            MapNavigator.navigate(activity, new GeoPoint2(lat, lon), "bd09", address, name);
        }
    }
}
