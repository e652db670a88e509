/*
 * Handles the top bar for CalendarActivity1: the back button finishes the activity and the action
 * button does nothing.
 */
package com.brinedor.helpr.calendar;

import com.brinedor.helpr.commonview.TopActiveBarView;

class CalendarActivity1TopBarListener implements TopActiveBarView.ActionBarListener {

	CalendarActivity1TopBarListener(CalendarActivity1 activity) {
		this.activity = activity;
	}

	@Override
	public void onActionClick() {

	}

	@Override
	public void onBackClick() {
		activity.finish();
	}

	final CalendarActivity1 activity;
}
