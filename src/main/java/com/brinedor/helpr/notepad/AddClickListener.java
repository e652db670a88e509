package com.brinedor.helpr.notepad;

import android.view.View;

/**
 * Opens the editor on a new note.
 */
class AddClickListener implements View.OnClickListener {
	final NotePadMainFragment fragment;

	AddClickListener(NotePadMainFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View view) {
		fragment.openNoteEditor(-1, null);
	}
}
