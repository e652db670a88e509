package com.brinedor.helpr.calendar.datepicker;

/**
 * A new year can change February's length: the day wheel is rebuilt, then the listener is told.
 */
class YearChangedListener implements WheelChangeListener {

	final TimePickerView picker;

	YearChangedListener(TimePickerView picker) {
		this.picker = picker;
	}

	@Override
	public void onWheelChanged(WheelView wheel, int oldValue, int newValue) {
		resetDays(picker);
		DayChangedListener.notifyDate(picker);
	}

	/**
	 * Gives the day wheel 28 to 31 days for the shown year and month and keeps the day within
	 * them.
	 */
	static void resetDays(TimePickerView picker) {
		int year = picker.getYear();
		int month = picker.getMonth();
		int days;
		if (picker.longMonths.contains(String.valueOf(month))) {
			days = 31;
		} else if (picker.shortMonths.contains(String.valueOf(month))) {
			days = 30;
		} else if ((year % 4 == 0) && (year % 100 != 0) || (year % 400 == 0)) {
			days = 29;
		} else {
			days = 28;
		}
		WheelView dayWheel = picker.dayWheel;
		if (dayWheel.adapter == null || dayWheel.adapter.getItemsCount() == days) {
			return;
		}
		int day = Math.min(dayWheel.getCurrentItem(), days - 1);
		dayWheel.setAdapter(new ArrayWheelAdapter2<Integer>(1, days), picker.shadowsColors);
		dayWheel.setCurrentItem(day);
	}
}
