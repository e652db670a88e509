package com.brinedor.helpr.calendar;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * A new day moves the today mark: the shown month is built again around the selected day and its
 * notes are loaded again.
 */
class DateChangedReceiver extends BroadcastReceiver {

	final CalendarActivity activity;

	DateChangedReceiver(CalendarActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		activity.viewAdapter.setDate(activity.selectedYear, activity.selectedMonth, activity.selectedDay);
		activity.refreshNoteList(activity.selectedYear, activity.selectedMonth, activity.selectedDay);
	}
}
