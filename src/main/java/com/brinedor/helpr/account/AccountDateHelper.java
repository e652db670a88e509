/*
 * Formats dates and numbers and computes millisecond ranges for the account screens. Both weekday
 * methods use one integer formula in which 0 means Monday: getChineseWeekday turns the result into
 * a Chinese weekday name, and getWeekdayNumber turns it into 1 to 7, the flag that
 * getWeekRangeMillis takes. formatMonth and formatDay pad values to two digits for yyyy-MM-dd
 * text. Each range method sets a fresh Calendar to the bounds of a span and reads epoch
 * milliseconds, so no call depends on another.
 */
package com.brinedor.helpr.account;

import java.util.Calendar;

public class AccountDateHelper {
	/**
	 * Drops a trailing ".0" from the float's string form, so 12.0f gives "12" and 12.5f stays
	 * "12.5".
	 */
	public String toPlainNumberString(float f) {
		String str = String.valueOf(f);
		String[] temp = str.split("\\.");
		if (temp[1].equals("0")) {
			return temp[0];
		}
		return str;
	}
	
	public String getChineseWeekday(int year, int month, int day) {
		// January and February count as months 13 and 14 of the prior year, which puts the leap
		// day at the end of the formula's year.
		if (month == 1 || month == 2) {
			month += 12;
			year--;
		}
		// Each integer division truncates. For 2024-01-01 the inputs become month 13 and year
		// 2023, so 1+26+8+2023+505-20+5 = 2548, and 2548 % 7 = 0, which is Monday.
		int x = (day + 2 * month + 3 * (month + 1) / 5 + year + year / 4 - year
				/ 100 + year / 400) % 7;
		String tag = "";
		switch (x) {
		case 0:
			tag = "星期一";
			break;
		case 1:
			tag = "星期二";
			break;
		case 2:
			tag = "星期三";
			break;
		case 3:
			tag = "星期四";
			break;
		case 4:
			tag = "星期五";
			break;
		case 5:
			tag = "星期六";
			break;
		case 6:
			tag = "星期日";
			break;
		}
		return tag;
	}

	/**
	 * The same formula as getChineseWeekday as a number: 1 for Monday through 7 for Sunday, the
	 * day position that getWeekRangeMillis takes. Example: 2024-01-01 gives 1.
	 */
	public int getWeekdayNumber(int year, int month, int day) {
		if (month == 1 || month == 2) {
			month += 12;
			year--;
		}
		return (day + 2 * month + 3 * (month + 1) / 5 + year + year / 4 - year
				/ 100 + year / 400) % 7 + 1;
	}

	public String formatMonth(int month) {
		String result = "";
		switch (month) {
		case 1:
		case 2:
		case 3:
		case 4:
		case 5:
		case 6:
		case 7:
		case 8:
		case 9:
			// An int plus a String concatenates, so 5 becomes "05"; a month outside 1 to 12
			// returns the empty string.
			result = 0 + String.valueOf(month);
			break;
		case 10:
		case 11:
		case 12:
			result = String.valueOf(month);
			break;
		}
		return result;
	}

	public String formatDay(int day) {
		String result = "";
		switch (day) {
		case 1:
		case 2:
		case 3:
		case 4:
		case 5:
		case 6:
		case 7:
		case 8:
		case 9:
			result = 0 + String.valueOf(day);
			break;
		case 10:
		case 11:
		case 12:
		case 13:
		case 14:
		case 15:
		case 16:
		case 17:
		case 18:
		case 19:
		case 20:
		case 21:
		case 22:
		case 23:
		case 24:
		case 25:
		case 26:
		case 27:
		case 28:
		case 29:
		case 30:
		case 31:
			result = String.valueOf(day);
			break;
		}
		return result;
	}

	/**
	 * flag is today's weekday position, 1 for Monday through 7 for Sunday. The start moves back
	 * flag-1 days to 00:00:00 and the end moves forward 7-flag days to 23:59:59, so on Wednesday
	 * the 10th (flag 3) the range runs from the 8th to the 14th. Calendar is lenient by default,
	 * so a day below 1 or past the month's end rolls into the neighbouring month. Any other flag
	 * leaves both values at 0.
	 */
	public long[] getWeekRangeMillis(int flag) {
		long[] result = new long[2];
		Calendar c = Calendar.getInstance();
		int year = c.get(Calendar.YEAR);
		int month = c.get(Calendar.MONTH) + 1;
		int day = c.get(Calendar.DAY_OF_MONTH);
		switch (flag) {
		case 1:
			c.set(year, month - 1, day, 0, 0, 0);
			result[0] = c.getTimeInMillis();
			day += 6;
			c.set(year, month - 1, day, 23, 59, 59);
			result[1] = c.getTimeInMillis();
			break;
		case 2:
			c.set(year, month - 1, day - 1, 0, 0, 0);
			result[0] = c.getTimeInMillis();
			day += 5;
			c.set(year, month - 1, day, 23, 59, 59);
			result[1] = c.getTimeInMillis();
			break;
		case 3:
			c.set(year, month - 1, day - 2, 0, 0, 0);
			result[0] = c.getTimeInMillis();
			day += 4;
			c.set(year, month - 1, day, 23, 59, 59);
			result[1] = c.getTimeInMillis();
			break;
		case 4:
			c.set(year, month - 1, day - 3, 0, 0, 0);
			result[0] = c.getTimeInMillis();
			day += 3;
			c.set(year, month - 1, day, 23, 59, 59);
			result[1] = c.getTimeInMillis();
			break;
		case 5:
			c.set(year, month - 1, day - 4, 0, 0, 0);
			result[0] = c.getTimeInMillis();
			day += 2;
			c.set(year, month - 1, day, 23, 59, 59);
			result[1] = c.getTimeInMillis();
			break;
		case 6:
			c.set(year, month - 1, day - 5, 0, 0, 0);
			result[0] = c.getTimeInMillis();
			day += 1;
			c.set(year, month - 1, day, 23, 59, 59);
			result[1] = c.getTimeInMillis();
			break;
		case 7:
			c.set(year, month - 1, day - 6, 0, 0, 0);
			result[0] = c.getTimeInMillis();
			c.set(year, month - 1, day, 23, 59, 59);
			result[1] = c.getTimeInMillis();
			break;
		}

		return result;
	}

	/**
	 * Spans the 1-based month from day 1 at 00:00:00 to its last day at 23:59:59, so 2024-02 ends
	 * on the 29th. An unknown month leaves day at 1, and the span is then a single day.
	 */
	public long[] getMonthRangeMillis(int year, int month) {
		long[] result = new long[2];
		int day = 1;
		Calendar c = Calendar.getInstance();
		switch (month) {
		case 1:
		case 3:
		case 5:
		case 7:
		case 8:
		case 10:
		case 12:
			day = 31;
			break;
		case 2:
			boolean isLeap = isLeapYear(year);
			if (isLeap) {
				day = 29;
			} else {
				day = 28;
			}
			break;
		case 4:
		case 6:
		case 9:
		case 11:
			day = 30;
			break;
		default:
			day = 1;
		}
		c.set(year, month - 1, 1, 0, 0, 0);
		result[0] = c.getTimeInMillis();
		c.set(year, month - 1, day, 23, 59, 59);
		result[1] = c.getTimeInMillis();
		return result;
	}

	/**
	 * Applies the Gregorian rule: 2000 is a leap year and 1900 is not.
	 */
	private boolean isLeapYear(int year) {
		return year % 4 == 0 && (year % 100 != 0 || year % 400 == 0);
	}
}
