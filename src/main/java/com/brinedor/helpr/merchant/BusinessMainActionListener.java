/*
 * Handles the main screen's top bar: back hides the soft keyboard and then finishes the activity,
 * and the action button does nothing.
 */
package com.brinedor.helpr.merchant;

import com.brinedor.helpr.Utils.DensityUtils;
import com.brinedor.helpr.commonview.TopActiveBarView;

class BusinessMainActionListener implements TopActiveBarView.ActionBarListener {
	final BusinessMainActivity activity;

	BusinessMainActionListener(BusinessMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onActionClick() {

	}

	@Override
	public void onBackClick() {
		DensityUtils.hideKeyboard(activity);
		activity.finish();
	}
}
