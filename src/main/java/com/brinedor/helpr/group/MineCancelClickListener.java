package com.brinedor.helpr.group;

import android.view.View;

/**
 * Leaves "my group-buys" the way the back key does.
 */
class MineCancelClickListener implements View.OnClickListener {
	final GroupMineActivity activity;

	MineCancelClickListener(GroupMineActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.onBackPressed();
	}
}
