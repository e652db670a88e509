/*
 * Opens the detail screen for a movie tapped in MovieOnlineListAdapter; a null movie is ignored,
 * so openMovieDetail never receives null from here.
 */
package com.brinedor.helpr.movie;

import org.json.JSONObject;

class MovieMainDataCallback implements MovieOnlineListAdapter.OnMovieClickListener {
    final MovieMainActivity activity;

    MovieMainDataCallback(MovieMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onMovieClick(JSONObject movie) {
        if (movie != null) {
            activity.openMovieDetail(movie);
        }
    }
}
