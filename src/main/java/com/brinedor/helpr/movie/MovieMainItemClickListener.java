/*
 * Opens the cinema detail screen for a tapped row, looking up the cinema by its position in
 * activity.cinemaList.
 */
package com.brinedor.helpr.movie;

import android.view.View;
import android.widget.AdapterView;

import org.json.JSONException;
import org.json.JSONObject;

class MovieMainItemClickListener implements AdapterView.OnItemClickListener {
    final MovieMainActivity activity;

    MovieMainItemClickListener(MovieMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position indexes cinemaList directly, so it must match the rows shown; positions
        // outside the list are ignored.
        if (position >= 0 && position < activity.cinemaList.length()) {
            try {
                final JSONObject cinema = activity.cinemaList.getJSONObject(position);
                activity.openCinemaDetail(cinema);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
