package com.brinedor.helpr.metro;

import android.view.View;

/**
 * Toggles the city picker and map visibility; it saves nothing.
 */
class SaveClickListener implements View.OnClickListener {
    final MetroMainActivity activity;

    SaveClickListener(MetroMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.toggleCityLayout();
    }

}
