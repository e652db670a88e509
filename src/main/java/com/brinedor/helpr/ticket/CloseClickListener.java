/*
 * Closes the ticket browser: any click on the attached view finishes the given activity.
 */
package com.brinedor.helpr.ticket;

import android.view.View;

class CloseClickListener implements View.OnClickListener {
	CloseClickListener(TicketBrowserActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		this.activity.finish();
	}

	final TicketBrowserActivity activity;
}
