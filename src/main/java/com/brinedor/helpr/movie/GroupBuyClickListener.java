/*
 * Sends a tap to the movie detail activity, which opens the group-deal list; the listener keeps no
 * state of its own.
 */
package com.brinedor.helpr.movie;

import android.view.View;

/**
 * Opens the group deals of nearby cinemas.
 */
class GroupBuyClickListener implements View.OnClickListener {
    final MovieDetailActivity activity;

    GroupBuyClickListener(MovieDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.openGroupList();
    }
}
