/*
 * Forwards share-button taps to WebMainActivity.showShareMenu, which builds the menu when none
 * exists.
 */
package com.brinedor.helpr.web;

import android.view.View;

class ShareClickListener implements View.OnClickListener {
	final WebMainActivity activity;

	ShareClickListener(WebMainActivity activity) {
        this.activity = activity;
    }

	@Override
	public void onClick(View v) {
		activity.showShareMenu();
	}
}
