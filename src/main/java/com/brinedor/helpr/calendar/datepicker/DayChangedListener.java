/*
 * Reports the picker's whole date, read back from the picker, on any change of its wheel; the
 * wheel's old and new indexes are not used.
 */
package com.brinedor.helpr.calendar.datepicker;

/**
 * Tells the picker's listener the date now shown.
 */
class DayChangedListener implements WheelChangeListener {

	final TimePickerView picker;

	DayChangedListener(TimePickerView picker) {
		this.picker = picker;
	}

	@Override
	public void onWheelChanged(WheelView wheel, int oldValue, int newValue) {
		notifyDate(picker);
	}

	/**
	 * The month and year listeners call this too, after rebuilding the day wheel.
	 */
	static void notifyDate(TimePickerView picker) {
		if (picker.listener != null) {
			picker.listener.onDateSelected(picker.getYear(), picker.getMonth(), picker.getDay());
		}
	}
}
