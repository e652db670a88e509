package com.brinedor.helpr.notepad;

import android.view.View;

/**
 * The list's cancel button: leaves the notepad.
 */
class CancelClickListener implements View.OnClickListener {
	final NotePadMainFragment fragment;

	CancelClickListener(NotePadMainFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View view) {
		fragment.activity.goBack();
	}
}
