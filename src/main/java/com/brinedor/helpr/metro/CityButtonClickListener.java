/*
 * Passes a click on a city button to the metro activity. It ignores views that are not Buttons,
 * because the city name is read from the button text.
 */
package com.brinedor.helpr.metro;

import android.view.View;
import android.widget.Button;

class CityButtonClickListener implements View.OnClickListener {
    final MetroMainActivity activity;

    CityButtonClickListener(MetroMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (v instanceof Button) {
            activity.onCityClicked((Button) v);
        }
    }

}
