/*
 * Handles the days-matter popup menu: dismissing it closes the dialog and clears the activity's
 * reference to it.
 */
package com.brinedor.helpr.daysmatter;

import com.brinedor.helpr.commonview.MenuDialog;

class TopBarCallbackListener
implements MenuDialog.PopupMenuListener {
    final DaysMatterMainActivity activity;

    TopBarCallbackListener(DaysMatterMainActivity daysMatterMainActivity) {
        this.activity = daysMatterMainActivity;
    }

    @Override
    public void onDialogDismiss() {
        if (this.activity.menuDialog != null) {
            this.activity.menuDialog.dismiss();
            this.activity.menuDialog = null;
        }
    }

    @Override
    public void onDialogResult(int position) {
        // Only positions 0 and 1 are acted on, and any other result leaves the dialog open. The
        // dialog is closed before handleMenuOption runs.
        if (position == 0 || position == 1) {
            if (this.activity.menuDialog != null) {
                this.activity.menuDialog.dismiss();
                this.activity.menuDialog = null;
            }
            this.activity.handleMenuOption(position);
        }
    }
}
