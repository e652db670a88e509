/*
 * Saves the note only when its content is non-empty, keeps the index saveNote returns, hides the
 * keyboard and navigates back.
 */
package com.brinedor.helpr.notepad;

import android.view.View;

import com.brinedor.helpr.Utils.DensityUtil;

class SaveAndExitListener implements View.OnClickListener {
	final NotePadAddFragment fragment;

	SaveAndExitListener(NotePadAddFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public void onClick(View view) {
		if (this.fragment.activity != null) {
			// Empty or null content is not saved, but the screen still closes.
			if (this.fragment.note.content != null && this.fragment.note.content.length() > 0) {
				this.fragment.noteId = this.fragment.activity.saveNote(this.fragment.noteId, this.fragment.note);
			}

			DensityUtil.hideSoftInput(this.fragment.activity);
			this.fragment.activity.goBack();
		}

	}
}
