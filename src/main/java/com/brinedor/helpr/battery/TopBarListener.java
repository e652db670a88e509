/*
 * Handles the battery page's top bar: back closes the activity, and the action button does
 * nothing.
 */
package com.brinedor.helpr.battery;

import com.brinedor.helpr.commonview.TopActiveBarView.ActionBarListener;

class TopBarListener implements ActionBarListener {

	final BatteryMainActivity activity;

	TopBarListener(BatteryMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onActionClick() {
	}

	@Override
	public void onBackClick() {
		activity.finish();
	}
}
