package com.brinedor.helpr.movie;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Only onCinemasLoaded reaches the activity. The other callbacks do nothing here.
 */
class CinemaDetailDataListener implements MovieDataCallback {
    final CinemaDetailActivity activity;

    CinemaDetailDataListener(CinemaDetailActivity activity) {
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
        activity.showCinemas(cinemas);
    }

    @Override
    public void onMovieLoaded(JSONObject movie) {
    }

    @Override
    public void onCinemaListLoaded(JSONArray cinemaList) {

    }
}
