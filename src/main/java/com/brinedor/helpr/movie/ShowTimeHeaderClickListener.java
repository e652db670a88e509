package com.brinedor.helpr.movie;

import android.view.View;

/**
 * Opens the movie's detail from the header, as the bar's detail button does.
 */
class ShowTimeHeaderClickListener implements View.OnClickListener {
    final MovieShowTimeActivity activity;

    ShowTimeHeaderClickListener(MovieShowTimeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.openMovieDetail();
    }
}
