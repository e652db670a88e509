package com.brinedor.helpr.calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.brinedor.helpr.Utils.CalendarUtil;

import org.junit.Test;

/**
 * The lunar texts the month grid and its header rest on, and the weekday numbering the note
 * screen's week wheel takes.
 */
public class LunarCalendarTest {

    private final LunarCalendar lunar = new LunarCalendar();

    @Test
    public void leapMonthsAreNamedAndCountedOnce() {
        // 2023 has a leap second month from 22 March to 19 April.
        assertEquals("闰二月", lunar.getLunarDate(null, 2023, 3, 22, false));
        assertTrue(lunar.leapMonth);
        assertEquals("初一", lunar.getLunarDate(null, 2023, 3, 22, true));
        assertEquals("闰二月", lunar.getLunarMonthText());
        assertEquals("初一", lunar.getLunarDate(null, 2023, 4, 20, true));
        assertEquals("三月", lunar.getLunarMonthText());
        // 2006 has a leap seventh month: its 7th is not the festival of the plain seventh month.
        assertEquals("初七", lunar.getLunarDate(null, 2006, 8, 30, false));
        assertEquals("闰七月", lunar.getLunarMonthText());
        assertEquals("七夕", lunar.getLunarDate(null, 2006, 7, 31, false));
    }

    @Test
    public void festivalsAndTermsComeBeforeTheDayAndNewYearsEveEndsShortMonths() {
        assertEquals("春节", lunar.getLunarDate(null, 2024, 2, 10, false));
        assertEquals("正月", lunar.getLunarMonthText());
        assertEquals("初一", lunar.getLunarDate(null, 2024, 2, 10, true));
        assertEquals("清明", lunar.getLunarDate(null, 2024, 4, 4, false));
        assertEquals("国庆节", lunar.getLunarDate(null, 2024, 10, 1, false));
        assertEquals("中秋节", lunar.getLunarDate(null, 2024, 9, 17, false));
        // The twelfth month of lunar 2024 has 29 days, so its 29th is the eve.
        assertEquals("除夕", lunar.getLunarDate(null, 2025, 1, 28, false));
        assertEquals("廿九", lunar.getLunarDate(null, 2025, 1, 28, true));
        assertEquals("初十", lunar.getLunarDate(null, 2024, 2, 19, true));
        assertEquals("二十", lunar.getLunarDate(null, 2024, 2, 29, true));
        assertEquals("廿一", lunar.getLunarDate(null, 2024, 3, 1, true));
        assertEquals("三十", lunar.getLunarDate(null, 2024, 2, 9, true));
    }

    @Test
    public void neighbourMonthsZeroAndThirteenRollIntoTheNextOrPreviousYear() {
        assertEquals(lunar.getLunarDate(null, 2023, 12, 31, false), lunar.getLunarDate(null, 2024, 0, 31, false));
        assertEquals("冬月", lunar.getLunarMonthText());
        assertEquals("元旦", lunar.getLunarDate(null, 2024, 13, 1, false));
        assertEquals("初二", lunar.getLunarDate(null, 2024, 13, 1, true));
        // Before the table's first lunar new year nothing is known.
        assertEquals("", lunar.getLunarDate(null, 1900, 1, 30, false));
        assertEquals("春节", lunar.getLunarDate(null, 1900, 1, 31, false));
        assertEquals("甲辰", lunar.getLunarYear(2024));
    }

    @Test
    public void weekdaysCountFromMonday() {
        assertEquals(0, CalendarUtil.getDayOfWeek(2024, 2, 12));
        assertEquals(5, CalendarUtil.getDayOfWeek(2024, 2, 10));
        assertEquals(6, CalendarUtil.getDayOfWeek(2024, 2, 11));
    }
}
