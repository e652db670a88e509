package com.brinedor.helpr.movie;

import android.view.View;
import android.widget.AdapterView;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Opens the show times of the tapped cinema.
 */
class MovieCinemaItemClickListener implements AdapterView.OnItemClickListener {
    final MovieCinemaListActivity activity;

    MovieCinemaItemClickListener(MovieCinemaListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Positions outside activity.cinemas are ignored. JSON errors are only logged.
        if (position >= 0 && position < activity.cinemas.length()) {
            try {
                final JSONObject cinema = activity.cinemas.getJSONObject(position);
                activity.openShowtimesForCinema(cinema);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
