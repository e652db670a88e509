/*
 * On click, starts GroupMineActivity from GroupMainActivity, using push_right_in for the incoming
 * screen and hold for the current one.
 */
package com.brinedor.helpr.group;

import android.content.Intent;
import android.view.View;

import com.brinedor.helpr.R;

/**
 * Opens the "my group-buys" page.
 */
class MainGroupClickListener implements View.OnClickListener {
	final GroupMainActivity activity;

	MainGroupClickListener(GroupMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.startActivity(new Intent(activity, GroupMineActivity.class));
		activity.overridePendingTransition(R.anim.push_right_in, R.anim.hold);
	}
}
