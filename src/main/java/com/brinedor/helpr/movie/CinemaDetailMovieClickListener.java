package com.brinedor.helpr.movie;

import org.json.JSONObject;

/**
 * Opens the show times of the tapped movie at this cinema.
 */
class CinemaDetailMovieClickListener implements MovieOnlineListAdapter.OnMovieClickListener {
    final CinemaDetailActivity activity;

    CinemaDetailMovieClickListener(CinemaDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onMovieClick(JSONObject movie) {
        activity.openShowTimes(movie);
    }
}
