/*
 * Moves the web view back one page on a tap, but only while WebMainListener keeps the back button
 * enabled.
 */
package com.brinedor.helpr.web;

import android.view.View;

class PrevClickListener implements View.OnClickListener {
	final WebMainActivity activity;

	PrevClickListener(WebMainActivity activity) {
        this.activity = activity;
    }

	@Override
	public void onClick(View v) {
		if (activity.backButton.isEnabled()) {
			activity.webContainer.goBack();
		}
	}
}
