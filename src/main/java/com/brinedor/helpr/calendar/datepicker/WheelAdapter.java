package com.brinedor.helpr.calendar.datepicker;

/**
 * The items a WheelView shows.
 */
public interface WheelAdapter {

	int getItemsCount();

	String getItem(int index);

	int getCurrentItem();
}
