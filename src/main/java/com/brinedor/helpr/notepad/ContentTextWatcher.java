package com.brinedor.helpr.notepad;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Copies the edited text into the note, which is saved on the next pause.
 */
class ContentTextWatcher implements TextWatcher {
	final NotePadAddFragment fragment;

	ContentTextWatcher(NotePadAddFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		fragment.note.content = s.toString();
	}
}
