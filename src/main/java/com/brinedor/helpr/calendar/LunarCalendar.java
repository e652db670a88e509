package com.brinedor.helpr.calendar;

import android.content.Context;

import java.util.Calendar;
import java.util.TimeZone;

/**
 * Chinese lunar dates for 1900-2050 from the usual month table, with the solar and lunar
 * festivals and the 24 solar terms. The members lunarYear, lunarMonth, lunarDay and the month
 * text describe the date last converted.
 */
public class LunarCalendar {

	/**
	 * One entry a lunar year from 1900: bits 4-15 say which of months 1-12 have 30 days (bit 15 =
	 * month 1), bits 0-3 the leap month (0 = none), bit 16 whether the leap month has 30 days.
	 */
	private static final int[] LUNAR_INFO = {
			0x04bd8, 0x04ae0, 0x0a570, 0x054d5, 0x0d260, 0x0d950, 0x16554, 0x056a0, 0x09ad0, 0x055d2,
			0x04ae0, 0x0a5b6, 0x0a4d0, 0x0d250, 0x1d255, 0x0b540, 0x0d6a0, 0x0ada2, 0x095b0, 0x14977,
			0x04970, 0x0a4b0, 0x0b4b5, 0x06a50, 0x06d40, 0x1ab54, 0x02b60, 0x09570, 0x052f2, 0x04970,
			0x06566, 0x0d4a0, 0x0ea50, 0x16a95, 0x05ad0, 0x02b60, 0x186e3, 0x092e0, 0x1c8d7, 0x0c950,
			0x0d4a0, 0x1d8a6, 0x0b550, 0x056a0, 0x1a5b4, 0x025d0, 0x092d0, 0x0d2b2, 0x0a950, 0x0b557,
			0x06ca0, 0x0b550, 0x15355, 0x04da0, 0x0a5b0, 0x14573, 0x052b0, 0x0a9a8, 0x0e950, 0x06aa0,
			0x0aea6, 0x0ab50, 0x04b60, 0x0aae4, 0x0a570, 0x05260, 0x0f263, 0x0d950, 0x05b57, 0x056a0,
			0x096d0, 0x04dd5, 0x04ad0, 0x0a4d0, 0x0d4d4, 0x0d250, 0x0d558, 0x0b540, 0x0b6a0, 0x195a6,
			0x095b0, 0x049b0, 0x0a974, 0x0a4b0, 0x0b27a, 0x06a50, 0x06d40, 0x0af46, 0x0ab60, 0x09570,
			0x04af5, 0x04970, 0x064b0, 0x074a3, 0x0ea50, 0x06b58, 0x05ac0, 0x0ab60, 0x096d5, 0x092e0,
			0x0c960, 0x0d954, 0x0d4a0, 0x0da50, 0x07552, 0x056a0, 0x0abb7, 0x025d0, 0x092d0, 0x0cab5,
			0x0a950, 0x0b4a0, 0x0baa4, 0x0ad50, 0x055d9, 0x04ba0, 0x0a5b0, 0x15176, 0x052b0, 0x0a930,
			0x07954, 0x06aa0, 0x0ad50, 0x05b52, 0x04b60, 0x0a6e6, 0x0a4e0, 0x0d260, 0x0ea65, 0x0d530,
			0x05aa0, 0x076a3, 0x096d0, 0x04afb, 0x04ad0, 0x0a4d0, 0x1d0b6, 0x0d250, 0x0d520, 0x0dd45,
			0x0b5a0, 0x056d0, 0x055b2, 0x049b0, 0x0a577, 0x0a4b0, 0x0aa50, 0x1b255, 0x06d20, 0x0ada0,
			0x14b63 };

	private static final String[] MONTH_NAMES = { "正", "二", "三", "四", "五", "六", "七", "八", "九", "十", "冬", "腊" };
	private static final String[] DAY_TENS = { "初", "十", "廿", "三" };
	private static final String[] DIGITS = { "一", "二", "三", "四", "五", "六", "七", "八", "九", "十" };
	private static final String GAN = "甲乙丙丁戊己庚辛壬癸";
	private static final String ZHI = "子丑寅卯辰巳午未申酉戌亥";
	private static final String[] SOLAR_TERMS = { "小寒", "大寒", "立春", "雨水", "惊蛰", "春分", "清明", "谷雨",
			"立夏", "小满", "芒种", "夏至", "小暑", "大暑", "立秋", "处暑", "白露", "秋分", "寒露", "霜降", "立冬", "小雪",
			"大雪", "冬至" };
	/** Minutes from the 1900 start of each term, for the term-date formula (Beijing time). */
	private static final int[] TERM_MINUTES = { 15, 21213, 42482, 63835, 85352, 107031, 128883, 150923,
			173165, 195555, 218088, 240696, 263362, 285992, 308566, 331032, 353351, 375489, 397455, 419207,
			440791, 462229, 483542, 504770 };
	private static final String[] SOLAR_FESTIVALS = { "0101元旦", "0214情人节", "0308妇女节", "0312植树节",
			"0401愚人节", "0501劳动节", "0504青年节", "0601儿童节", "0701建党节", "0801建军节", "0910教师节",
			"1001国庆节", "1224平安夜", "1225圣诞节" };
	private static final String[] LUNAR_FESTIVALS = { "0101春节", "0115元宵节", "0505端午节", "0707七夕",
			"0715中元节", "0815中秋节", "0909重阳节", "1208腊八节", "1223小年" };

	public int lunarYear;
	public int lunarMonth;
	public int lunarDay;
	public boolean leapMonth;
	private String festival = "";

