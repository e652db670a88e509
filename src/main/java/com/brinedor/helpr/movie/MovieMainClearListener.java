/*
 * Decides what the main movie screen shows after its search box is cleared: the cached cinema list
 * if it has entries, and otherwise a fresh nearby load.
 */
package com.brinedor.helpr.movie;

import com.brinedor.helpr.commonview.ClearableEditText;

class MovieMainClearListener implements ClearableEditText.OnClearListener {
    final MovieMainActivity activity;

    MovieMainClearListener(MovieMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClear() {
        // While searchRunning is true, which happens while the keyboard is shown, clearing leaves
        // the list untouched.
        if (activity.searchRunning) {
            return;
        }
        if (activity.cinemaListCopy != null && activity.cinemaListCopy.length() != 0) {
            activity.showCinemas(activity.cinemaListCopy);
        } else {
            activity.setupNearby();
        }
    }
}
