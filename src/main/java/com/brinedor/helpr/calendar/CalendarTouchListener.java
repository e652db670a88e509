/*
 * Forwards each touch to the activity's gesture detector, whose return value decides whether the
 * view consumes the touch.
 */
package com.brinedor.helpr.calendar;

import android.view.MotionEvent;
import android.view.View;

class CalendarTouchListener implements View.OnTouchListener {
	final CalendarActivity activity;

	CalendarTouchListener(CalendarActivity calendarActivity) {
		activity = calendarActivity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return activity.gestureDetector.onTouchEvent(event);
	}
}
