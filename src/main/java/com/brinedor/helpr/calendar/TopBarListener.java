/*
 * Handles top bar actions: back closes the calendar activity, and the action button does nothing.
 */
package com.brinedor.helpr.calendar;

import com.brinedor.helpr.commonview.TopActiveBarView;

class TopBarListener implements TopActiveBarView.ActionBarListener {

	final CalendarActivity activity;

	TopBarListener(CalendarActivity calendarActivity) {
		activity = calendarActivity;
	}

	@Override
	public void onBackClick() {
		activity.finish();
	}

	@Override
	public void onActionClick() {
	}
}
