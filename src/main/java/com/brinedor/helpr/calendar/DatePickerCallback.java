/*
 * Applies a date chosen in the picker dialog: the activity's current date is reset, the pager is
 * cleared and re-anchored on that date, and the dialog is dismissed and released.
 */
package com.brinedor.helpr.calendar;

import com.brinedor.helpr.commonview.DatePickerDialog;

class DatePickerCallback implements DatePickerDialog.DatePickerDialogListener {

    final DatePickerClickListener clickListener;

    DatePickerCallback(DatePickerClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onDateSet(int year, int month, int day) {
        // The dialog reports months from 1 while Calendar expects 0 to 11, so month 3 becomes
        // index 2.
        clickListener.activity.nowCalendar.set(year, month - 1, day);
        clickListener.activity.pager.removeAllViews();
        clickListener.activity.pagerAdapter.setCalendar(clickListener.activity.nowCalendar);
        // Page 500 is the anchor page, so the pager lands on the new date's month.
        clickListener.activity.pager.setCurrentItem(500);
        clickListener.activity.pagerAdapter.notifyDataSetChanged();
        clickListener.activity.datePicker.dismiss();
        clickListener.activity.datePicker = null;
    }

}
