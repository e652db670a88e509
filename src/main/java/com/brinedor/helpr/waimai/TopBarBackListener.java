/*
 * Connects the top bar to the list screen: back closes the activity, and the action button does
 * nothing.
 */
package com.brinedor.helpr.waimai;

import com.brinedor.helpr.commonview.TopActiveBarView;

class TopBarBackListener implements TopActiveBarView.ActionBarListener {
	final WaiMaiMainActivity activity;

	TopBarBackListener(WaiMaiMainActivity activity) {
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
