/*
 * Handles the background picker's result for the add fragment, reaching the fragment through the
 * click listener that opened the picker. A selection updates the note, the background layout and
 * the pet view, then closes the picker; a cancel only closes it.
 */
package com.brinedor.helpr.notepad;

import android.os.Build;

class BgSelectCallback implements NotePadBgSelectView.SelectListener {
	final SelectBgClickListener listener;

	BgSelectCallback(SelectBgClickListener listener) {
		super();
		this.listener = listener;
	}

	@Override
	public void onSelect(NoteItem entry, int position) {
		// Both ids are written into the note itself, so a later save persists the chosen
		// background and pet.
		this.listener.fragment.note.bgResId = entry.bgResId;
		this.listener.fragment.note.petResId = entry.petResId;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
			this.listener.fragment.bgLayout.setBackground(this.listener.fragment.createRoundedBackground(this.listener.fragment.note.bgResId));
		} else {
			this.listener.fragment.bgLayout.setBackgroundDrawable(this.listener.fragment.createRoundedBackground(this.listener.fragment.note.bgResId));
		}

		this.listener.fragment.petView.setBackgroundResource(entry.petResId);
		// The picker is closed on both selection and cancel, so no path leaves it on screen.
		this.listener.fragment.dismissBgSelect();
	}

	@Override
	public void onCancel() {
		this.listener.fragment.dismissBgSelect();
	}
}
