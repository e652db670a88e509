/*
 * Lets MovieDetailActivity receive a single movie's JSON through the MovieDataCallback interface
 * while ignoring the list results that interface also reports.
 */
package com.brinedor.helpr.movie;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Only onMovieDetailLoaded reaches the activity, through showMovie. The other callbacks do nothing.
 */
class MovieDetailDataListener implements MovieDataCallback {
    final MovieDetailActivity activity;

    MovieDetailDataListener(MovieDetailActivity activity) {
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
        // The movie object is forwarded without a null check, so showMovie receives exactly what
        // the callback delivered.
        activity.showMovie(movie);
    }

    @Override
    public void onMovieCinemasLoaded(JSONArray cinemaList) {

    }
}
