package com.brinedor.helpr.movie;

import android.view.View;
import android.widget.AdapterView;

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
        // The row is read from the adapter, which holds the filtered list while a search is shown.
        // Positions outside it are ignored.
        if (position >= 0 && position < activity.cinemaAdapter.getCount()) {
            final JSONObject cinema = (JSONObject) activity.cinemaAdapter.getItem(position);
            activity.openShowtimesForCinema(cinema);
        }
    }
}
