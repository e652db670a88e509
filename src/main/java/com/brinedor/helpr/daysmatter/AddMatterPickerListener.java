/*
 * Receives date and time changes from the picker wheels on the add/edit screen. Both callbacks are
 * empty, and the values are read from the picker in getSelectedDate instead.
 */
package com.brinedor.helpr.daysmatter;

import com.brinedor.helpr.calendar.datepicker.TimePickerView;

class AddMatterPickerListener implements TimePickerView.OnDateTimeSelectedListener {

    AddMatterMainActivity activity;

    AddMatterPickerListener(AddMatterMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTimeSelected(int hour, int min) {

    }

    @Override
    public void onDateSelected(int year, int month, int day) {

    }
}
