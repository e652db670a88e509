package com.brinedor.helpr.movie;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Receives MovieManager's results, one method per request; null means the request failed.
 */
interface MovieDataCallback {
    void onCinemasLoaded(JSONArray cinemas);

    void onCinemaMoviesLoaded(JSONArray movies);

    void onTodayMoviesLoaded(JSONArray movies);

    void onMovieCinemasLoaded(JSONArray cinemas);

    void onMovieDetailLoaded(JSONObject movie);
}
