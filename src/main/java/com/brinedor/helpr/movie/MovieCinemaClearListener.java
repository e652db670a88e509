/*
 * Restores the full cinema list when the search box is cleared, unless a search is pending.
 */
package com.brinedor.helpr.movie;

import com.brinedor.helpr.commonview.ClearableEditText;

class MovieCinemaClearListener implements ClearableEditText.OnClearListener {
    final MovieCinemaListActivity activity;

    MovieCinemaClearListener(MovieCinemaListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClear() {
        // pendingSearch is true while the soft keyboard is shown, so clearing while typing keeps
        // the current list.
        if (activity.pendingSearch) {
            return;
        }
        activity.showCinemas(activity.cinemas);
    }
}
