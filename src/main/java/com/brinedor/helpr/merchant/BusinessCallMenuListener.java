/*
 * Turns a choice in a business detail view's call menu into an action: entry 0 dials the stored
 * number and entry 1 saves the number with the contact name as a contact.
 */
package com.brinedor.helpr.merchant;

import com.brinedor.helpr.Utils.PhoneUtils;
import com.brinedor.helpr.commonview.BottomAlertDialog;

class BusinessCallMenuListener implements BottomAlertDialog.BottomDialogListener {
	final BusinessDetailView detailView;
	private final String phone;
	private final String contactName;

	BusinessCallMenuListener(BusinessDetailView detailView, String telephone, String name) {
		this.detailView = detailView;
		phone = telephone;
		contactName = name;
	}

	@Override
	public void onItemClick(int position) {
		if (position == 0)
			PhoneUtils.call(detailView.getContext(), this.phone);
		if (position == 1)
			PhoneUtils.saveContact(detailView.getContext(), this.phone, this.contactName);
		// Runs for every position and on cancel, so the view's menu reference is always cleared
		// and a new menu can be built later.
		detailView.dismissCallMenu();
	}

	@Override
	public void onCancel() {
		detailView.dismissCallMenu();
	}
}
