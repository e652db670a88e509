package com.brinedor.helpr.merchant;

import android.view.View;

/**
 * Shows the business's address in a map app.
 */
class AddressClickListener implements View.OnClickListener {
	final BusinessDetailView view;

	AddressClickListener(BusinessDetailView view) {
		this.view = view;
	}

	@Override
	public void onClick(View v) {
		view.openMap();
	}
}
