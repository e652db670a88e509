/*
 * Reacts to choices in the menu built by WebMainActivity.showShareMenu. Row 0 is the grey header
 * row and is ignored. Later rows dismiss the menu, clear the reference so a new menu is built next
 * time, and call shareWebLink with the row index.
 */
package com.brinedor.helpr.web;

import com.brinedor.helpr.commonview.BottomAlertDialog;

class ShareMenuItemListener implements BottomAlertDialog.BottomDialogListener {
	final WebMainActivity activity;

	ShareMenuItemListener(WebMainActivity activity) {
        this.activity = activity;
    }

	@Override
	public void onItemClick(int itemIndex) {

		if (itemIndex > 0 && activity.shareMenu != null) {
			activity.shareMenu.dismiss();
			activity.shareMenu = null;

			activity.shareWebLink(itemIndex);
		}

	}

	@Override
	public void onCancel() {
		if (activity.shareMenu != null) {
			activity.shareMenu.dismiss();
			activity.shareMenu = null;
		}
	}
}
