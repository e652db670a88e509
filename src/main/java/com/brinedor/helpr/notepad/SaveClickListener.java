/*
 * Saves the note without leaving the screen, then hides the keyboard, clears the editor's focus
 * and shows a toast.
 */
package com.brinedor.helpr.notepad;

import android.view.View;
import android.widget.Toast;

import com.brinedor.helpr.R;
import com.brinedor.helpr.Utils.DensityUtil;

class SaveClickListener implements View.OnClickListener {
	final NotePadAddFragment fragment;

	SaveClickListener(NotePadAddFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public void onClick(View view) {
		if (this.fragment.activity != null) {
			// Keeping the returned index means the next save replaces this entry instead of
			// appending another. Unlike save-and-exit, empty content is also saved.
			this.fragment.noteId = this.fragment.activity.saveNote(this.fragment.noteId, this.fragment.note);
			DensityUtil.hideSoftInput(this.fragment.activity);
			this.fragment.contentEdit.clearFocus();
			Toast.makeText(this.fragment.activity, R.string.saved, Toast.LENGTH_SHORT).show();
		}

	}
}
