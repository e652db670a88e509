/*
 * Passes a group-deal tap to the detail panel this listener was built for.
 */
package com.brinedor.helpr.merchant;

import android.view.View;

/**
 * Opens the business's group deals.
 */
class GroupClickListener implements View.OnClickListener {
	final BusinessDetailView view;

	GroupClickListener(BusinessDetailView view) {
		this.view = view;
	}

	@Override
	public void onClick(View v) {
		view.onGroupClick();
	}
}
