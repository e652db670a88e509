/*
 * Passes a reservation tap to the detail panel this listener was built for, which handles it.
 */
package com.brinedor.helpr.merchant;

import android.view.View;

/**
 * Opens the business's reservation page.
 */
class OrderClickListener implements View.OnClickListener {
	final BusinessDetailView view;

	OrderClickListener(BusinessDetailView view) {
		this.view = view;
	}

	@Override
	public void onClick(View v) {
		view.onReservationClick();
	}
}
