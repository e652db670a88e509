/*
 * Handles the share dialog's rows: a share row dismisses and drops the dialog, then shares, and
 * cancel just dismisses it.
 */
package com.brinedor.helpr.news;

import com.brinedor.helpr.commonview.BottomAlertDialog;

class SharePopupListener implements BottomAlertDialog.BottomDialogListener {
    final NewBrowserActivity activity;

    SharePopupListener(NewBrowserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(int position) {

        // Position 0 is the title row and is ignored, leaving the dialog in place.
        if(position > 0 && activity.shareDialog != null) {
            activity.shareDialog.dismiss();
            activity.shareDialog = null;

            activity.shareLink(position);
        }
    }

    @Override
    public void onCancel() {
        if (activity.shareDialog != null) {
            activity.shareDialog.dismiss();
            activity.shareDialog = null;
        }
    }

}
