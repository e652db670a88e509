/*
 * Closes the dialog and then the mirror activity, whichever dialog button was pressed, since which
 * is not checked.
 */
package com.brinedor.helpr.mirror;

import android.content.DialogInterface;

/**
 * OK on the camera permission dialog closes the mirror.
 */
class PermissionDialogClickListener implements DialogInterface.OnClickListener {

    final CameraMirrorActivity activity;

    PermissionDialogClickListener(CameraMirrorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Dismissed before finish so the dialog does not outlive the activity's window.
        dialog.dismiss();
        activity.finish();
    }
}
