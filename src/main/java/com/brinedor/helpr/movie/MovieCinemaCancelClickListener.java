/*
 * Routes the cancel tap to the cinema list activity's closeActivity, so the activity decides how
 * it closes.
 */
package com.brinedor.helpr.movie;

import android.view.View;

/**
 * Closes the cinema list.
 */
class MovieCinemaCancelClickListener implements View.OnClickListener {
    final MovieCinemaListActivity activity;

    MovieCinemaCancelClickListener(MovieCinemaListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.closeActivity();
    }
}
