/*
 * Moves the browser's web view one page forward on a click, but only while the activity's next
 * button is enabled.
 */
package com.brinedor.helpr.ticket;

import android.view.View;

class NextClickListener implements View.OnClickListener {
	NextClickListener(TicketBrowserActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (this.activity.nextButton.isEnabled())
			this.activity.webView.goForward();
	}

	final TicketBrowserActivity activity;
}
