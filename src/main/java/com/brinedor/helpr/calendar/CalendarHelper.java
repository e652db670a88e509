package com.brinedor.helpr.calendar;

import java.util.Calendar;

public class CalendarHelper {

	private int daysInMonth=0;
	private int firstWeekday=0;

	public CalendarHelper(){
	}

	
	/**
	 * Gregorian rule: 2000 and 2016 are leap years, 1900 is not.
	 */
	public boolean isLeapYear(int year){
		return (0==year%100&&0==year%400)||(0!=year%100&&0==year%4);
	}
	
	/**
	 * month is 1-12. For any other value the previous result kept in daysInMonth is returned,
	 * which is 0 on a fresh instance.
	 */
	public int getDaysInMonth(boolean isLeap,int month){
		
		switch(month){
		case 1:case 3:case 5:case 7:case 8:case 10:case 12:
			daysInMonth=31;
			break;
		case 2:
			if(isLeap)
				daysInMonth=29;
			else
				daysInMonth=28;
			break;
		case 4:case 6:case 9:case 11:
			daysInMonth=30;
			break;
		}
		
		return daysInMonth;
	}
	
	/**
	 * month is 1-12. Returns the weekday of the 1st, from 0 for Sunday to 6 for Saturday.
	 */
	/**
	 * Where the 1st of a month sits in a grid that starts on the Sunday before it: Monday gives 1,
	 * Sunday gives 7.
	 */
	public int getMonthOffset(int year, int month){
		int weekday = getFirstWeekday(year, month);
		return weekday == 0 ? 7 : weekday;
	}

	public int getFirstWeekday(int year, int month){
		
		Calendar calendar = Calendar.getInstance(); 
		calendar.set(year, month-1, 1);//Calendar 的月份从0开始，需减1
		
		firstWeekday=calendar.get(Calendar.DAY_OF_WEEK);
		//减1是因为calendar.get(Calendar.DAY_OF_WEEK)返回的值为：日=1，一=2,……，六=7。
		firstWeekday -=1;//0-6
		
		return firstWeekday; 
				
	}
}
