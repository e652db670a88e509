package com.brinedor.helpr.calendar;

import com.brinedor.helpr.commonview.DatePickerDialog;

class CalendarActivity1DatePickerListener implements
		DatePickerDialog.DateSetListener {

	final CalendarActivity1Host host;

	CalendarActivity1DatePickerListener(CalendarActivity1Host host) {
		this.host = host;
	}

	/**
	 * M arrives 1-based while Calendar months are 0-based, hence M-1. The time fields of calendar
	 * keep their earlier values.
	 */
	@Override
	public void onDateSet(int Y, int M, int D) {
		host.activity.calendar.set(Y, M-1, D);
		host.activity.viewPager.removeAllViews();
		host.activity.adapter.setCurrentDate(host.activity.calendar);
		host.activity.viewPager.setCurrentItem(500);
		host.activity.adapter.notifyDataSetChanged();
		host.activity.datePickerDialog.dismiss();
		host.activity.datePickerDialog = null;
	}

}
