/*
 * Reacts to the share dialog opened from the message screen. Choosing any item past the first
 * closes the dialog, clears the activity's reference to it, and passes the choice and this message
 * to handleShareAction. Cancelling only closes the dialog.
 */
package com.brinedor.helpr.newyearmsg;

import com.brinedor.helpr.commonview.BottomAlertDialog;

class MsgDialogCallback implements BottomAlertDialog.BottomDialogListener {

    private final String message;
    final MsgMainActivity activity;

    MsgDialogCallback(MsgMainActivity activity, String message) {
        this.activity = activity;
        this.message = message;
    }

    @Override
    public void onItemClick(int position) {
        // Position 0 is ignored and leaves the dialog open. The null check keeps a second event
        // from acting after the dialog has been cleared.
        if (position > 0 && this.activity.shareDialog != null) {
            this.activity.shareDialog.dismiss();
            this.activity.shareDialog = null;
            this.activity.handleShareAction(position, this.message);
        }
    }

    @Override
    public void onCancel() {
        if (this.activity.shareDialog != null) {
            this.activity.shareDialog.dismiss();
            this.activity.shareDialog = null;
        }
    }
}
