/*
 * Passes a click on the first tab button to selectTab; the clicked view must be a Button, or the
 * cast throws ClassCastException.
 */
package com.brinedor.helpr.movie;

import android.view.View;
import android.widget.Button;

class MovieMainFirstButtonListener implements View.OnClickListener {
    final MovieMainActivity activity;

    MovieMainFirstButtonListener(MovieMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.selectTab((Button) view);
    }
}
