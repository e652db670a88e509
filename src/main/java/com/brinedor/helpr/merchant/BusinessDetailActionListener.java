/*
 * Handles the detail view's top bar. Back asks the view's listener to dismiss the detail and does
 * nothing when no listener is set; the action button is ignored.
 */
package com.brinedor.helpr.merchant;

import com.brinedor.helpr.commonview.TopActiveBarView;

class BusinessDetailActionListener implements TopActiveBarView.ActionBarListener {
	final BusinessDetailView detailView;

	BusinessDetailActionListener(BusinessDetailView detailView) {
		this.detailView = detailView;
	}

	@Override
	public void onActionClick() {

	}

	@Override
	public void onBackClick() {
		if (this.detailView.listener != null)
			this.detailView.listener.onDismiss();
	}
}
