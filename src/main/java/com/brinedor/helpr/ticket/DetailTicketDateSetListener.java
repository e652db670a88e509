/*
 * Applies a date chosen in the ticket detail picker. It copies the date into the activity's
 * calendar adapter, hides the list, and runs the lottery query for the ticket and that date. It
 * then dismisses the dialog and drops the activity's reference to it.
 */
package com.brinedor.helpr.ticket;

import android.view.View;

import com.brinedor.helpr.commonview.DatePickerDialog;

class DetailTicketDateSetListener implements DatePickerDialog.DatePickerDialogListener {

	final DetailTicketDateClickListener dialogOwner;
    private final String ticketId;

	DetailTicketDateSetListener(DetailTicketDateClickListener dialogOwner, String ticketId) {
		this.dialogOwner = dialogOwner;
		this.ticketId = ticketId;
	}

	@Override
	public void onDateSet(int year, int monthOfYear, int dayOfMonth) {
		
		dialogOwner.activity.calendarAdapter.setYear(year);
		dialogOwner.activity.calendarAdapter.setMonth(monthOfYear);
		dialogOwner.activity.calendarAdapter.setDay(dayOfMonth);
		
		// The flag is set to false before the query because its value is passed straight into
		// queryLottery below.
		dialogOwner.activity.showAllDates = false;
		
		// The list stays hidden until the query handler gets a result array and makes the list
		// visible again.
		dialogOwner.activity.listView.setVisibility(View.INVISIBLE);
		dialogOwner.activity.queryLottery(ticketId, year, monthOfYear, dayOfMonth, dialogOwner.activity.showAllDates);

		dialogOwner.activity.datePicker.dismiss();
		dialogOwner.activity.datePicker = null;
	}

}
