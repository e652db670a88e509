package com.brinedor.helpr.notepad;

import android.view.View;
import android.widget.AdapterView;

/**
 * Opens the editor on the tapped note. Rows show the newest note first, so row p is note
 * size - 1 - p of the activity's list.
 */
class ListItemClickListener implements AdapterView.OnItemClickListener {
	final NotePadMainFragment fragment;

	ListItemClickListener(NotePadMainFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		int index = fragment.activity.notes.size() - 1 - position;
		fragment.openNoteEditor(index, (NoteItem) parent.getItemAtPosition(position));
	}
}
