/*
 * Reacts to a date picked in the dialog opened by TicketDateClickListener. It stores the year,
 * month and day in the fragment's calendar adapter and hides the ticket list. It then requests
 * that date's results for its lottery id, and finally dismisses the dialog and clears the
 * fragment's reference to it.
 */
package com.brinedor.helpr.ticket;

import android.view.View;

import com.brinedor.helpr.commonview.DatePickerDialog;

class DateSelectListener implements DatePickerDialog.DatePickerDialogListener {
    final TicketDateClickListener owner;
    private final String lotteryId;

    DateSelectListener(TicketDateClickListener owner, String lotteryId) {
        this.owner = owner;
        this.lotteryId = lotteryId;
    }

    @Override
    public void onDateSet(int year, int month, int day) {
        owner.fragment.calendarAdapter.setSelectedYear(year);
        owner.fragment.calendarAdapter.setSelectedMonth(month);
        owner.fragment.calendarAdapter.setSelectedDay(day);
        // The flag is cleared first because loadLottery receives its current value as the last
        // argument.
        owner.fragment.noDateQuery = false;
        owner.fragment.ticketList.setVisibility(View.INVISIBLE);
        owner.fragment.loadLottery(lotteryId, year, month, day,
                owner.fragment.noDateQuery);
        owner.fragment.datePicker.dismiss();
        owner.fragment.datePicker = null;
    }

}
