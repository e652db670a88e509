/*
 * Handles the deal list screen's top bar: the action button does nothing, and back closes the
 * activity with a slide-out animation.
 */
package com.brinedor.helpr.groupon;

import com.brinedor.helpr.R;
import com.brinedor.helpr.commonview.TopActiveBarView;

class BackClickListener implements TopActiveBarView.ActionBarListener {
	final GroupListActivity activity;
	
	BackClickListener(GroupListActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onActionClick() {
	}
	
	@Override
	public void onBackClick() {
		activity.finish();
		activity.overridePendingTransition(R.anim.hold, R.anim.push_right_out);
	}
	
}
