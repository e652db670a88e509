/*
 * Puts the tapped row's city name into the activity's shared result intent, marks the result OK,
 * and closes the picker through onBackPressed.
 */
package com.brinedor.helpr.city;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;

/**
 * A tapped city is handed back to the caller under SELECTED_CITY_NAME_EXTRA.
 */
class CityItemClickListener implements AdapterView.OnItemClickListener {

    final CityActivity activity;

    CityItemClickListener(CityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position indexes the activity's adapter directly, whose rows must be City objects.
        City city = (City) activity.adapter.getItem(position);
        activity.resultIntent.putExtra(CityActivity.SELECTED_CITY_NAME_EXTRA, city.getName());
        activity.setResult(Activity.RESULT_OK, activity.resultIntent);
        activity.onBackPressed();
    }
}
