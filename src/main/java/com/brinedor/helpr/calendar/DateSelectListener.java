/*
 * Callback that receives the date a user picks in a calendar view.
 */
package com.brinedor.helpr.calendar;

import java.util.Calendar;

public interface DateSelectListener {
	public void onDateSelected(Calendar selectedDate);
}
