/*
 * Handles the ticket detail screen's top action bar. Back closes the activity with a slide-right
 * exit animation, and cancel does nothing.
 */
package com.brinedor.helpr.ticket;

import com.brinedor.helpr.R;
import com.brinedor.helpr.commonview.TopActiveBarView;

class DetailTicketBarListener implements TopActiveBarView.ActionBarListener {

	final DetailTicketActivity activity;

	DetailTicketBarListener(DetailTicketActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onBarCancel() {

	}
	
	@Override
	public void onBarBack() {

		activity.finish();
		
		// This must follow finish() so that the hold and push-right-out animations replace the
		// default transition.
		activity.overridePendingTransition(R.anim.hold, R.anim.push_right_out);
		
	}

}
