package com.brinedor.helpr.calendar;

import com.brinedor.helpr.commonview.DatePickerDialog;

class CalendarActivity1DatePickerListener implements
		DatePickerDialog.DateSetListener {

	final CalendarActivity1Host host;

	CalendarActivity1DatePickerListener(CalendarActivity1Host host) {
		this.host = host;
	}

	/**
	 * month arrives 1-based while Calendar months are 0-based, hence month-1. The time fields of
	 * calendar keep their earlier values.
	 */
	@Override
	public void onDateSet(int year, int month, int day) {
		host.activity.calendar.set(year, month-1, day);
		host.activity.viewPager.removeAllViews();
		host.activity.adapter.setCurrentDate(host.activity.calendar);
		host.activity.viewPager.setCurrentItem(500);
		host.activity.adapter.notifyDataSetChanged();
		host.activity.datePickerDialog.dismiss();
		host.activity.datePickerDialog = null;
	}

}
