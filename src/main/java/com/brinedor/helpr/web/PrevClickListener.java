package com.brinedor.helpr.web;

import android.view.View;

/**
 * Goes back only while WebMainListener reports back history.
 */
class PrevClickListener implements View.OnClickListener {
	final WebMainActivity activity;

	PrevClickListener(WebMainActivity activitya) {
        activity = activitya;
    }

	@Override
	public void onClick(View v) {
		if (activity.backButton.isEnabled()) {
			activity.webContainer.goBack();
		}
	}
}
