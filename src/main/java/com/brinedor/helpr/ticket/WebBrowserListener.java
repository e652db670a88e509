/*
 * Copies the web view's history state onto the browser's buttons: back enables the previous button
 * and forward the next one, while title changes are ignored.
 */
package com.brinedor.helpr.ticket;

import com.brinedor.helpr.commonview.WebContainerView;

class WebBrowserListener implements WebContainerView.NavigationListener {
	WebBrowserListener(TicketBrowserActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onBackStateChanged(boolean enable) {
		this.activity.prevButton.setEnabled(enable);
	}

	@Override
	public void onForwardStateChanged(boolean enable) {
		this.activity.nextButton.setEnabled(enable);
	}

	@Override
	public void onTitleChanged(String title) {
	}

	final TicketBrowserActivity activity;
}
