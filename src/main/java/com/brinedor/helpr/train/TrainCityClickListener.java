/*
 * Marks the city button selected and the times button not, then shows the first item view and
 * hides the second as INVISIBLE, which keeps its space in the layout.
 */
package com.brinedor.helpr.train;

import android.view.View;

/**
 * Switches to the city-to-city tab.
 */
class TrainCityClickListener implements View.OnClickListener {

    final TrainMainActivity activity;

    TrainCityClickListener(TrainMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.cityButton.setSelected(true);
        activity.timesButton.setSelected(false);
        activity.item1View.setVisibility(View.VISIBLE);
        activity.item2View.setVisibility(View.INVISIBLE);
    }
}
