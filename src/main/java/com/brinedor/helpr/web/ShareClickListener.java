package com.brinedor.helpr.web;

import android.view.View;

/**
 * Routes share clicks to showShareMenu.
 */
class ShareClickListener implements View.OnClickListener {
	final WebMainActivity activity;

	ShareClickListener(WebMainActivity activitya) {
        activity = activitya;
    }

	@Override
	public void onClick(View v) {
		activity.showShareMenu();
	}
}
