package com.brinedor.helpr.constelltion;

import android.view.View;

import com.brinedor.helpr.R;

/**
 * Switches the main screen to tomorrow's fortune.
 */
class TomorrowClickListener implements View.OnClickListener{

    final ConstelltionMainActivity activity;
    TomorrowClickListener(ConstelltionMainActivity mainActivity)
    {
        this.activity = mainActivity;
    }
    @Override
    public void onClick(View v) {
        // Tapping the already-selected button is ignored, so the data is not loaded again.
        if(!v.isSelected())
        {
            // dayType is set before loadFortune, which receives this same value.
            activity.dayType = "tomorrow";
            activity.loadFortune(activity.dayType,activity.selectedIndex);
            activity.todayButton.setSelected(false);
            activity.tomorrowButton.setSelected(true);
            activity.actionBar.setTiltleText(R.string.constelltion_tomorrow_fortune);
        }
    }
}
