/*
 * Adapts the MovieDataCallback interface for CinemaDetailActivity, so the activity gets a loaded
 * list of a cinema's movies through showMovies without implementing the other callbacks itself.
 */
package com.brinedor.helpr.movie;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Only onCinemaMoviesLoaded reaches the activity. The other callbacks do nothing here.
 */
class CinemaDetailDataListener implements MovieDataCallback {
    /**
     * Set once at construction; every callback acts on this same activity.
     */
    final CinemaDetailActivity activity;

    CinemaDetailDataListener(CinemaDetailActivity activity) {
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
        // The array is passed on unchanged, with no null or length check here.
        activity.showMovies(movies);
    }

    @Override
    public void onMovieDetailLoaded(JSONObject movie) {
    }

    @Override
    public void onMovieCinemasLoaded(JSONArray cinemaList) {

    }
}
