/*
 * Keeps the activity's current date in step with the month pager: each selected page is turned
 * into a date from the adapter's anchor calendar, and that date's data is reloaded. Page 500 is
 * the anchor's own month and 502 two months later; scroll callbacks are ignored.
 */
package com.brinedor.helpr.calendar;

import android.support.v4.view.ViewPager;

import java.util.Calendar;

class CalendarPageChangeListener implements ViewPager.OnPageChangeListener {

    final CalendarActivity1 activity;

    CalendarPageChangeListener(CalendarActivity1 activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {
    }

    @Override
    public void onPageSelected(int position) {
        activity.nowCalendar = CalendarUtils.getMonthForPosition(position, this.activity.pagerAdapter.getCalendar());
        // Calendar months run 0 to 11, so one is added before loading.
        activity.loadDate(activity.nowCalendar.get(Calendar.YEAR), activity.nowCalendar.get(Calendar.MONTH) + 1,
                activity.nowCalendar.get(Calendar.DAY_OF_MONTH));
    }

}
