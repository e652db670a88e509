/*
 * Orders ScheduleItem objects by ascending getTimeMillis, so sorting a list with it puts the
 * earliest item first.
 */
package com.brinedor.helpr.service;

import com.brinedor.helpr.calendar.ScheduleItem;

import java.util.Comparator;

class CalendarScheduleComparator implements Comparator<ScheduleItem> {

	final HelprService helprService;

	CalendarScheduleComparator(HelprService helprService) {
		this.helprService = helprService;
	}

	@Override
	public int compare(ScheduleItem item1, ScheduleItem item2) {
		return this.compareByTime(item1, item2);
	}
	
	public int compareByTime(ScheduleItem item1, ScheduleItem item2) {
		// Only the sign of the difference is kept: 5000 minus 2000 gives 3000, so the result is 1
		// and item1 sorts after item2; equal times give 0.
		long offset = item1.getTimeMillis() - item2.getTimeMillis();
		int result =0;
		if (offset > 0) result = 1;
		else if (offset < 0) result = -1;

		return result;
	}
}
