/*
 * A click calls activity.exitToSplash; the clicked view itself is not used.
 */
package com.brinedor.helpr.movie;

import android.view.View;

class MovieMainSearchClickListener implements View.OnClickListener {
    final MovieMainActivity activity;

    MovieMainSearchClickListener(MovieMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.exitToSplash();
    }
}
