/*
 * Moves the web view forward one page on a tap, but only while WebMainListener keeps the forward
 * button enabled.
 */
package com.brinedor.helpr.web;

import android.view.View;

class NextClickListener implements View.OnClickListener {
	final WebMainActivity activity;

	NextClickListener(WebMainActivity activity) {
        this.activity = activity;
    }

	@Override
	public void onClick(View v) {
		if (activity.forwardButton.isEnabled()) {
			activity.webContainer.goForward();
		}
	}
}