	private int termYear = -1;
	private final int[] termDays = new int[24];

	/**
	 * Readies the solar terms of a year; other years are worked out when asked for.
	 */
	public void loadYear(int year, Context context) {
		fillTerms(year);
	}

	/**
	 * The lunar text of a day (month 1-12; 0 and 13 roll into the neighbour year). dayOnly gives
	 * the plain lunar day ("初五"); otherwise a festival or solar term, the month name on the
	 * first lunar day ("三月"), or the lunar day.
	 */
	public String getLunarDate(Context context, int year, int month, int day, boolean dayOnly) {
		Calendar date = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
		date.clear();
		date.set(year, month - 1, day);
		year = date.get(Calendar.YEAR);
		month = date.get(Calendar.MONTH) + 1;
		day = date.get(Calendar.DAY_OF_MONTH);
		if (!convert(date)) {
			return "";
		}
		String dayName = getDayName(lunarDay);
		festival = findFestival(month, day);
		if (dayOnly) {
			return dayName;
		}
		if (festival.length() > 0) {
			return festival;
		}
		if (termYear != year) {
			fillTerms(year);
		}
		for (int i = (month - 1) * 2; i < month * 2; i++) {
			if (termDays[i] == day) {
				return SOLAR_TERMS[i];
			}
		}
		if (lunarDay == 1) {
			return getLunarMonthText();
		}
		return dayName;
	}

	/** The solar or lunar festival of the date last converted, "" when none. */
	public String getFestival() {
		return festival;
	}

	private String findFestival(int month, int day) {
		String key = pad(month) + pad(day);
		for (String name : SOLAR_FESTIVALS) {
			if (name.startsWith(key)) {
				return name.substring(4);
			}
		}
		if (!leapMonth) {
			key = pad(lunarMonth) + pad(lunarDay);
			for (String name : LUNAR_FESTIVALS) {
				if (name.startsWith(key)) {
					return name.substring(4);
				}
			}
			if (lunarMonth == 12 && lunarDay == monthDays(lunarYear, 12)) {
				return "除夕";
			}
		}
		return "";
	}

	/** The month of the date last converted: "三月", "闰四月". */
	public String getLunarMonthText() {
		if (lunarMonth == 0) {
			return "";
		}
		return (leapMonth ? "闰" : "") + MONTH_NAMES[lunarMonth - 1] + "月";
	}

	/** The sexagenary name of a year, e.g. 2014 gives "甲午". */
	public String getLunarYear(int year) {
		int index = ((year - 4) % 60 + 60) % 60;
		return String.valueOf(GAN.charAt(index % 10)) + ZHI.charAt(index % 12);
	}

	/** The lunar day of the date last converted when it lies in the given year. */
	public String getLunarDay(int year) {
		return lunarYear == year ? getDayName(lunarDay) : "";
	}

	private boolean convert(Calendar date) {
		Calendar start = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
		start.clear();
		start.set(1900, Calendar.JANUARY, 31);
		int offset = (int) ((date.getTimeInMillis() - start.getTimeInMillis()) / 86400000L);
		if (offset < 0) {
			return false;
		}
		int year = 1900;
		while (year < 1900 + LUNAR_INFO.length && offset >= yearDays(year)) {
			offset -= yearDays(year);
			year++;
		}
		if (year >= 1900 + LUNAR_INFO.length) {
			return false;
		}
		int leap = leapMonth(year);
		boolean isLeap = false;
		int month = 1;
		while (true) {
			int days = isLeap ? leapDays(year) : monthDays(year, month);
			if (offset < days) {
				break;
			}
			offset -= days;
			if (!isLeap && month == leap) {
				isLeap = true;
			} else {
				isLeap = false;
				month++;
			}
		}
		lunarYear = year;
		lunarMonth = month;
		lunarDay = offset + 1;
		leapMonth = isLeap;
		return true;
	}

	private void fillTerms(int year) {
		for (int i = 0; i < 24; i++) {
			// A term's year is a little longer or shorter than the mean one as the orbit's perihelion moves.
			long millis = (long) ((31556925974.7 - 51000 * Math.sin((i - 6) * Math.PI / 12)) * (year - 1900))
					+ TERM_MINUTES[i] * 60000L - 2208549300000L;
			Calendar term = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
			term.setTimeInMillis(millis);
			termDays[i] = term.get(Calendar.DAY_OF_MONTH);
		}
		termYear = year;
	}

	private static int yearDays(int year) {
		int sum = 348;
		for (int bit = 0x8000; bit > 0x8; bit >>= 1) {
			if ((LUNAR_INFO[year - 1900] & bit) != 0) {
				sum++;
			}
		}
		return sum + leapDays(year);
	}

	private static int leapMonth(int year) {
		return LUNAR_INFO[year - 1900] & 0xf;
	}

	private static int leapDays(int year) {
		if (leapMonth(year) == 0) {
			return 0;
		}
		return (LUNAR_INFO[year - 1900] & 0x10000) != 0 ? 30 : 29;
	}

	private static int monthDays(int year, int month) {
		return (LUNAR_INFO[year - 1900] & (0x10000 >> month)) != 0 ? 30 : 29;
	}

	private static String getDayName(int day) {
		if (day == 10) {
			return "初十";
		}
		if (day == 20) {
			return "二十";
		}
		if (day == 30) {
			return "三十";
		}
		return DAY_TENS[day / 10] + DIGITS[(day - 1) % 10];
	}

	private static String pad(int value) {
		return value < 10 ? "0" + value : String.valueOf(value);
	}
}
