/*
 * Receives the delete menu's result: a selection removes the fragment's note from the activity and
 * navigates back, and either outcome dismisses the popup and clears the fragment's reference to
 * it.
 */
package com.brinedor.helpr.notepad;

import com.brinedor.helpr.commonview.PopupMenu;

class DeletePopupListener implements PopupMenu.OnItemClickListener {
	final DeleteClickListener listener;

	DeletePopupListener(DeleteClickListener listener) {
		super();
		this.listener = listener;
	}

	@Override
	public void onItemSelected(int position) {
		if (this.listener.fragment.activity != null) {
			// removeNote ignores an index outside the list, so a note that was never saved is not
			// removed here.
			this.listener.fragment.activity.removeNote(this.listener.fragment.index);
			this.listener.fragment.activity.goBack();
		}

		this.listener.fragment.deletePopup.dismiss();
		this.listener.fragment.deletePopup = null;
	}

	@Override
	public void onDismiss() {
		this.listener.fragment.deletePopup.dismiss();
		this.listener.fragment.deletePopup = null;
	}
}
