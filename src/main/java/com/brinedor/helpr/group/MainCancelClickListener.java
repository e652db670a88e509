package com.brinedor.helpr.group;

import android.view.View;

/**
 * Back: the previous page of the portal, or leaves it from its first page.
 */
class MainCancelClickListener implements View.OnClickListener {
	final GroupMainActivity activity;

	MainCancelClickListener(GroupMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.onBackPressed();
	}
}
