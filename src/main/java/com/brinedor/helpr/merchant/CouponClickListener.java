/*
 * Passes a coupon tap to the detail panel this listener was built for, which handles it.
 */
package com.brinedor.helpr.merchant;

import android.view.View;

/**
 * Opens the business's coupon page.
 */
class CouponClickListener implements View.OnClickListener {
	final BusinessDetailView view;

	CouponClickListener(BusinessDetailView view) {
		this.view = view;
	}

	@Override
	public void onClick(View v) {
		view.onCouponClick();
	}
}
