/*
 * Handles the top bar for CalendarActivity; the action button does nothing.
 */
package com.brinedor.helpr.calendar;

import android.content.Intent;
import android.os.Bundle;

import com.brinedor.helpr.commonview.TopActiveBarView;
import com.brinedor.helpr.home.SplashAcitivity;

class CalendarTopBarListener implements TopActiveBarView.ActionBarListener {

	CalendarTopBarListener(CalendarActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onActionClick() {

	}

	@Override
	public void onBackClick() {
		// Only an "isNotification" extra equal to "true" sends back navigation to the splash
		// screen. That path starts a new activity without finishing this one; any other case,
		// including no extras, just finishes.
		Bundle extrasBundle = activity.getIntent().getExtras();
		if (extrasBundle != null) {
			if ("true".equals(extrasBundle.getString("isNotification"))) {
				Intent intent = new Intent();
				intent.setClass(activity, SplashAcitivity.class);
				activity.startActivity(intent);

			} else {
				activity.finish();
			}

		} else {
			activity.finish();
		}

	}

	final CalendarActivity activity;
}
