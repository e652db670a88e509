/*
 * Connects the top action bar to MovieDetailActivity and holds a reference to that activity for
 * the listener's lifetime.
 */
package com.brinedor.helpr.movie;

import com.brinedor.helpr.commonview.TopActiveBarView;

/**
 * Back calls goBack. The action button does nothing.
 */
class MovieDetailTopBarListener implements TopActiveBarView.ActionBarListener {
    /**
     * Set once at construction; every back click acts on this same activity.
     */
    final MovieDetailActivity activity;

    MovieDetailTopBarListener(MovieDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onActionClick() {

    }

    @Override
    public void onBackClick() {
        activity.goBack();
    }

}
