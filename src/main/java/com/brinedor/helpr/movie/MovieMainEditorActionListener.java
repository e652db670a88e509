/*
 * Handles the search key on the main movie screen's search box. It hides the soft keyboard, reads
 * the box's text, and either restores the cinema list or starts a cinema search with that text.
 */
package com.brinedor.helpr.movie;

import android.content.Context;
import android.text.Editable;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

class MovieMainEditorActionListener implements TextView.OnEditorActionListener {
    final MovieMainActivity activity;

    MovieMainEditorActionListener(MovieMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Stays false for any action other than search, so the system applies its default
        // behaviour to those actions.
        boolean handled = false;
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            Context ctx = v.getContext();
            InputMethodManager imm = (InputMethodManager) ctx.getSystemService(Context.INPUT_METHOD_SERVICE);
            // The keyboard is hidden before any list update, using the window token of the view
            // that fired the action.
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);

            // The query comes from activity.searchEdit, not from v.
            Editable editable = activity.searchEdit.getText();
            String key = editable.toString();

            // An empty query shows the cached cinemaListCopy when it is non-empty, and otherwise
            // reloads nearby cinemas. Any text searches cinemas.
            if (key == null || key.length() == 0) {
                if (activity.cinemaListCopy != null && activity.cinemaListCopy.length() != 0) {
                    activity.showCinemas(activity.cinemaListCopy);
                } else {
                    activity.setupNearby();
                }
            } else {
                activity.searchCinemas(key);
            }

            // Returning true marks the search action as consumed.
            handled = true;
        }
        return handled;
    }
}
