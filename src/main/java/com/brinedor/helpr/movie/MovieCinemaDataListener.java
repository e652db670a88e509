/*
 * Receives MovieDataCallback results for MovieCinemaListActivity and passes only the list of
 * cinemas showing a movie on to the activity.
 */
package com.brinedor.helpr.movie;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Only onMovieCinemasLoaded reaches the activity. The other callbacks do nothing here.
 */
class MovieCinemaDataListener implements MovieDataCallback {
    final MovieCinemaListActivity activity;

    MovieCinemaDataListener(MovieCinemaListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCinemasLoaded(JSONArray cinemas) {
    }

    @Override
    public void onTodayMoviesLoaded(JSONArray movies) {
    }

    @Override
    public void onCinemaMoviesLoaded(JSONArray movies) {

    }

    @Override
    public void onMovieDetailLoaded(JSONObject movie) {
    }

    @Override
    public void onMovieCinemasLoaded(JSONArray cinemaList) {
        // The incoming array goes to showCinemas without checks; how null or empty input is
        // handled depends on that method.
        activity.showCinemas(cinemaList);
    }
}
