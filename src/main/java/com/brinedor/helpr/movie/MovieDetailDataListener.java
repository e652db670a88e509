package com.brinedor.helpr.movie;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Only onMovieLoaded reaches the activity, through showMovie. The other callbacks do nothing.
 */
class MovieDetailDataListener implements MovieDataCallback {
    final MovieDetailActivity activity;

    MovieDetailDataListener(MovieDetailActivity activity) {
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
        activity.showMovie(movie);
    }

    @Override
    public void onCinemaListLoaded(JSONArray cinemaList) {

    }
}
