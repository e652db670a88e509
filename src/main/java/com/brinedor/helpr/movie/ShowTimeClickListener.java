package com.brinedor.helpr.movie;

import android.view.View;

/**
 * Opens the list of cinemas showing this movie.
 */
class ShowTimeClickListener implements View.OnClickListener {
    final MovieDetailActivity activity;

    ShowTimeClickListener(MovieDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.openCinemaList();
    }
}
