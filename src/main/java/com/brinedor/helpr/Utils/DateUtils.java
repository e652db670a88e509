/*
 * Parses and formats dates with SimpleDateFormat patterns, shifts a date by hours and minutes, and
 * names its weekday. Parsing can take a zone; formatting, the weekday and shifting use the default
 * one.
 */
package com.brinedor.helpr.Utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

/**
 * Date parsing and formatting with a pattern, and the Chinese weekday name.
 */
public class DateUtils {

    /**
     * Sunday comes first, so the index DAY_OF_WEEK - 1 matches Calendar's Sunday = 1.
     */
    private static final String[] WEEKDAYS = { "星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六" };

    /** Null when the text does not fit the pattern. */
    public static Date parseDate(String text, String pattern) {
        return parseDate(text, pattern, TimeZone.getDefault());
    }

    public static Date parseDate(String text, String pattern, TimeZone zone) {
        if (text == null) {
            return null;
        }
        // A new format is made on each call, so no formatter is shared between callers.
        SimpleDateFormat format = new SimpleDateFormat(pattern);
        format.setTimeZone(zone);
        try {
            return format.parse(text);
        } catch (ParseException e) {
            return null;
        }
    }

    public static String formatDate(Date date, String pattern) {
        return new SimpleDateFormat(pattern).format(date);
    }

    /** "星期一" ... "星期日". */
    public static String formatWeekDay(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return WEEKDAYS[calendar.get(Calendar.DAY_OF_WEEK) - 1];
    }

    public static Date addOffset(Date date, int hours, int minutes) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // Calendar carries over, e.g. 23:50 plus 0 hours 20 minutes gives 00:10 the next day;
        // negative values go back.
        calendar.add(Calendar.HOUR_OF_DAY, hours);
        calendar.add(Calendar.MINUTE, minutes);
        return calendar.getTime();
    }
}
