/*
 * Runs the cinema search when the keyboard's search action is pressed. It hides the keyboard, then
 * either restores the full list or filters it by the typed keyword and pushes the result into the
 * adapter.
 */
package com.brinedor.helpr.movie;

import android.content.Context;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

class MovieCinemaEditorActionListener implements TextView.OnEditorActionListener {
    final MovieCinemaListActivity activity;

    MovieCinemaEditorActionListener(MovieCinemaListActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only IME_ACTION_SEARCH is consumed; other actions return false so the system's default
        // handling still runs.
        boolean handled = false;
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            Context ctx = v.getContext();
            InputMethodManager imm = (InputMethodManager) ctx.getSystemService(Context.INPUT_METHOD_SERVICE);
            // The keyboard is hidden before the list changes, using the window token of the view
            // that raised the action.
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);

            String keyword = activity.searchInput.getText().toString();
            if (keyword == null || keyword.length() == 0) {
                activity.showCinemas(activity.cinemas);
            } else {
                // activity.filteredCinemas is read only after filterCinemas runs, so this order
                // must be kept; with no adapter yet, the list on screen is not updated.
                activity.filterCinemas(keyword);
                if (activity.cinemaAdapter != null) {
                    activity.cinemaAdapter.updateCinemas(activity.filteredCinemas);
                }
            }

            handled = true;
        }
        return handled;
    }
}
