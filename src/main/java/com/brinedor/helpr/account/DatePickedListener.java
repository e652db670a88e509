/*
 * Applies a date picked in the dialog to the fragment: it updates the calendar adapter's
 * selection, the year, month and day fields and the visible date text, then closes the dialog. In
 * edit mode it also sets flag to 1. That makes the save listeners build the timestamp from these
 * fields instead of parsing dateStr.
 */
package com.brinedor.helpr.account;

import com.brinedor.helpr.commonview.DatePickerDialog;

class DatePickedListener implements DatePickerDialog.DatePickerDialogListener {
	final DatePickerOpenListener outer;

	DatePickedListener(DatePickerOpenListener openListener) {
		this.outer = openListener;
	}

	/**
	 * month is 1-based, as formatMonth and the save step's "- 1" expect.
	 */
	@Override
	public void onDateSet(int year, int month, int day) {
		this.outer.mainFragment.calendarAdapter.setSelectedYear(year);
		this.outer.mainFragment.calendarAdapter.setSelectedMonth(month);
		this.outer.mainFragment.calendarAdapter.setSelectedDay(day);
		this.outer.mainFragment.year = year;
		this.outer.mainFragment.month = month;
		this.outer.mainFragment.day = day;
		this.outer.mainFragment.weekday = this.outer.mainFragment.dateFormatter
				.getChineseWeekday(this.outer.mainFragment.year,
						this.outer.mainFragment.month, this.outer.mainFragment.day);
		// Produces text such as "2024-01-01 星期一": the year, the padded month and day, then the
		// weekday name.
		this.outer.mainFragment.dateTime = (new StringBuilder(
				String.valueOf(this.outer.mainFragment.year)))
				.append("-")
				.append(this.outer.mainFragment.dateFormatter
						.formatMonth(this.outer.mainFragment.month))
				.append("-")
				.append(this.outer.mainFragment.dateFormatter
						.formatDay(this.outer.mainFragment.day)).append(" ")
				.append(this.outer.mainFragment.weekday).toString();
		this.outer.mainFragment.dateView.setText(this.outer.mainFragment.dateTime);
		this.outer.mainFragment.datePicker.dismiss();
		this.outer.mainFragment.datePicker = null;

		if (this.outer.mainFragment.accountId != null) {
			this.outer.mainFragment.flag = 1;
		}

	}
}
