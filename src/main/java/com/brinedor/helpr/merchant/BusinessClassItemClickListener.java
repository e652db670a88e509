package com.brinedor.helpr.merchant;

import android.view.View;

/**
 * Selects the tapped label, scrolls it into view and reports its index.
 */
class BusinessClassItemClickListener implements View.OnClickListener {
	final BusinessClassScrollView scrollView;

	BusinessClassItemClickListener(BusinessClassScrollView scrollView) {
		this.scrollView = scrollView;
	}

	@Override
	public void onClick(View v) {
		int id = (Integer) v.getTag();
		scrollView.setItemSelceted(id);
		scrollView.setStartScroll(v);
		if (scrollView.listener != null) {
			scrollView.listener.onItemSelected(id);
		}
	}
}
