/*
 * Tracks soft keyboard visibility for MovieMainActivity. It sets searchRunning while the keyboard
 * is shown, which makes MovieMainClearListener skip its list reset, and it logs each change at
 * verbose level.
 */
package com.brinedor.helpr.movie;

import android.util.Log;

import com.brinedor.helpr.Utils.KeyboardVisibilityListener;

class MovieMainKeyboardListener implements KeyboardVisibilityListener.KeyboardListener {
    final MovieMainActivity activity;

    MovieMainKeyboardListener(MovieMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onKeyboardShown(int keyboardHeight) {
        activity.searchRunning = true;
        Log.v("MovieMainActivity", "MovieMainActivity onSoftKeyboardOpened");
    }

    @Override
    public void onKeyboardHidden() {
        activity.searchRunning = false;
        Log.v("MovieMainActivity", "MovieMainActivity onSoftKeyboardClosed");
    }
}
