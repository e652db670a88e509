/*
 * Orders DaysMatter objects by the ascending millisecond value of their target dates, so the
 * nearest target comes first.
 */
package com.brinedor.helpr.service;

import com.brinedor.helpr.daysmatter.DaysMatter;

import java.util.Comparator;

class DaysMatterComparator implements Comparator<DaysMatter> {

	final HelprService helprService;

	DaysMatterComparator(HelprService helprService) {
		this.helprService = helprService;
	}

	@Override
	public int compare(DaysMatter matter1, DaysMatter matter2) {
		return this.compareByDate(matter1, matter2);
	}
	
	public int compareByDate(DaysMatter matter1, DaysMatter matter2) {
		// Only the sign is kept: targets at 1000 and 4000 give -3000, so the result is -1 and
		// matter1 sorts first.
		long offset = matter1.getTargetDate().getTime() - matter2.getTargetDate().getTime();
		int result =0;
		if (offset > 0) result = 1;
		else if (offset < 0) result = -1;

		return result;
	}
}
