/*
 * Hands the date picked in the dialog to the activity's jumpToDate, then dismisses the dialog and
 * clears the activity's reference to it.
 */
package com.brinedor.helpr.calendar;

import com.brinedor.helpr.commonview.DatePickerDialog;

class CalendarDatePickerListener implements
		DatePickerDialog.DateSetListener {

	final CalendarActivityHost host;

	CalendarDatePickerListener(CalendarActivityHost host) {
		this.host = host;
	}

	@Override
	public void onDateSet(int year, int month, int day) {
		host.activity.jumpToDate(year, month, day);
		host.activity.datePickerDialog.dismiss();
		host.activity.datePickerDialog = null;
	}
}
