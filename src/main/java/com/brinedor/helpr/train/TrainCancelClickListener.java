package com.brinedor.helpr.train;

import android.view.View;

/**
 * The bar's back button leaves the screen as the back key does.
 */
class TrainCancelClickListener implements View.OnClickListener {

    final TrainMainActivity activity;

    TrainCancelClickListener(TrainMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
