/*
 * Handles the answer to the editor's delete confirmation. Any item choice removes the note by its
 * id, empties the note and goes back, while cancel only closes the dialog. Both paths dismiss and
 * clear the fragment's progressDialog.
 */
package com.brinedor.helpr.notepad;

import com.brinedor.helpr.commonview.BottomAlertDialog;

class DeleteConfirmCallback implements BottomAlertDialog.BottomDialogListener {

    final DeleteClickListener parent;

    DeleteConfirmCallback(DeleteClickListener deleteClickListener) {
        this.parent = deleteClickListener;
    }

    @Override
    public void onItemClick(int position) {
        // Without an attached activity nothing is removed, but the dialog below is still closed.
        if (this.parent.fragment.activity != null) {
            this.parent.fragment.activity.removeNote(this.parent.fragment.noteId);
            // Emptied, so the save on the coming pause leaves the list as it is now.
            this.parent.fragment.note.content = null;
            this.parent.fragment.activity.goBack();
        }

        this.parent.fragment.progressDialog.dismiss();
        this.parent.fragment.progressDialog = null;
    }

    @Override
    public void onCancel() {
        this.parent.fragment.progressDialog.dismiss();
        this.parent.fragment.progressDialog = null;
    }
}
