/*
 * Opens a date picker set to the activity's current date and hands its result to a
 * DatePickerCallback, which reaches the activity through this listener.
 */
package com.brinedor.helpr.calendar;

import android.view.View;

import com.brinedor.helpr.commonview.DatePickerDialog;

import java.util.Calendar;

class DatePickerClickListener implements View.OnClickListener {

    final CalendarActivity1 activity;

    DatePickerClickListener(CalendarActivity1 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.datePicker = new DatePickerDialog(activity);
        // The dialog takes months from 1, hence the added one.
        activity.datePicker.setDate(activity.nowCalendar.get(Calendar.YEAR), activity.nowCalendar.get(Calendar.MONTH) + 1,
                activity.nowCalendar.get(Calendar.DAY_OF_MONTH));
        activity.datePicker.setListener(new DatePickerCallback(this));
    }

}
