package com.brinedor.helpr.calendar;

import android.view.View;

/**
 * Toggles the time picker. Visibility and hasTime flip together, so a save uses the picked
 * time only while the picker is shown.
 */
class AlarmToggleListener implements View.OnClickListener {
	final ScheduleAddActivity activity;

	AlarmToggleListener(ScheduleAddActivity scheduleAddActivity) {
		activity = scheduleAddActivity;
	}

	@Override
	public void onClick(View v) {
		if (activity.hasTime) {
			activity.timePicker.setVisibility(View.INVISIBLE);
		} else {
			activity.timePicker.setVisibility(View.VISIBLE);
		}
		activity.hasTime = !activity.hasTime;
	}
}
