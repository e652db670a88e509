package com.brinedor.helpr.movie;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Only onCinemaListLoaded reaches the activity. The other callbacks do nothing here.
 */
class MovieCinemaDataListener implements MovieDataCallback {
    final MovieCinemaListActivity activity;

    MovieCinemaDataListener(MovieCinemaListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNearbyCinemas(JSONArray cinemas) {
    }

    @Override
    public void onCinemaSearch(JSONArray cinemas) {
    }

    @Override
    public void onCinemasLoaded(JSONArray cinemas) {

    }

    @Override
    public void onMovieLoaded(JSONObject movie) {
    }

    @Override
    public void onCinemaListLoaded(JSONArray cinemaList) {
        activity.showCinemas(cinemaList);
    }
}
