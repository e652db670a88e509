/*
 * Receives hour-and-minute and year-month-day picks from a TimePickerView on behalf of the
 * DatePickerDialog it holds.
 */
package com.brinedor.helpr.commonview;

import com.brinedor.helpr.calendar.datepicker.TimePickerView;

class DatePickerListener implements TimePickerView.OnDateTimeSelectedListener {

    final DatePickerDialog dialog;

    DatePickerListener(DatePickerDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onTimeSelected(int hour, int minute) {

    }

    @Override
    public void onDateSelected(int year, int month, int day) {
    }
}
