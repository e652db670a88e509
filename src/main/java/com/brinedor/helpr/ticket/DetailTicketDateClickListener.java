/*
 * Opens a date picker preset to the date held by the activity's calendar adapter, and wires it to
 * a listener that re-queries this ticket when a date is set.
 */
package com.brinedor.helpr.ticket;

import android.view.View;

import com.brinedor.helpr.commonview.DatePickerDialog;

class DetailTicketDateClickListener implements View.OnClickListener {

	final DetailTicketActivity activity;
    private final String ticketId;

	DetailTicketDateClickListener(DetailTicketActivity activity, String ticketId) {
		this.activity = activity;
		this.ticketId = ticketId;
	}
	
	@Override
	public void onClick(View v) {

		// The dialog is stored on the activity so the date-set listener can dismiss it and clear
		// the field once a date is picked.
		activity.datePicker = new DatePickerDialog(activity);
		
		activity.datePicker.setDate(Integer.valueOf(activity.calendarAdapter.getYear()),
				Integer.valueOf(activity.calendarAdapter.getMonth()), Integer.valueOf(activity.calendarAdapter.getDay()));
		
		activity.datePicker.setListener(new DetailTicketDateSetListener(this, ticketId));
	

	}

}
