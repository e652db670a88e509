package com.brinedor.helpr.merchant;

import android.view.View;

/**
 * Offers to call the business or save it as a contact.
 */
class TelephoneClickListener implements View.OnClickListener {
	final BusinessDetailView view;

	TelephoneClickListener(BusinessDetailView view) {
		this.view = view;
	}

	@Override
	public void onClick(View v) {
		view.showCallMenu(view.telephoneText.getText().toString(), view.data.name);
	}
}
