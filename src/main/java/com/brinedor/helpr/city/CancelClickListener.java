package com.brinedor.helpr.city;

import android.view.View;

/**
 * Cancel leaves the picker with no city chosen.
 */
class CancelClickListener implements View.OnClickListener {

    final CityActivity activity;

    CancelClickListener(CityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
