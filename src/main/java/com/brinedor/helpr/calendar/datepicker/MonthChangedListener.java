package com.brinedor.helpr.calendar.datepicker;

/**
 * A new month changes the number of days: the day wheel is rebuilt, then the listener is told.
 */
class MonthChangedListener implements WheelChangeListener {

	final TimePickerView picker;

	MonthChangedListener(TimePickerView picker) {
		this.picker = picker;
	}

	@Override
	public void onWheelChanged(WheelView wheel, int oldValue, int newValue) {
		YearChangedListener.resetDays(picker);
		DayChangedListener.notifyDate(picker);
	}
}
