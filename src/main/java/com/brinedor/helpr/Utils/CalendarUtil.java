package com.brinedor.helpr.Utils;

import android.content.Context;

import com.brinedor.helpr.calendar.LunarCalendar;

import java.util.Calendar;
import java.util.Date;

/**
 * Weekday and lunar texts of a date for the calendar headers.
 */
public class CalendarUtil {

    private final Context context;
    private final LunarCalendar lunarCalendar = new LunarCalendar();

    public CalendarUtil(Context context) {
        this.context = context;
    }

    /** Monday = 0 ... Sunday = 6, month 1-12. */
    public static int getDayOfWeek(int year, int month, int day) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month - 1, day);
        return (calendar.get(Calendar.DAY_OF_WEEK) + 5) % 7;
    }

    /** "三月", "闰四月". */
    public String getLunarMonth(int year, int month, int day) {
        lunarCalendar.getLunarDate(context, year, month, day, true);
        return lunarCalendar.getLunarMonthText();
    }

    /** "初五". */
    public String getLunarDay(int year, int month, int day) {
        return lunarCalendar.getLunarDate(context, year, month, day, true);
    }

    /** The lunar year of the date last asked for, e.g. "甲午年". */
    public String getLunarInfo() {
        return lunarCalendar.getLunarYear(lunarCalendar.lunarYear) + "年";
    }

    /** Today's weekday, "星期一" ... "星期日". */
    public String getWeekday() {
        return DateUtils.formatWeekDay(new Date());
    }
}
