/*
 * On click, creates a date picker dialog for the detail fragment and presets it to the date held
 * in the fragment's calendar adapter. It attaches a DateSelectListener with the same lottery id.
 */
package com.brinedor.helpr.ticket;

import android.view.View;

import com.brinedor.helpr.commonview.DatePickerDialog;

class TicketDateClickListener implements View.OnClickListener {
    final TicketDetailFragment fragment;
    private final String lotteryId;

    TicketDateClickListener(TicketDetailFragment fragment, String lotteryId) {
        this.fragment = fragment;
        this.lotteryId = lotteryId;
    }

    @Override
    public void onClick(View v) {
        // The dialog is kept on the fragment so that DateSelectListener can later dismiss it and
        // null it out.
        fragment.datePicker = new DatePickerDialog(fragment.getActivity());
        int year = fragment.calendarAdapter.getSelectedYear();
        int month = fragment.calendarAdapter.getSelectedMonth();
        int date = fragment.calendarAdapter.getSelectedDay();
        fragment.datePicker.setDate(year, month, date);
        fragment.datePicker
                .setListener(new DateSelectListener(this, lotteryId));
    }

}
