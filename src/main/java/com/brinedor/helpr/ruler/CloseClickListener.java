/*
 * Finishes the ruler activity when the view it is set on is clicked.
 */
package com.brinedor.helpr.ruler;

import android.view.View;

/**
 * Closes the ruler.
 */
class CloseClickListener implements View.OnClickListener {
	final RulerMainActivity activity;

	CloseClickListener(RulerMainActivity rulerMainActivity) {
		activity = rulerMainActivity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
