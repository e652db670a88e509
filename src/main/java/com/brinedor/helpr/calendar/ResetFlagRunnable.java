package com.brinedor.helpr.calendar;

class ResetFlagRunnable implements Runnable {
	final CalendarActivity activity;

	ResetFlagRunnable(CalendarActivity calendarActivity) {
		activity = calendarActivity;
	}

	@Override
	public void run() {
		// Once this runs, isAnimating is false again.
		activity.isAnimating=false;
	}
}
