/*
 * Repaints the add fragment's background layout on each global layout pass, replacing it with a
 * rounded drawable built from the note's background resource id, on either Android API path.
 */
package com.brinedor.helpr.notepad;

import android.os.Build;
import android.view.ViewTreeObserver;

class AddFragmentLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
	final NotePadAddFragment fragment;

	AddFragmentLayoutListener(NotePadAddFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onGlobalLayout() {
		int width = this.fragment.bgLayout.getWidth();
		int height = this.fragment.bgLayout.getHeight();
		// Passes that run before the layout has a measured width and height are skipped, so the
		// drawable is only built once both are nonzero.
		if (width != 0 && height != 0) {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
				this.fragment.bgLayout.setBackground(this.fragment.createRoundedDrawable(this.fragment.note.bgResId));
			} else {
				this.fragment.bgLayout.setBackgroundDrawable(this.fragment.createRoundedDrawable(this.fragment.note.bgResId));
			}
		}

	}
}
