/*
 * Applies the date chosen in the picker: it jumps the calendar to that date, then dismisses the
 * dialog and clears the activity's reference to it.
 */
package com.brinedor.helpr.calendar;

import com.brinedor.helpr.commonview.DatePickerDialog;

class DatePickedListener implements DatePickerDialog.DatePickerDialogListener {
	final CalendarDateClickListener dateClickListener;

	DatePickedListener(CalendarDateClickListener calendarDateClickListener) {
		dateClickListener = calendarDateClickListener;
	}

	@Override
	public void onDateSet(int year, int month, int day) {
		dateClickListener.activity.jumpToDate(year, month, day);
		dateClickListener.activity.datePickerDialog.dismiss();
		// A later date click builds a new dialog.
		dateClickListener.activity.datePickerDialog=null;
	}
}
