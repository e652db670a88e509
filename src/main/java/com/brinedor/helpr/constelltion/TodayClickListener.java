package com.brinedor.helpr.constelltion;

import android.view.View;

import com.brinedor.helpr.R;

/**
 * Switches the main screen to today's fortune.
 */
class TodayClickListener implements View.OnClickListener{
    final ConstelltionMainActivity activity;

    TodayClickListener(ConstelltionMainActivity constelltionMainActivity)
    {
        this.activity = constelltionMainActivity;
    }
    @Override
    public void onClick(View v) {
        // Tapping the already-selected button does nothing, so the data is not loaded again.
        if(!v.isSelected())
        {
            activity.dayType = "today";
            // dayType is assigned first, so later reads of the activity state see "today".
            activity.loadFortune(activity.dayType,activity.selectedIndex);
            activity.todayButton.setSelected(true);
            activity.tomorrowButton.setSelected(false);
            // Keeps the title and the button highlight in step with the loaded day.
            activity.actionBar.setTiltleText(R.string.constelltion_today_fortune);
        }
    }
}
