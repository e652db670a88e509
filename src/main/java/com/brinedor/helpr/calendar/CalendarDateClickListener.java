/*
 * Opens a date picker preset to the adapter's selected year, month and day; DatePickedListener
 * then moves the calendar to the picked date.
 */
package com.brinedor.helpr.calendar;

import android.view.View;

import com.brinedor.helpr.commonview.DatePickerDialog;

class CalendarDateClickListener implements View.OnClickListener {
	final CalendarActivity activity;

	CalendarDateClickListener(CalendarActivity calendarActivity) {
		activity = calendarActivity;
	}

	@Override
	public void onClick(View v) {
		// The dialog is stored on the activity so that DatePickedListener can dismiss it and clear
		// the field later.
		activity.datePickerDialog=new DatePickerDialog(activity);
		activity.datePickerDialog.setDate(activity.viewAdapter.getSelectedYear(), activity.viewAdapter.getSelectedMonth(), activity.viewAdapter.getSelectedDay());
		activity.datePickerDialog.setListener(new DatePickedListener(this));
	}
}
