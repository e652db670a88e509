/*
 * Click handler that forwards every click, whichever view it came from, to the activity's
 * onHelprButtonClick.
 */
package com.brinedor.helpr.home;

import android.view.View;

class HelprButtonClickListener implements View.OnClickListener {
    final HelprActivity activity;

    HelprButtonClickListener(HelprActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.onHelprButtonClick();
    }
}
