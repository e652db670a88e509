package com.brinedor.helpr.calendar;

import java.text.DecimalFormat;
import java.util.Calendar;

/**
 * 
 * @Package com.brinedor.helpr.calendar
 * @ClassName: CalendarUtils
 * @Description: 日历应用的工具类
 * 
 */
public class CalendarUtils {
	/**
	 * Pads to at least two digits: 5 gives "05", 123 stays "123".
	 */
	public static String formatTwoDigits(int num) {
		DecimalFormat df = new DecimalFormat("00");
		return df.format(num);
	}

	/**
	 * 根据页面位置计算对应的月份，500为基准页
	 */
	public static Calendar getMonthForPosition(int position, Calendar calendar) {
		// Only the date is copied, so the caller's calendar is never moved; the time of day is the
		// current time.
		Calendar selected = Calendar.getInstance();
		selected.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
				calendar.get(Calendar.DATE));
		int day = selected.get(Calendar.DAY_OF_MONTH);
		// Each page away from 500 moves one month, so page 502 is two months after the anchor and
		// page 499 one month before.
		if (position > 500) {
			int offset = position - 500;
			for (int index = 0; index < offset; index++) {
				selected = nextMonth(selected);
			}
		} else if (position < 500) {
			int offset = 500 - position;
			for (int index = 0; index < offset; index++) {
				selected = previousMonth(selected);
			}
		}
		// The steps move between the first days of the months; the page keeps the anchor's day where
		// its month has it.
		selected.set(Calendar.DAY_OF_MONTH, Math.min(day, selected.getActualMaximum(Calendar.DAY_OF_MONTH)));
		return selected;
	}

	/**
	 * Moves the given calendar in place to the first of the previous month and returns that same
	 * object; January wraps to December
	 * of the previous year.
	 */
	private static Calendar previousMonth(Calendar cal) {
		int month = cal.get(Calendar.MONTH);
		int year = cal.get(Calendar.YEAR);
		int newMonth = month - 1;
		if (newMonth == -1) {
			newMonth = 11;
			year = year - 1;
		}
		cal.set(Calendar.DAY_OF_MONTH, 1);
		cal.set(Calendar.MONTH, newMonth);
		cal.set(Calendar.YEAR, year);
		return cal;
	}

	/**
	 * Moves the given calendar in place to the first of the next month; December wraps to January of
	 * the next year.
	 */
	private static Calendar nextMonth(Calendar cal) {
		int month = cal.get(Calendar.MONTH);
		int year = cal.get(Calendar.YEAR);
		int newMonth = month + 1;
		if (newMonth == 12) {
			newMonth = 0;
			year = year + 1;
		}
		cal.set(Calendar.DAY_OF_MONTH, 1);
		cal.set(Calendar.MONTH, newMonth);
		cal.set(Calendar.YEAR, year);
		return cal;
	}

	/**
	 * 复制Calendar对象
	 * 
	 * @param date
	 * @return
	 */
	public static Calendar copyDate(Calendar date) {
		// Time of day is not copied; the copy gets the current time.
		int year = date.get(Calendar.YEAR);
		int month = date.get(Calendar.MONTH);
		int day = date.get(Calendar.DAY_OF_MONTH);
		Calendar c = Calendar.getInstance();
		c.set(year, month, day);
		return c;
	}
}
