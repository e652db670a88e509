package com.brinedor.helpr.secret;

import android.view.View;

/**
 * Leaves the PIN screen without opening its target.
 */
class CancelClickListener implements View.OnClickListener {
	final SecretMainActivity activity;

	CancelClickListener(SecretMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.finish();
	}
}
