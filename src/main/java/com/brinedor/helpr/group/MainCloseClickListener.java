/*
 * Finishes GroupMainActivity on click, unlike MainCancelClickListener, which goes through
 * onBackPressed.
 */
package com.brinedor.helpr.group;

import android.view.View;

/**
 * Leaves the portal from any page.
 */
class MainCloseClickListener implements View.OnClickListener {
	final GroupMainActivity activity;

	MainCloseClickListener(GroupMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.finish();
	}
}
