/*
 * Moves focus to the content editor and opens the soft keyboard for it, once the fragment is
 * attached to an activity.
 */
package com.brinedor.helpr.notepad;

import android.view.View;

import com.brinedor.helpr.Utils.DensityUtil;

class EditClickListener implements View.OnClickListener {
	final NotePadAddFragment fragment;

	EditClickListener(NotePadAddFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public void onClick(View view) {
		if (this.fragment.activity != null) {
			this.fragment.contentEdit.requestFocus();
			DensityUtil.showSoftInput(this.fragment.activity, this.fragment.contentEdit);
		}

	}
}
