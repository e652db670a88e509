/*
 * Mirrors soft keyboard visibility into the activity's pendingSearch flag, which
 * MovieCinemaClearListener checks so that it skips restoring the list while the keyboard is up.
 */
package com.brinedor.helpr.movie;

import com.brinedor.helpr.Utils.KeyboardVisibilityListener;

class MovieCinemaKeyboardListener implements KeyboardVisibilityListener.KeyboardListener {
    final MovieCinemaListActivity activity;

    MovieCinemaKeyboardListener(MovieCinemaListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onKeyboardShown(int keyboardHeight) {
        activity.pendingSearch = true;
    }

    @Override
    public void onKeyboardHidden() {
        activity.pendingSearch = false;
    }
}
