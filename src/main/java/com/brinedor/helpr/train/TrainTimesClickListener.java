/*
 * Switches the screen to the train-number tab. It marks the times button as selected and the city
 * button as not, hides the city-search view and shows the train-number view.
 */
package com.brinedor.helpr.train;

import android.view.View;

/**
 * Switches to the train-number tab.
 */
class TrainTimesClickListener implements View.OnClickListener {

    final TrainMainActivity activity;

    TrainTimesClickListener(TrainMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.cityButton.setSelected(false);
        activity.timesButton.setSelected(true);
        // INVISIBLE, unlike GONE, keeps the hidden tab's space in the layout, so the shown tab
        // does not shift.
        activity.item1View.setVisibility(View.INVISIBLE);
        activity.item2View.setVisibility(View.VISIBLE);
    }
}
