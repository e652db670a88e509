/*
 * Wraps the calendar activity as a date-selection callback whose handler body is empty, so a
 * selection has no effect here.
 */
package com.brinedor.helpr.calendar;

import java.util.Calendar;

class ActivityDateListener implements DateSelectListener {

    final CalendarActivity1 activity;

    ActivityDateListener(CalendarActivity1 activity) {
        this.activity = activity;
    }

    @Override
    public void onDateSelected(Calendar selectedDate) {

    }

}
